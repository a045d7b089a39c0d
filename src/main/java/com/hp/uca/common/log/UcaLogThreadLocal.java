package com.hp.uca.common.log;

/**
 * The Class UcaLogThreadLocal.
 */
public class UcaLogThreadLocal {
	/**
	 * The user thread local. Store the valuepack name attribute for logger
	 * microservice stamp management
	 */
	public static final ThreadLocal<String> userThreadLocal = new ThreadLocal<String>();

	/**
	 * Sets the valuepack name for logger microservice stamp management.
	 *
	 * @param valuepackName
	 *            the valuepack name
	 */
	public static void set(final String valuepackName) {
		userThreadLocal.set(valuepackName);
	}

	/**
	 * Unset.
	 */
	public static void unset() {
		// Call this when a thread finishes valuepack work, so a pooled thread does not stamp the
		// old name on later log lines.
		userThreadLocal.remove();
	}

	/**
	 * Gets the vp name.
	 *
	 * @return the vp name, or an empty string if none is set
	 */
	public static String get() {
		final String vpname = userThreadLocal.get();
		// An unset value is returned as an empty string, never null.
		return (vpname == null) ? "" : vpname;
	}
}
