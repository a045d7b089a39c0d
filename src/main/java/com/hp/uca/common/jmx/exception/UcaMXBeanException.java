package com.hp.uca.common.jmx.exception;

import com.hp.uca.common.exception.UcaException;

/**
 * This exception will be throws by the {@link UcaMXBean}. It extends the
 * {@link UcaException}.
 */
public class UcaMXBeanException extends UcaException
{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -6806756156291718252L;

	/**
	 * Instantiates a new uca mx bean exception.
	 */
	public UcaMXBeanException()
    {
        super();
    }

    /**
     * Instantiates a new uca mx bean exception.
     *
     * @param message
     *          the message
     */
    public UcaMXBeanException( final String message )
    {
        super( message );
    }

    /**
     * Instantiates a new uca mx bean exception.
     *
     * @param cause
     *          the cause
     */
    public UcaMXBeanException(final Throwable cause )
    {
        // Only the cause is passed on; any message derived from it is left to UcaException.
        super( cause );
    }

    /**
     * Instantiates a new uca mx bean exception.
     *
     * @param message
     *          the message
     * @param cause
     *          the cause
     */
    public UcaMXBeanException(final String message, final Throwable cause )
    {
        // Message and cause are passed through unchanged, keeping the underlying failure attached.
        super( message, cause );
    }
}
