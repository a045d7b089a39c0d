package com.hp.uca.expert.alarm;

import java.util.List;

/**
 * An attribute changes list timestamped by occurrence time.
 */
public interface TimeStampedAttributeChanges
{

    /**
     * allow to get the attributeChanges timestamped by occurrence time and clear itself
     * 
     * @return a list of attributeChange timestamped
     */
    public List<TimeStampedAttributeChange> getChangesAndClear();

    /**
     * allow to get the attributeChanges timestamped by occurrence time and NOT clear itself
     * 
     * @return a list of attributeChange timestamped
     */
    public List<TimeStampedAttributeChange> getChangesAndKeep();
    
    /**
     * empty the list and reset its changed flag
     */
    public void clearAndResetFlag();
}
