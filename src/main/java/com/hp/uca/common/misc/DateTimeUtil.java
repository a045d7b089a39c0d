package com.hp.uca.common.misc;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manage operation to :
 * <ul>
 * <li>get a string from the a date (using the default Display date Format).
 * <li>parse a string to a date (using the default Parse Date format).
 * </ul>
 */
public class DateTimeUtil {

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory
			.getLogger(DateTimeUtil.class);

	/**
	 * Define the date for a reseted date (Useful to store a date in a Mib for
	 * each reset).
	 */
	private static final String RESET_TIME_VALUE_STRING = "1970/01/01 00:00:00.000 GMT";

	/**
	 * Define a Display format (displayable by a human).
	 */
	public static final String DISPLAY_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS Z";

	/**
	 * Define an extended Display format (displayable by a human) :
	 * "E yyyy.MM.dd 'at' hh:mm:ss.SSS a Z".
	 */
	public static final String DISPLAY_DATE_FORMAT_EXT = "E yyyy.MM.dd 'at' hh:mm:ss.SSS a Z";

	/**
	 * Date format to be used in file names.
	 */
	public static final String BACKUPFILE_DATE_FORMAT = "_yyyy-MM-dd_HH-mm-ss-SSS_Z";

	/**
	 * Specifies the format of the date that can be received in parameter by the
	 * Date.parse( <String> dateToParse) method. This format is determined as
	 * following :
	 * <ul>
	 * <li>Month is between 01 and 12
	 * <li>Month must be specified in two digits
	 * <li>Days is between 01 and 31
	 * <li>Days must be specified in two digits
	 * <li>Seconds is between 00 and 59
	 * <li>Seconds must be specified in two digits
	 * <li>Minutes is between 00 and 59
	 * <li>Minutes must be specified in two digits
	 * <li>Hours is defined between 00 and 23
	 * <li>Hours must be specified in two digits
	 * <li>Milli Seconds is defined between 000 and 999
	 * <li>MiliSeconds must be specified in three digits.
	 * </ul>
	 * The defined Date Value is defined by the following :<br>
	 * <CalendarYear> / <CalendarMonth> / <CalendarDay> <CalendarHour> :
	 * <CalendarMinute> :<CalendarSecond> . <CalendarMillisecond> format of
	 * date.
	 */
	public static final String PARSE_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS Z";

	/** the CALENDAR_STRING_FORMATER. */
	public static final String CALENDAR_STRING_FORMATER = "%04d/%02d/%02d %02d:%02d:%02d.%03d GMT";

	/**
	 * The locale used for the parsing and displaying date methods (Time Zone
	 * not relevant).
	 */
	public static final Locale GMT_LOCALE = new Locale("GMT");

	/**
	 * The second time in millisecond.
	 */
	public static final long SECOND = 1000;

	/**
	 * The minute time in millisecond.
	 */
	public static final long MIN = 60000;

	/**
	 * The one-hour time in millisecond.
	 */
	public static final long HOUR = 3600000;

	/**
	 * The one-day time in millisecond.
	 */
	public static final long DAY = 86400000;

	/**
	 * The one week time in millisecond.
	 */
	public static final long WEEK = HOUR * 24 * 7;

	/**
	 * Describes the following :<br>
	 * * This method gets a string from a GregorianCalendar with the display
	 * format.
	 *
	 * @param calendar
	 *            the calendar
	 * @return the string with the default display format
	 */
	public static String toString(final Calendar calendar) {
		// Only the instant is used. The calendar's own time zone is dropped and the text is
		// written in the JVM default zone.
		return toString(calendar.getTimeInMillis(), DISPLAY_DATE_FORMAT);
	}

	/**
	 * Retruns the string from the calendar.
	 * 
	 * @param calendar
	 *            the calendar
	 * @param pattern
	 *            {@link SimpleDateFormat}
	 * 
	 * @return the string
	 */
	public static String toString(final Calendar calendar, final String pattern) {
		// Same as above, with a caller-supplied SimpleDateFormat pattern.
		return toString(calendar.getTimeInMillis(), pattern);
	}

	/**
	 * Describes the following :<br>
	 * * This method gets a string from a long with the display format.
	 * 
	 * @param timeMs
	 *            the time in milliseconds
	 * 
	 * @return the string with the default pattern
	 */
	public static String toString(final long timeMs) {
		// toString(long, String) builds a new SimpleDateFormat per call, as that class is not
		// thread-safe. format() accepts the boxed Long as milliseconds since the epoch.
		return toString(timeMs, DISPLAY_DATE_FORMAT);
	}

