/*
 * Marks the start of a synchronization as an event. Both constructors set the
 * begin-of-synchronization flag. The second one also copies the identifier, target value pack,
 * source identifier and event time from a DefaultEvent. Text output is built by the matching
 * AlarmHelper buffer methods, and lookups of named fields return null.
 */
package com.hp.uca.expert.alarm.internal;

import com.hp.uca.expert.alarm.AlarmCommon;
import com.hp.uca.expert.alarm.AlarmHelper;
import com.hp.uca.expert.event.DefaultEvent;
import com.hp.uca.expert.x733alarm.BeginSynchronizationInterface;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The <code>BeginSynchronization</code> class is the event marking the beginning of a synchronization.
 */
public final class BeginSynchronization
    extends BeginSynchronizationInterface
    implements AlarmCommon
{
    private static final long serialVersionUID = 384143538657996403L;

    /**
     * Constructor
     */
    public BeginSynchronization()
    {
        // The flag is set before anything else, so the begin marker is present whichever
        // constructor is used.
        this.setBeginOfSynchronization(true);
        this.identifier = "BeginSynchronization";
    }

    /**
     * @param event event
     */
    public BeginSynchronization(DefaultEvent event)
    {
        this.setBeginOfSynchronization(true);
        // A null identifier on the source event falls back to the same default as the no-argument
        // constructor, so the identifier is not left null here.
        if (event.getIdentifier() != null) {
            this.identifier = event.getIdentifier();
        } else {
            this.identifier = "BeginSynchronization";
        }
        this.targetValuePack = event.getTargetValuePack();
        this.sourceIdentifier = event.getSourceIdentifier();
        // The source event's time becomes timeInMilliseconds unchanged.
        this.timeInMilliseconds = event.getEventTime();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public BeginSynchronization clone()
        throws CloneNotSupportedException {
        // This class declares no instance fields of its own, so the superclass clone is returned
        // as is, narrowed to this type.
        return (BeginSynchronization) super.clone();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return AlarmHelper.toBasicBuffer(this).toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.uca.expert.alarm.AlarmCommonAttributes#toXMLString()
     */
    @Override
    public String toXMLString()
    {
        return AlarmHelper.toStringBuffer(this).toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.uca.expert.alarm.AlarmCommonAttributes#toFormattedString()
     */
    @Override
    public String toFormattedString()
    {
        return AlarmHelper.toFormattedStringBuffer(this).toString();
    }

    /**
     * @param fieldName fieldName
     * @return always <code>null</code>
     */
    @Override
    public final String getStringField(String fieldName)
    {
        // No field is looked up by name. Every fieldName, including null, gives null, and no
        // exception is thrown.
        return null;
    }

    /**
     * @param fieldName fieldName
     * @return always <code>null</code>
     */
    @Override
    public final XMLGregorianCalendar getDateField(String fieldName)
    {
        return null;
    }
}
