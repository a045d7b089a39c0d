package com.hp.uca.common.properties.exception;

import com.hp.uca.common.exception.UcaException;

/**
 * The Class ConfigurationFileException.
 * <p>
 * Basic exception to be thrown when a configuration file is not well formed.
 */
public class ConfigurationFileException extends UcaException {

    /**
     * Fixed serialization id; changing it makes previously serialized instances of this exception
     * fail to deserialize.
     */
    private static final long serialVersionUID = -5508402716297872017L;

    /**
     * Instantiates a new configuration file exception.
     */
    public ConfigurationFileException() {
        super();
    }

    /**
     * Instantiates a new configuration file exception.
     * 
     * @param message
     *            the message
     */
    public ConfigurationFileException(String message) {
        super(message);
    }

    /**
     * Instantiates a new configuration file exception.
     * 
     * @param cause
     *            the cause
     */
    public ConfigurationFileException(Throwable cause) {
        super(cause);
    }

    /**
     * Instantiates a new configuration file exception.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public ConfigurationFileException(String message, Throwable cause) {
        // Keeps both the message and the underlying cause, so the original failure stays in the
        // stack trace.
        super(message, cause);
    }

}
