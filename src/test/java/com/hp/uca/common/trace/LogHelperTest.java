/*
 * Tests LogHelper's enter, exit, method and error messages against slf4j, commons-logging and
 * log4j loggers. The first two logger types are dynamic proxies that record each call as text, and
 * log4j writes through a pattern layout to a StringWriter. Also tests how a message is built from
 * a chain of exceptions and how LevelString turns a depth into an indentation prefix.
 */
package com.hp.uca.common.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.uca.common.trace.internal.LevelString;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

@SuppressWarnings("deprecation")
public class LogHelperTest {

	/** Records "method:argument" for each call on a logging interface whose trace level is on or off. */
	@SuppressWarnings("unchecked")
	private static <T> T recorder(Class<T> type, final boolean traceEnabled, final List<String> calls) {
		// isTraceEnabled answers from the flag and is never recorded, so a disabled logger leaves
		// the list empty. Returning null suits the void logging methods being recorded.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("isTraceEnabled")) {
				return traceEnabled;
			}
			calls.add(method.getName() + ":" + Arrays.toString(args));
			return null;
		});
	}

	@Test
	public void slf4jForms() {
		List<String> calls = new ArrayList<String>();
		org.slf4j.Logger logger = recorder(org.slf4j.Logger.class, true, calls);
		LogHelper.enter(logger, "load", "id=3");
		LogHelper.exit(logger, "load");
		LogHelper.method(logger, "get", "x");
		IOException problem = new IOException("disk");
		LogHelper.logErrorDebug(logger, "failed", problem);
		// The shapes are: enter gives "name: Enter [args]", exit with no value gives "name: Exit",
		// method gives "name [args]", and logErrorDebug passes the message and the throwable to
		// error.
		assertEquals(Arrays.asList("trace:[load: Enter [id=3]]", "trace:[load: Exit]", "trace:[get [x]]",
				"error:[failed, " + problem + "]"), calls);

		calls.clear();
		// A 1200-character exit value is not logged whole. The recorded text carries the
		// "..[200c].." marker instead.
		char[] longText = new char[1200];
		Arrays.fill(longText, 'a');
		LogHelper.exit(logger, "big", new String(longText));
		assertTrue(calls.get(0), calls.get(0).contains("..[200c].."));

		calls.clear();
		// With trace off, enter logs nothing at all.
		LogHelper.enter(recorder(org.slf4j.Logger.class, false, calls), "quiet");
		assertEquals(0, calls.size());
	}

	@Test
	public void commonsLoggingAndLog4jForms() {
		List<String> calls = new ArrayList<String>();
		Log log = recorder(Log.class, true, calls);
		LogHelper.enter(log, "m", "p");
		LogHelper.method(log, "m");
		assertEquals(Arrays.asList("trace:[m: Enter [p]]", "trace:[m]"), calls);

		// Additivity is turned off so events reach only the writer and not any parent appender.
		// The layout "%p %m|" turns each event into "LEVEL message|".
		org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger("LogHelperTest.log4j");
		StringWriter out = new StringWriter();
		logger.setAdditivity(false);
		logger.setLevel(Level.TRACE);
		logger.addAppender(new WriterAppender(new PatternLayout("%p %m|"), out));
		LogHelper.enter(logger, "run");
		LogHelper.exit(logger, "run", "ok");
		// At INFO, trace output is suppressed, so "hidden" never reaches the writer.
		logger.setLevel(Level.INFO);
		LogHelper.enter(logger, "hidden");
		assertEquals("TRACE run: Enter|TRACE run: Exit [ok]|", out.toString());
	}

	@Test
	public void messagesAndLevels() {
		Exception cause = new IllegalStateException("inner");
		// The message names the outer exception's class and message, then those of its cause, and
		// ends with a pointer to the log file.
		assertEquals(" Problem [java.io.IOException] in [outer] due to [java.lang.IllegalStateException] in [inner]."
				+ " More information available in log file.",
				LogHelper.extractMessageFromThrowable(new IOException("outer", cause)));

		// By default, depth 3 gives a two-digit "[03] " followed by three ".  " steps.
		assertEquals("[03] .  .  . ", new LevelString().get(3));
		// With "-" as the step and a limit of 2, depth 5 gives just "-".
		LevelString capped = new LevelString("-", 2, false);
		assertEquals("-", capped.get(5));
		// Depth 0 gives an empty prefix.
		assertEquals("", new LevelString(4, false).get(0));
	}
}
