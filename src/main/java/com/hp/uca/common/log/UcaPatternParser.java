package com.hp.uca.common.log;

import org.apache.log4j.helpers.FormattingInfo;
import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.helpers.PatternParser;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The Class UcaPatternParser. This is used as parser for
 * {@link UcaPatternLayout}.
 */
@SuppressWarnings("synthetic-access")
public class UcaPatternParser extends PatternParser {

	/** The Constant VALUEPACK_CHAR that will replace in the pattern. */
	static final char VALUEPACK_CHAR = 'v';

	/**
	 * Instantiates a new uca pattern parser.
	 *
	 * @param pattern
	 *            the pattern
	 */
	public UcaPatternParser(final String pattern) {
		super(pattern);
	}

	@Override
	public void finalizeConverter(final char formatChar) {
		PatternConverter pc = null;
		switch (formatChar) {
		// Only 'v' is handled here; every other conversion character keeps log4j's standard
		// meaning.
		case VALUEPACK_CHAR:
			// formattingInfo carries any width or alignment given with %v, such as %-20v.
			pc = new ValuePackPatternConverter(formattingInfo);
			// Drop the buffered literal text before the converter is added.
			currentLiteral.setLength(0);
			addConverter(pc);
			break;
		default:
			super.finalizeConverter(formatChar);
			break;
		}
	}

	/**
	 * The Class UcaPatternConverter.
	 */
	private abstract static class UcaPatternConverter extends
			PatternConverter {

		/**
		 * Instantiates a new uca pattern converter.
		 *
		 * @param formattingInfo
		 *            the formatting info
		 */
		UcaPatternConverter(final FormattingInfo formattingInfo) {
			super(formattingInfo);
		}
	       /**
        * Convert.
        *
        * @param event the event
        * @return the string
        */
       public abstract String convert(LoggingEvent event);
	}

	/**
	 * The Class ValuePackPatternConverter.
	 */
	private static class ValuePackPatternConverter extends
			UcaPatternConverter {

		/**
		 * Instantiates a new valuepack pattern converter.
		 *
		 * @param formatInfo
		 *            the format info
		 */
		ValuePackPatternConverter(final FormattingInfo formatInfo) {
			super(formatInfo);
		}

		@Override
		public String convert(@SuppressWarnings("unused") final LoggingEvent event) {
			// The event is ignored. The name comes from the thread doing the formatting, so it
			// matches the logging thread only when formatting happens on that thread.
			return UcaLogThreadLocal.get();
		}
	}

}