	/**
	 * Describes the following :<br>
	 * * This method gets a string from a long with the display format and the
	 * specification pattern.
	 * 
	 * @param pattern
	 *            The pattern describing the date and time format
	 * @param timeMs
	 *            the time in milliseconds
	 * 
	 * @return the string with the defined pattern
	 */
	public static String toString(final long timeMs, final String pattern) {

		// Create the display format using the display date format specification
		final SimpleDateFormat displayFormat = new SimpleDateFormat(pattern);

		// Return the string with the defined display format
		return displayFormat.format(Long.valueOf(timeMs));
	}

	/**
	 * Describes the following :<br>
	 * * This method create a GregorianCalendar from a string.
	 *
	 * @param dateToParse
	 *            the date to parse which has the form : 2003/09/02 12:41:33.859 GMT
	 * @return the calendar. Limit case : if a failure is
	 *         encountered in the parse right away, the GregorianCalendar is set
	 *         to reset-value.
	 */
	public static GregorianCalendar parse(final String dateToParse) {
		// Only ParseException is turned into the reset value (the epoch, via getZeroed()). A
		// failed parse then looks the same as a real 1970 date, and the error has already been
		// logged.
		GregorianCalendar calendar;
		try {
			calendar = parse(dateToParse, PARSE_DATE_FORMAT);
		} catch (ParseException e) {
			// Return reset value.
			calendar = getZeroed();
		}

		return calendar;
	}

	/**
	 * If parsing succeed, returns parsed date. If parsing fails due to not
	 * parseable data, ParseException is thrown.
	 *
	 * @param dateToParse
	 *            date to parse
	 * @param parseFormat
	 *            format given by
	 *            {@link java.text.SimpleDateFormat#applyPattern(String)} method
	 * @return the parsed date.
	 * @throws ParseException
	 *             If parsing fails due to not-parseable data
	 * 
	 */
	public static GregorianCalendar parse(final String dateToParse,
			final String parseFormat) throws ParseException {
		Date date = null;
		// The calendar takes the default zone and locale; only its instant is set from the parsed
		// text.
		final GregorianCalendar gregorianCalendar = new GregorianCalendar();
		// In this pattern Z reads either an offset such as +0100 or a zone name such as GMT, so
		// "2003/09/02 12:41:33.859 GMT" parses. GMT_LOCALE sets only the locale for text fields;
		// the formatter's time zone stays the JVM default and the parsed zone fixes the instant.
		final SimpleDateFormat dateFormat = new SimpleDateFormat(parseFormat,
				GMT_LOCALE);
		try {
			date = dateFormat.parse(dateToParse);
			gregorianCalendar.setTime(date);
		} catch (ParseException e) {
			// Logged here and rethrown, so parse(String) logs an error even though it recovers.
			LOG.error("Problem while parsing AODateTime with value ["
					+ dateToParse + "]", e);
			throw e;
		}
		return gregorianCalendar;
	}

	/**
	 * Parses BigInteger values to GregorianCalendar.
	 * 
	 * @param year
	 *            the year
	 * @param month
	 *            the month
	 * @param day
	 *            the day
	 * @param hour
	 *            the hour
	 * @param minutes
	 *            the minutes
	 * @param seconds
	 *            the seconds
	 * @param milliseconds
	 *            the milliseconds
	 * @return the gregorian calendar
	 */
	public static GregorianCalendar parse(final BigInteger year,
			final BigInteger month, final BigInteger day,
			final BigInteger hour, final BigInteger minutes,
			final BigInteger seconds, final BigInteger milliseconds) {
		// Example: 2003, 9, 2, 12, 41, 33, 859 gives "2003/09/02 12:41:33.859 GMT". The formatter
		// is lenient by default, so a month of 13 rolls into the next year. A null argument prints
		// "null" and yields the reset value.
		final String calendarStr = String.format(
				CALENDAR_STRING_FORMATER, year, month, day, hour, minutes,
				seconds, milliseconds);
		return parse(calendarStr);
	}

	/**
	 * This method init a GregorianCalendar to Date 00:00 of the epoch date.
	 *
	 * @return the zeroed defined in the RESET_TIME_VALUE : 1970 / January / 1
	 *         0:0:0.000
	 */
	public static GregorianCalendar getZeroed() {

		// Return the zeroed GmtCalendar
		return parse(RESET_TIME_VALUE_STRING);
	}

	/**
	 * Gets the default display format.
	 * 
	 * @return the default display format {@link DateTimeUtil#DISPLAY_DATE_FORMAT}
	 */
	public static String getDefaultDisplayFormat() {
		// Display and parse patterns are identical, so output of toString(long) can be read back
		// by parse(String).
		return DISPLAY_DATE_FORMAT;
	}
	
	/**
	 * Gets the default parse format
	 * 
	 * @return the default parse frmat {@link DateTimeUtil#PARSE_DATE_FORMAT}
	 */
	public static String getDefaultParseFormat() {
		return PARSE_DATE_FORMAT;
	}
}
