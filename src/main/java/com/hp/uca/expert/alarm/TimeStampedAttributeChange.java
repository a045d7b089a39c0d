package com.hp.uca.expert.alarm;

import com.hp.uca.common.misc.DateTimeUtil;
import com.hp.uca.expert.x733alarm.AttributeChange;

import java.util.List;

/**
 * A list of attribute changes together with the time they occurred.
 */
public final class TimeStampedAttributeChange
{
    /** the time of the attribute change */
    private long timestamp;
    
    /** the list of changed attributes */
    private List<AttributeChange> attributeChange;
    
    /**
     * parameterized constructor
     * 
     * @param attributeChange the list of changed attributes
     * @param timestamp a timestamp
     */
    public TimeStampedAttributeChange(List<AttributeChange> attributeChange, long timestamp)
    {
        // The list reference is kept as given, not copied, so later changes to the caller's list
        // show here. A null list makes toString throw.
        this.attributeChange = attributeChange;
        this.timestamp = timestamp;
    }

    /**
     * @return the list of changed attributes
     */
    public List<AttributeChange> getAttributeChange()
    {
        return attributeChange;
    }

    /**
     * @return the time of the attribute change
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("     Time: "); //$NON-NLS-1$
        buf.append(DateTimeUtil.toString(getTimestamp()));
        // Each attribute adds three indented lines under the Time line. An empty list prints only
        // the Time line.
        for(AttributeChange attribute : getAttributeChange()) {
            buf.append("\n"); //$NON-NLS-1$
            buf.append("         Attribute: "); //$NON-NLS-1$
            buf.append(attribute.getName());
            buf.append("\n"); //$NON-NLS-1$
            buf.append("           New value: "); //$NON-NLS-1$
            buf.append(attribute.getNewValue());
            buf.append("\n"); //$NON-NLS-1$
            buf.append("           Old value: "); //$NON-NLS-1$
            buf.append(attribute.getOldValue());
        }
        return buf.toString();
    }
}
