package com.hp.uca.expert.alarm.exception;

/**
 * This is a checked exception: callers must catch it or declare it.
 */
public class AlarmException extends Exception
{
    private static final long serialVersionUID = -6430720325044100966L;

    public AlarmException(String message)
    {
        super(message);
    }

    /**
     * simple constructor
     * 
     * @param message the exception message
     * @param t the <code>Throwable</code> that caused this one
     */
    public AlarmException(String message, Throwable t)
    {
        super(message, t);
    }
}
