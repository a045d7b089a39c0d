package com.hp.uca.common.retry.exception;

import com.hp.uca.common.exception.UcaException;

/**
 * This Exception is raised when User cancel the timer. It must be catch by
 * component in order to prevent further exception.
 * 
 */
public class CanceledByUserException extends UcaException
{
    /**
     * Default Serial Version UID.
     */
    private static final long serialVersionUID = 1748954532467260589L;

    /**
     * Creates a new {@link CanceledByUserException} with <code>null</code> as
     * its error detail message.
     */
    public CanceledByUserException()
    {
        // RetryMechanism's sliced wait throws this when it finds the user-cancel flag set before a
        // slice. At that point the iteration counter and the factor have not been advanced for the
        // wait that was cut short.
        super();
    }

    /**
     * Creates a new {@link CanceledByUserException} with the specified detail
     * message.
     * 
     * @param message
     *            the detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method)
     */
    public CanceledByUserException(String message)
    {
        // RetryMechanism raises this exception through this constructor, with a fixed message.
        super(message);
    }

    /**
     * Creates a new {@link CanceledByUserException} with the specified cause.
     * The detail message value of this Exception will be the result of the
     * {@link Throwable#toString()} string method call for the specified cause
     * Throwable object.
     * 
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method). (A <code>null</code> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public CanceledByUserException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Creates a new {@link CanceledByUserException} with the specified detail
     * message and cause.
     * 
     * @param message
     *            the detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method)
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method). (A <code>null</code> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public CanceledByUserException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
