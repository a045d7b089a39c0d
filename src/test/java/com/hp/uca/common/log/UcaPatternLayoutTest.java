/*
 * Checks that UcaPatternLayout's %v conversion prints the name set through UcaLogThreadLocal for
 * the current thread, with padding like other conversions, and prints nothing once the name is
 * unset.
 */
package com.hp.uca.common.log;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Test;

public class UcaPatternLayoutTest {

	private final Logger logger = Logger.getLogger(UcaPatternLayoutTest.class);

	@After
	public void cleanUp() {
		logger.removeAllAppenders();
		UcaLogThreadLocal.unset();
	}

	private String log(String pattern, String message) {
		StringWriter out = new StringWriter();
		logger.removeAllAppenders();
		// With additivity off the message skips parent appenders, so the writer holds only this
		// one line.
		logger.setAdditivity(false);
		logger.setLevel(Level.INFO);
		logger.addAppender(new WriterAppender(new UcaPatternLayout(pattern), out));
		logger.info(message);
		return out.toString();
	}

	@Test
	public void printsTheValuePackNameOfTheThread() {
		UcaLogThreadLocal.set("vpA");
		assertEquals("[vpA] hello\n", log("[%v] %m%n", "hello"));
		// Width -6 left-aligns vpA and pads it with three spaces.
		assertEquals("[vpA   ] INFO hi\n", log("[%-6v] %p %m%n", "hi"));
		UcaLogThreadLocal.unset();
		assertEquals("[] x\n", log("[%v] %m%n", "x"));
	}
}
