package com.hp.uca.expert.alarm.internal;

import com.hp.uca.expert.alarm.TimeStampedAttributeChange;
import com.hp.uca.expert.alarm.TimeStampedAttributeChanges;
import com.hp.uca.expert.x733alarm.AttributeChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects timestamped attribute changes. hasChanged records whether any were added since the last
 * clear.
 */
public final class TimeStampedAttributeChangesImpl implements TimeStampedAttributeChanges, Cloneable
{
    /** the list of <code>TimeStampedAttributeChange</code> */
    private List<TimeStampedAttributeChange> list;

    /** was any TimeStampedAttributeChange added since last clear? */
    protected volatile boolean hasChanged = false;

    /**
     * default constructor
     */
    public TimeStampedAttributeChangesImpl()
    {
        // A synchronized list makes single add and clear calls atomic. Iterating still needs a
        // lock on the list itself, which the methods below take.
        list = Collections.synchronizedList(new ArrayList<TimeStampedAttributeChange>());
    }

    /* (non-Javadoc)
     * @see com.hp.uca.expert.alarm.TimeStampedAttributeChanges#getChangesAndClear()
     */
    @Override
    public List<TimeStampedAttributeChange> getChangesAndClear()
    {
        // The caller gets a new list holding the same elements, so changing it does not touch this
        // one.
        List<TimeStampedAttributeChange> ret = new ArrayList<TimeStampedAttributeChange>();
        // The lock is held across copy and clear, so an add cannot slip in between and be lost
        // unreturned.
        synchronized(getList()){
            for(TimeStampedAttributeChange timeStampedAttributeChange: getList()){
                ret.add(timeStampedAttributeChange);
            }
            // clearAndResetFlag takes the same monitor again. Java monitors are reentrant, so this
            // does not block.
            clearAndResetFlag();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.hp.uca.expert.alarm.TimeStampedAttributeChanges#getChangesAndKeep()
     */
    @Override
    public List<TimeStampedAttributeChange> getChangesAndKeep()
    {
        // Same snapshot as getChangesAndClear, but the list and the flag stay as they are.
        List<TimeStampedAttributeChange> ret = new ArrayList<TimeStampedAttributeChange>();
        synchronized(getList()){
            for(TimeStampedAttributeChange timeStampedAttributeChange: getList()){
                ret.add(timeStampedAttributeChange);
            }
        }
        return ret;
    }

    /**
     * encapsulate the call to the <code>List.add</code> method.
     * 
     * @param timeStampedAttributeChange the object to add in the list
     */
    public void add(TimeStampedAttributeChange timeStampedAttributeChange)
    {
        // Under the list's monitor, as in clearAndResetFlag, so a clear cannot fall between the add
        // and the flag.
        synchronized(getList()){
            getList().add(timeStampedAttributeChange);
            setHasChanged(true);
        }
    }

    /**
     * add a new <code>TimeStampedAttributeChange</code> object into the <code>list</code>
     * 
     * @param attributeChange the list of attributes
     * @param timestamp attribute change times
     */
    public void add(List<AttributeChange> attributeChange, long timestamp)
    {
        synchronized(getList()){
            getList().add(new TimeStampedAttributeChange(attributeChange, timestamp));
            setHasChanged(true);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public TimeStampedAttributeChangesImpl clone() throws CloneNotSupportedException 
    {
        TimeStampedAttributeChangesImpl clone = null;
        // Object.clone copies the list reference, so the clone gets its own synchronized list.
        // Otherwise both would share it.
        clone = (TimeStampedAttributeChangesImpl) super.clone();
        clone.list = Collections.synchronizedList(new ArrayList<TimeStampedAttributeChange>());
        synchronized(getList()){
            for(TimeStampedAttributeChange timeStampedAttributeChange: getList()){
                // The elements themselves are shared with the clone. Each add also sets the
                // clone's flag to true.
                clone.add(timeStampedAttributeChange);
            }
        }
        // This must follow the loop, since the adds above forced the flag to true; it restores the
        // original's value.
        clone.hasChanged = hasChanged;
        return clone;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        StringBuilder buf = new StringBuilder();
        synchronized(getList()){
            // An empty list still prints one arrow line, so the output always has at least one
            // entry.
            if(getList().isEmpty()){
                buf.append("\n      -> "); //$NON-NLS-1$
            } else {
                for(TimeStampedAttributeChange timeStampedAttributeChange: getList()){
                    buf.append("\n      -> "); //$NON-NLS-1$
                    buf.append(timeStampedAttributeChange);
                }
            }
        }
        return buf.toString();
    }

    private List<TimeStampedAttributeChange> getList()
    {
        return list;
    }

    /**
     * @return whether this attribute changes list is marked as updated or not
     */
    public boolean isHasChanged()
    {
        return hasChanged;
    }

    /**
     * update the hasChanged boolean
     * 
     * @param hasChanged the change status
     */
    public void setHasChanged(boolean hasChanged)
    {
        this.hasChanged = hasChanged;
    }

    /* (non-Javadoc)
     * @see com.hp.uca.expert.alarm.TimeStampedAttributeChanges#clearAndResetFlag()
     */
    @Override
    public void clearAndResetFlag() 
    { 
        // The list is emptied and the flag reset under the list's monitor, so locked iterations
        // never see a half-cleared list.
        synchronized(getList()){
            getList().clear();
            setHasChanged(false);
        }
    }
}
