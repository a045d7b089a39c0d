/*
 * Holds the criteria used to associate an alarm: an alarm id with an optional context and source,
 * plus a raw string form and a flag saying whether that raw form is the one to show. The fields
 * are set through the constructors or setters, and toString reads the flag to decide which of the
 * two forms to print.
 */
package com.hp.uca.expert.alarm;

/**
 * Class which wraps Alarm association Info (Association criteria).
 * 
 */
public class AlarmAssoInfo {

	private String alarmId;

	private String context;

	private String source;

	/**
	 * Starts as false, so toString prints the id, context and source until setFormatError(true) is
	 * called.
	 */
	private Boolean formatError = false;

	private String alarmInfoAsString;

	public AlarmAssoInfo(String context, String source, String alarmId) {
		this.context = context;
		this.source = source;
		this.alarmId = alarmId;
	}

	public AlarmAssoInfo(String alarmId) {
		this.alarmId = alarmId;
		this.context = null;
		this.source = null;
	}

	public AlarmAssoInfo(String source, String alarmId) {
		this.source = source;
		this.alarmId = alarmId;
		this.context = null;
	}

	/**
	 * Leaves every field null except formatError, which keeps its default of false.
	 */
	public AlarmAssoInfo() {
		this.alarmInfoAsString = null;
		this.alarmId = null;
		this.context = null;
		this.source = null;
	}

	public String getAlarmInfoAsString() {
		return alarmInfoAsString;
	}

	public void setAlarmInfoAsString(String alarmInfoAsString) {
		this.alarmInfoAsString = alarmInfoAsString;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Boolean getFormatError() {
		return formatError;
	}

	public void setFormatError(Boolean formatError) {
		this.formatError = formatError;
	}

	@Override
	public String toString() {
		String res;
		// When the flag is set, only the raw string is printed and the id, context and source are
		// left out.
		if (formatError) {
			res = "alarmInfoAsString: " + alarmInfoAsString;
		} else {
			res = "alarmId: " + alarmId + " context: " + context + " source: " + source;
		}
		return res;
	}
}
