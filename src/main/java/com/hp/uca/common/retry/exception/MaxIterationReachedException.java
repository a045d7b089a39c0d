package com.hp.uca.common.retry.exception;

import com.hp.uca.common.exception.UcaException;

/**
 * This Exception is raised when Max iteration number is reached. It must be
 * catch by component in order to prevent further exception.
 * 
 */
public class MaxIterationReachedException extends UcaException
{
    /**
     * Default Serial Version UID.
     */
    private static final long serialVersionUID = -4671446282635237694L;

    /**
     * Creates a new {@link MaxIterationReachedException} with <code>null</code>
     * as its error detail message.
     */
    public MaxIterationReachedException()
    {
        // RetryMechanism.sleep() throws this before any wait once iterationNumber is above
        // maxIterationNumber. The counter is left as it is, so every later sleep() throws again
        // until reset() or resetTimer() sets it back to zero.
        super();
    }

    /**
     * Creates a new {@link MaxIterationReachedException} with the specified
     * detail message.
     * 
     * @param message
     *            the detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method)
     */
    public MaxIterationReachedException(String message)
    {
        // This is the constructor RetryMechanism uses, with a fixed message.
        super(message);
    }

    /**
     * Creates a new {@link MaxIterationReachedException} with the specified
     * cause. The detail message value of this Exception will be the result of
     * the {@link Throwable#toString()} string method call for the specified
     * cause Throwable object.
     * 
     * @param cause
     *            the cause (which is saved for later retrieval by the
     *            {@link #getCause()} method). (A <code>null</code> value is
     *            permitted, and indicates that the cause is nonexistent or
     *            unknown.)
     */
    public MaxIterationReachedException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Creates a new {@link MaxIterationReachedException} with the specified
     * detail message and cause.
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
    public MaxIterationReachedException(final String message,
            final Throwable cause)
    {
        super(message, cause);
    }

}
