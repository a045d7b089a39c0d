package com.hp.uca.expert.alarm.internal;

import com.hp.uca.expert.alarm.AlarmCommon;
import com.hp.uca.expert.alarm.AlarmHelper;
import com.hp.uca.expert.event.DefaultEvent;
import com.hp.uca.expert.x733alarm.EndSynchronizationInterface;

import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The <code>EndSynchronization</code> class is the event marking the end of a synchronization.
 */
public final class EndSynchronization
    extends EndSynchronizationInterface
    implements AlarmCommon
{
    private static final long serialVersionUID = 2170258619494722617L;
    /** The synchronization status of each flow, keyed by flow name. */
    private transient Map<String, Object> flowStatusMap = new HashMap<String, Object>();
    /**
     * Constructor
     */
    public EndSynchronization()
    {
        // Marks the event as an end of synchronization, whichever constructor builds it.
        this.setEndOfSynchronization(true);
        this.identifier = "EndSynchronization";
    }

    /**
     * Constructor
     * @param event event
     */
    public EndSynchronization(DefaultEvent event)
    {
        this.setEndOfSynchronization(true);
        // An event without an identifier falls back to the fixed name, so identifier is never
        // null. The event must not be null.
        if (event.getIdentifier() != null) {
            this.identifier = event.getIdentifier();
        } else {
            this.identifier = "EndSynchronization";
        }
        this.targetValuePack = event.getTargetValuePack();
        this.sourceIdentifier = event.getSourceIdentifier();
        this.timeInMilliseconds = event.getEventTime();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public EndSynchronization clone()
        throws CloneNotSupportedException {
        // The clone gets its own copy of the flow statuses, so setting one on either object does
        // not change the other.
        EndSynchronization clone = (EndSynchronization) super.clone();
        clone.flowStatusMap = new HashMap<String, Object>(getFlowStatusMap());
        return clone;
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

    /**
     * @return Map of flows synchronization status, created if missing (e.g. after deserialization)
     */
    private Map<String, Object> getFlowStatusMap()
    {
        // flowStatusMap is transient, so deserialization leaves it null and earlier flow statuses
        // are not restored. It is recreated empty on first use.
        if (flowStatusMap == null) {
            flowStatusMap = new HashMap<String, Object>();
        }
        return flowStatusMap;
    }

    /**
     * @param flowName flow name
     * @param flowStatus flow status
     * @return Previous status or <code>null</code> if there's no previous status
     * @see java.util.Map#put(Object, Object)
     */
    public Object setFlowStatus(String flowName, Object flowStatus)
    {
        // HashMap accepts null names and null statuses. A null return therefore cannot tell "no
        // previous status" from "previous status was null".
        return getFlowStatusMap().put(flowName, flowStatus);
    }

    /**
     * @param flowName flow name
     * @return the flow status or <code>null</code> if none was set
     * @see java.util.Map#get(Object)
     */
    public Object getFlowStatus(String flowName)
    {
        // Null is returned both for an unknown flow and for a flow whose status was set to null.
        return getFlowStatusMap().get(flowName);
    }

}
