package com.hp.uca.expert.alarm;

/**
 * an exception raised by the <code>AlarmCommonAttributes.getXXXXField()</code> methods
 *
 */
public class UnknowEventFieldException extends Exception
{
    /**
     * This extends Exception, so it is checked and the getXXXXField() callers must catch or
     * declare it.
     */
    private static final long serialVersionUID = 6685582209061134131L;

    /**
     * simple constructor
     * 
     * @param message the exception message
     */
    public UnknowEventFieldException(String message)
    {
        super(message);
    }

    /**
     * simple constructor
     * 
     * @param message the exception message
     * @param t the <code>Throwable</code> that caused this one
     */
    public UnknowEventFieldException(String message, Throwable t)
    {
        super(message, t);
    }
}
