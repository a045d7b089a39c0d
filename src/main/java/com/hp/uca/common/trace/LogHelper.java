/*
 * Static helpers write trace markers (a plain method note, an "Enter" or an "Exit" line, each with
 * optional extra text) and error entries to a commons-logging Log, a log4j Logger or an slf4j
 * Logger. Each API gets the same set of overloads, and the first two sets are deprecated. Every
 * overload does nothing for a null logger, and each trace overload formats only when trace is
 * enabled. Only the slf4j enter and exit overloads with extra text cut it down through shorten.
 * The static formats and limits are only read here, so calls share no changing state.
 */
package com.hp.uca.common.trace;

import org.apache.commons.logging.Log;
import org.apache.log4j.Logger;

/**
 * A simple helper to standardize logging.
 */

public class LogHelper {

    private static String SIMPLE_FORMAT="%s";
    /**
     * Formats to "method [info]"; for example, "load" with "id=7" gives "load [id=7]".
     */
    private static String SIMPLE_FORMAT_PARAM=SIMPLE_FORMAT+" [%s]";

    private static String ENTER_FORMAT="%s: Enter";
    /**
     * For example, "load" with "id=7" gives "load: Enter [id=7]", and the exit form gives "load:
     * Exit [id=7]".
     */
    private static String ENTER_FORMAT_PARAM=ENTER_FORMAT+" [%s]";

    private static String EXIT_FORMAT="%s: Exit";
    private static String EXIT_FORMAT_PARAM=EXIT_FORMAT+" [%s]";

	/**
	 * Number of characters that shorten keeps from the start of the text, and from the end for
	 * CUT_RIGHT.
	 */
	private static int CUT_LEFT = 500;
	private static int CUT_RIGHT = 500;

  /**
   * Null comes back as null, and text of up to 1008 characters comes back unchanged. Longer text
   * keeps 500 characters at each end, with a count of the removed characters between them. For
   * example, 2000 characters become 500 + "..[1000c].." + 500. The 8 spare characters mean a cut
   * always saves room: at 1009 characters, 9 are removed and the 8-character "..[9c].." marker
   * replaces them.
   */
  private static String shorten(String s) {
	  if (s == null) {
		  return s;
	  }
	  int l = s.length();
	  if (l > CUT_LEFT + CUT_RIGHT + 8) {
		  return s.substring(0, CUT_LEFT) + "..[" + (l - CUT_LEFT - CUT_RIGHT) + "c].." + s.substring(l - CUT_RIGHT, l);
	  }
	  return s;
  }

  @Deprecated
  public static void method(Log logger, String method) {
    // Testing isTraceEnabled first avoids the String.format cost when trace output is off.
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(SIMPLE_FORMAT, method));
    }
  }

  @Deprecated
  public static void method(Log logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()){
    	logger.trace(String.format(SIMPLE_FORMAT_PARAM, method,addInfo));
    }
  }

  @Deprecated
  public static void logErrorDebug(Log logger, String message, Throwable t) {
    if(logger!=null) {
    	logger.error(message,t);
    }
  }

  @Deprecated
  public static void enter(Log logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(ENTER_FORMAT, method));
    }
  }

  @Deprecated
  public static void enter(Log logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(ENTER_FORMAT_PARAM, method, addInfo));
    }
  }

  @Deprecated
  public static void exit(Log logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(EXIT_FORMAT, method));
    }
  }

  @Deprecated
  public static void exit(Log logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(EXIT_FORMAT_PARAM, method, addInfo));
    }
  }

  /**
   * The log4j overloads repeat the commons-logging ones line for line.
   */
  @Deprecated
  public static void method(Logger logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(SIMPLE_FORMAT, method));
    }
  }

  @Deprecated
  public static void method(Logger logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()){
    	logger.trace(String.format(SIMPLE_FORMAT_PARAM, method,addInfo));
    }
  }

  @Deprecated
  public static void logErrorDebug(Logger logger, String message, Throwable t) {
    if(logger!=null) {
    	logger.error(message,t);
    }
  }

  @Deprecated
  public static void enter(Logger logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(ENTER_FORMAT, method));
    }
  }

  @Deprecated
  public static void enter(Logger logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(ENTER_FORMAT_PARAM, method, addInfo));
    }
  }

  @Deprecated
  public static void exit(Logger logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(EXIT_FORMAT, method));
    }
  }

  @Deprecated
  public static void exit(Logger logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(EXIT_FORMAT_PARAM, method, addInfo));
    }
  }

  /**
   * The slf4j overloads are not deprecated; only the enter and exit forms with extra text pass it
   * through shorten.
   */
  public static void method(org.slf4j.Logger logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(SIMPLE_FORMAT, method));
    }
  }

  public static void method(org.slf4j.Logger logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()){
    	logger.trace(String.format(SIMPLE_FORMAT_PARAM, method,addInfo));
    }
  }

  public static void logErrorDebug(org.slf4j.Logger logger, String message, Throwable t) {
    if(logger!=null) {
    	logger.error(message,t);
    }
  }

  public static void enter(org.slf4j.Logger logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(ENTER_FORMAT, method));
    }
  }

  public static void enter(org.slf4j.Logger logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(ENTER_FORMAT_PARAM, method, shorten(addInfo)));
    }
  }

  public static void exit(org.slf4j.Logger logger, String method) {
    if(logger!=null && logger.isTraceEnabled()) {
      logger.trace(String.format(EXIT_FORMAT, method));
    }
  }

  public static void exit(org.slf4j.Logger logger, String method, String addInfo) {
    if(logger!=null && logger.isTraceEnabled()) {
    	logger.trace(String.format(EXIT_FORMAT_PARAM, method, shorten(addInfo)));
    }
  }

  /**
   * t must not be null. Only the direct cause is reported, not deeper ones. The exception's
   * message fills the second bracket; for example, an IOException "disk full" with no cause gives
   * " Problem [java.io.IOException] in [disk full]. More information available in log file."
   */
  public static String extractMessageFromThrowable(Throwable t) {
	  StringBuilder ret = new StringBuilder();
	  ret.append(String.format(" Problem [%s] in [%s]", t.getClass().getName(), t.getMessage()));
	  if (t.getCause() != null) {
		  ret.append(String.format(" due to [%s] in [%s]", t.getCause().getClass().getName(), t.getCause().getMessage()));
	  }
	  ret.append(". More information available in log file.");
		return ret.toString();
  }
}
