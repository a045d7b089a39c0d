/*
 * Covers DateTimeUtil formatting and parsing, including a round trip of a millisecond time through
 * the default format. Also checks TimeStampedString rendering, the Constants enum and the
 * StringConversion helpers.
 */
package com.hp.uca.common.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateTimeUtilTest {

	@Test
	public void defaultFormatRoundTrip() throws Exception {
		long time = 1234567890123L;
		String text = DateTimeUtil.toString(time);
		// The time comes back exactly, 123 ms included, so the default format keeps milliseconds.
		assertEquals(time, DateTimeUtil.parse(text).getTimeInMillis());
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(time);
		assertEquals(text, DateTimeUtil.toString(calendar));
		// This instant falls well inside that year in every time zone, so the yyyy check does not
		// depend on the default zone.
		assertEquals("2009", DateTimeUtil.toString(calendar, "yyyy"));
		assertEquals(time, DateTimeUtil.parse(text, DateTimeUtil.getDefaultParseFormat()).getTimeInMillis());
		// Year 1970, month 1, day 1 and 3 seconds give 3000 ms, so the month counts from 1 and the
		// fields are taken as UTC.
		assertEquals(3000L, DateTimeUtil.parse(BigInteger.valueOf(1970), BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO,
				BigInteger.ZERO, BigInteger.valueOf(3), BigInteger.ZERO).getTimeInMillis());
	}

	@Test
	public void garbage() {
		// The one-argument parse turns unreadable text into the epoch instead of throwing; that is
		// the same value getZeroed returns.
		assertEquals(0L, DateTimeUtil.parse("not a date").getTimeInMillis());
		assertEquals(0L, DateTimeUtil.getZeroed().getTimeInMillis());
		try {
			// With an explicit format, the ParseException reaches the caller.
			DateTimeUtil.parse("not a date", DateTimeUtil.PARSE_DATE_FORMAT);
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void timeStampedStringAndConstants() {
		TimeStampedString stamped = new TimeStampedString("started");
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(0L);
		stamped.setCalendar(calendar);
		// The stamp comes first, separated from the text by one space.
		assertEquals(DateTimeUtil.toString(0L, "yyyy-MM-dd HH:mm:ss.SSS Z") + " started", stamped.toString());
		// The static form stamps the current time and puts a | between stamp and text.
		assertTrue(TimeStampedString.toString("x").matches("\\d{4}-\\d{2}-\\d{2} [\\d:.]+ [+-]\\d{4} \\| x"));

		assertEquals("Not Available", Constants.NOT_AVAILABLE.val());
		// val() gives the display text while toString keeps the enum constant's name.
		assertEquals("NOT_AVAILABLE", Constants.NOT_AVAILABLE.toString());
	}

	@Test
	public void stringConversion() {
		assertEquals(',', StringConversion.CharConstants.Comma.val());
		assertEquals('.', StringConversion.CharConstants.Dot.val());
		// Every space is dropped, so "a, b" becomes "a,b".
		assertEquals("a,b", StringConversion.RemoveChar("a, b", StringConversion.CharConstants.Space.val()));
		// The pattern is a regular expression, so the dot is escaped to match literally.
		assertEquals("x-y-z", StringConversion.ReplaceSubStr("x.y.z", "\\.", "-"));
		assertEquals("c", StringConversion.KeepLastSubstring("a.b.c", '.'));
		assertEquals("abc", StringConversion.KeepLastSubstring("abc", '.'));
		// The part after the last separator is returned: the whole string when there is no
		// separator, and empty for a trailing separator or null.
		assertEquals("", StringConversion.KeepLastSubstring("abc.", '.'));
		assertEquals("", StringConversion.KeepLastSubstring(null, '.'));
	}
}
