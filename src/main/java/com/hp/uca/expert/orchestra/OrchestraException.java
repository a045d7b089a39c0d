package com.hp.uca.expert.orchestra;

/**
 * Checked exception, since it extends Exception directly, so callers must catch or declare it.
 */
public class OrchestraException extends Exception {
	/**
	 * Keep this value unchanged so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 2940570752770292476L;

	/**
	 * Default constructor - Creates an OrchestraException.
	 */
	public OrchestraException() {
		super();
	}

	/**
	 * Constructor with message - Creates an OrchestraException with a message.
	 * 
	 * @param message
	 *            the message.
	 */
	public OrchestraException(String message) {
		super(message);
	}

	/**
	 * Constructor with error - Creates an OrchestraException with a root cause.
	 * 
	 * @param err
	 *            the error.
	 */
	public OrchestraException(Throwable err) {
		super(err);
	}

	/**
	 * Constructor with message and error - Creates an OrchestraException with a message and a root
	 * cause.
	 * 
	 * @param message
	 *            the message.
	 * @param err
	 *            the error.
	 */
	public OrchestraException(String message, Throwable err) {
		super(message, err);
	}
}
