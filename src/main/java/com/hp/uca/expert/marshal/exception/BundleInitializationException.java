/*
 * Exception type extending UcaException that adds no state and forwards each of its four
 * constructor forms, empty, message, cause, or both, to the superclass.
 */
package com.hp.uca.expert.marshal.exception;

import com.hp.uca.common.exception.UcaException;

public class BundleInitializationException extends UcaException {
	private static final long serialVersionUID = 4616503171733289112L;

	public BundleInitializationException() {
        super();
    }

    public BundleInitializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public BundleInitializationException(String message) {
        super(message);
    }

    public BundleInitializationException(Throwable cause) {
        super(cause);
    }

}
