/*
 * Checked exception for the application's own failures; each constructor passes its message and
 * cause unchanged to Exception, so callers must catch or declare it.
 */
package com.hp.uca.common.exception;

public class UcaException extends Exception {

    /**
     * A fixed value keeps deserialization from relying on one computed from the class shape.
     */
    private static final long serialVersionUID = 2167321141295865802L;

    public UcaException() {
        super();
    }

    /**
     * @param message
     */
    public UcaException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public UcaException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message
     * @param cause
     */
    public UcaException(String message, Throwable cause) {
        super(message, cause);
    }
}
