package com.hp.uca.common.properties.exception;

import com.hp.uca.common.exception.UcaException;

/**
 * The Class ResourcePropertyException.
 * <p>
 * A basic exception class to be thrown when problem occurred when reading
 * resource properties file.
 */
public class ResourcePropertyException extends UcaException {

    /**
     * Fixed serialization id; changing it makes previously serialized instances of this exception
     * fail to deserialize.
     */
    private static final long serialVersionUID = -7023318123083878742L;

    /**
     * Instantiates a new resource property exception.
     */
    public ResourcePropertyException() {
        super();
    }

    /**
     * Instantiates a new resource property exception.
     * 
     * @param message
     *            the message
     */
    public ResourcePropertyException(String message) {
        super(message);
    }

    /**
     * Instantiates a new resource property exception.
     * 
     * @param cause
     *            the cause
     */
    public ResourcePropertyException(Throwable cause) {
        super(cause);
    }

    /**
     * Instantiates a new resource property exception.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public ResourcePropertyException(String message, Throwable cause) {
        // Keeps both the message and the underlying cause, so the read failure that triggered it
        // stays visible.
        super(message, cause);
    }


}
