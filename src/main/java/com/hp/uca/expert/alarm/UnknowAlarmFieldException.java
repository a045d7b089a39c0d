package com.hp.uca.expert.alarm;

/**
 * an exception raised when an alarm field is unknown
 */
public class UnknowAlarmFieldException extends UnknowEventFieldException
{
    /**
     * This value is fixed so serialized instances stay readable as long as the class stays
     * compatible.
     */
    private static final long serialVersionUID = -2708034236449547528L;

    /**
     * simple constructor
     * 
     * @param message the exception message
     */
    public UnknowAlarmFieldException(String message)
    {
        // This subclasses UnknowEventFieldException, so handlers catching the event-level
        // exception also catch this one.
        super(message);
    }

    /**
     * simple constructor
     * 
     * @param message the exception message
     * @param t the <code>Throwable</code> that caused this one
     */
    public UnknowAlarmFieldException(String message, Throwable t)
    {
        super(message, t);
    }
}
