/*
 * Exception type extending UcaException whose constructors only forward an optional message and
 * cause to the superclass, adding no fields.
 */
package com.hp.uca.expert.marshal.exception;

import com.hp.uca.common.exception.UcaException;

public class BundleParsingException extends UcaException {
	private static final long serialVersionUID = 8549769403382531692L;

	public BundleParsingException() {
        super();
    }

    public BundleParsingException(String message, Throwable cause) {
        super(message, cause);
    }

    public BundleParsingException(String message) {
        super(message);
    }

    public BundleParsingException(Throwable cause) {
        super(cause);
    }

}
