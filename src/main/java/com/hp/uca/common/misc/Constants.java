package com.hp.uca.common.misc;

/**
 * The Enum Constants used in UCA projects.
 */
public enum Constants {

	/** The Not available. */
	NOT_AVAILABLE("Not Available"),

	/** The Attribute not available. */
	ATTRIBUTE_NOT_AVAILABLE("Attribute not available"),

	/** The List begin. */
	LIST_BEGIN("[ "),

	/** The List end. */
	LIST_END(" ]"),

	/** The List separator. */
	LIST_SEPARATOR(", "),

	/** The Xml file prepend. */
	XML_FILE_PREPEND("/XML_Dump_"),

	/** The Xml file extension. */
	XML_FILE_EXTENSION(".xml"),

	/** The Xml file date format. */
	XML_FILE_DATE_FORMAT("yyyy_MMMMM_dd_hh_mm_aaa_"),

	/** The Group name prepend. */
	GROUP_NAME_PREPEND("\n======= "),

	/** The Group separator. */
	GROUP_SEPARATOR("\n============================================="),

	/** The Group separator long. */
	GROUP_SEPARATOR_LONG("\n======================================================================================"),

	/** The Group alt1 name prepend. */
	GROUP_ALT1_NAME_PREPEND("\n------- "),

	/** The Group alt1 separator. */
	GROUP_ALT1_SEPARATOR("\n---------------------------------------------"),

	/** The Group alt1 separator long. */
	GROUP_ALT1_SEPARATOR_LONG("\n--------------------------------------------------------------------------------------"),

	/** The Group alt2 name prepend. */
	GROUP_ALT2_NAME_PREPEND("\n~~~~~~~ "),

	/** The Group alt2 separator. */
	GROUP_ALT2_SEPARATOR("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"),

	/** The Group alt2 separator long. */
	GROUP_ALT2_SEPARATOR_LONG("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"),

	/** The Group alt3 name prepend. */
	GROUP_ALT3_NAME_PREPEND("\n******* "),

	/** The Group alt3 separator. */
	GROUP_ALT3_SEPARATOR("\n*********************************************"),

	/** The Group alt3 separator long. */
	GROUP_ALT3_SEPARATOR_LONG("\n**************************************************************************************"),

	/** The Test start. */
	TEST_START(" -- [START] -- "),

	/** The Test end. */
	TEST_END(" -- [END] -- "),

	/** The Class separator. */
	CLASS_SEPARATOR("/"),

	/** The Http url. */
	HTTP_URL("http://");

	/**
	 * Display text of each constant. Read it through val(), since name() and toString() give the
	 * constant name instead. Separator and prepend values start with "\n" so each begins a new
	 * line.
	 */
	private String val;

	/**
	 * Instantiates a new constants.
	 *
	 * @param val
	 *            the val
	 */
	Constants(final String val) {
		this.val = val;
	}

	// Value getter
	/**
	 * Value of the enum
	 * 
	 * @return the string
	 */
	public String val() {
		// XML_FILE_DATE_FORMAT is a SimpleDateFormat pattern: MMMMM gives the full month name and
		// hh is a 12-hour clock, so aaa supplies AM or PM.
		return val;
	}

}
