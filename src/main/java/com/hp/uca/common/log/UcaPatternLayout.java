package com.hp.uca.common.log;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.PatternParser;

/**
 * This is the log4j pattern layout supporting the valuepack conversion
 * character.
 */
@SuppressWarnings("synthetic-access")
public class UcaPatternLayout extends PatternLayout {

	/**
	 * Instantiates a new uca pattern layout.
	 */
	public UcaPatternLayout() {
		super();
	}

	/**
	 * Instantiates a new uca pattern layout.
	 *
	 * @param pattern
	 *            the pattern
	 */
	public UcaPatternLayout(final String pattern) {
		super(pattern);
	}

	@Override
	public PatternParser createPatternParser(final String pattern) {
		PatternParser result;
		// A null pattern falls back to log4j's own parser; any other pattern uses UcaPatternParser
		// so that %v is recognised.
		if (pattern == null) {
			result = super.createPatternParser(null);
		} else {
			result = new UcaPatternParser(pattern);
		}
		return result;
	}
}
