/*
 * Test helpers that compare a string with the contents of a benchmark file after stripping
 * carriage returns from both sides, so CRLF and LF line endings compare equal.
 */
package com.hp.uca.common.testmaterial;

import java.io.FileInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompareFromFile {
	final static Logger LOG = LoggerFactory.getLogger(CompareFromFile.class);

	private static final String CARIAGE_RETURN = "\r";

	/**
	 * compare with Benchmark from file, ignoring carriage returns.
	 */
	public static Boolean compare(String bmkFileName, String value) {
		String strFromBmkFile = convert(bmkFileName, LOG);
		// Exact match through compareTo; the file text was already stripped in convert.
		return (value.replace(CARIAGE_RETURN, "").compareTo(strFromBmkFile) == 0);
	}

	public static Boolean compare(String bmkFileName, String value, Logger LOG) {
		String strFromBmkFile = convert(bmkFileName, LOG);
		LOG.debug("Benchmark from file:\n" + strFromBmkFile);
		LOG.debug("Value from Test:\n" + value);

		return (value.replace(CARIAGE_RETURN, "").compareTo(strFromBmkFile) == 0);
	}

	private static String convert(String bmkFileName, Logger LOG) {
		String strFromBmkFile = "";
		FileInputStream file = null;
		try {
			file = new FileInputStream(bmkFileName);
			// Reads the byte count reported by available() in a single read and decodes it with
			// the platform default charset.
			byte[] b = new byte[file.available()];
			file.read(b);
			strFromBmkFile = new String(b);
			strFromBmkFile = filterCarriageReturn(strFromBmkFile);
		} catch (IOException e) {
			// On failure the error is logged and an empty string is returned, so compare then
			// matches only an empty value.
			LOG.error("fails reading InputStream", e);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
				}
			}
		}
		return strFromBmkFile;
	}

	public static String convert(String bmkFileName) {
		return convert(bmkFileName, LOG);
	}

	/**
	 * Filters out carriage return characters (\r) for comparison purpose
	 */
	public static String filterCarriageReturn(String string) {
		return string.replace(CARIAGE_RETURN, "");
	}

}
