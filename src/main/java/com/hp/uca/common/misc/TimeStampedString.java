package com.hp.uca.common.misc;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeStampedString {
	private Calendar calendar = null;
	private String string = null;
	private final static String DISPLAY_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z";
	
	/**
	 * Creates a string stamped with the current time.
	 * 
	 * @param string the string
	 */
	public TimeStampedString(final String string){
		// The time is taken when the object is built, not when toString() runs.
		this.calendar = GregorianCalendar.getInstance();
		this.string = string;
	}

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		// Uses a dash-separated pattern of its own, not DateTimeUtil's, and joins with a space.
		// The static toString(String) uses " | " and the current time.
		return DateTimeUtil.toString(calendar, DISPLAY_DATE_FORMAT) + " " + string;
	}
	
	/**
	 * To string.
	 *
	 * @param string the string
	 * @return the string
	 */
	public static String toString(final String string) {
		return DateTimeUtil.toString(GregorianCalendar.getInstance(), DISPLAY_DATE_FORMAT) + " | " + string;
	}

	/**
	 * Gets the calendar.
	 *
	 * @return the calendar
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Sets the calendar.
	 *
	 * @param calendar the new calendar
	 */
	public void setCalendar(final Calendar calendar) {
		this.calendar = calendar;
	}

	/**
	 * Gets the string.
	 *
	 * @return the string
	 */
	public String getString() {
		return string;
	}

	/**
	 * Sets the string.
	 *
	 * @param string the new string
	 */
	public void setString(final String string) {
		this.string = string;
	}
	
	
	
}
