/*
 * Exception type extending UcaException with no state of its own; its four constructors pass an
 * optional message and cause straight to the superclass.
 */
package com.hp.uca.expert.marshal.exception;

import com.hp.uca.common.exception.UcaException;

public class BundleMarshallingException extends UcaException {
	private static final long serialVersionUID = -8575685336970798193L;

	public BundleMarshallingException() {
        super();
    }

    public BundleMarshallingException(String message, Throwable cause) {
        super(message, cause);
    }

    public BundleMarshallingException(String message) {
        super(message);
    }

    public BundleMarshallingException(Throwable cause) {
        super(cause);
    }
}
