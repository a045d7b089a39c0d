package com.hp.uca.expert.event.exception;

/**
 * This is a checked exception: callers must catch it or declare it.
 */
public class EventException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * simple constructor
	 * 
	 * @param message the exception message
	 * @param t the <code>Throwable</code> that caused this one
	 */
	public EventException(String message, Throwable t) {
		super(message, t);
	}
}
