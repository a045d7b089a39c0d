package com.hp.uca.expert.alarm;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.x733alarm.AlarmIdentifier;
import com.hp.uca.expert.x733alarm.AlarmStateChangeInterface;
import com.hp.uca.expert.x733alarm.AttributeChange;
import com.hp.uca.expert.x733alarm.AttributeChanges;
import com.hp.uca.expert.x733alarm.ClearanceAlarmIdentifierList;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The <code>AlarmStateChange</code> class defines an event carrying a list of cleared alarm identifiers and a list of attribute changes.
 */
@XmlRootElement
public class AlarmStateChange extends AlarmStateChangeInterface implements AlarmCommon
{
    private static final long serialVersionUID = 2301285961489484653L;
    /** The logger of the class AlarmStateChange */
    private static Logger log = LoggerFactory.getLogger(AlarmStateChange.class);

    /**
     * constructor
     */
    public AlarmStateChange()
    {
        // The default constructor starts with empty, non-null lists. A fresh instance therefore
        // fails isValidClearanceAlarm() instead of throwing, and callers can append identifiers or
        // changes directly.
        setClearanceAlarmIdentifierList(new ClearanceAlarmIdentifierList());
        setAttributeChanges(new AttributeChanges());
    }

    /**
     * constructor with <code>AlarmStateChange</code> attibutes copy
     * 
     * @param originalAlarm originalAlarm
     */
    public AlarmStateChange(AlarmStateChange originalAlarm)
    {
        // The lists are not created here. replaceAllFields installs fresh ones built from
        // originalAlarm, which must not be null because its getters are dereferenced.
        replaceAllFields(originalAlarm);
    }

    /**
     * copy all the <code>AlarmStateChange</code> attributes values into this alarm
     * 
     * @param source the source alarm
     */
    public void replaceAllFields(AlarmStateChange source)
    {
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "replaceAllFields(AlarmStateChange)"); //$NON-NLS-1$
        }
        // Common attributes are copied first, then the source indicator, then the clearance
        // identifiers and attribute changes.
        super.replaceAllFields(source);
        setSourceIndicator(source.getSourceIndicator());
        // This runs on every copy, so this alarm always ends with non-null lists of its own.
        replaceAdditionnalFields(source);
    }

    /**
     * This methods call the superclass's replaceAllFields(AlarmCommonAttributes).<br/>
     * If this method is used, the additional fields of <code>AlarmStateChange</code> are not copied.
     * 
     * @param source the source alarm
     */
    @Override
    public void replaceAllFields(AlarmCommonAttributes source)
    {
        // Java picks an overload by the argument's static type. An AlarmStateChange passed as
        // AlarmCommonAttributes lands here and keeps its own source indicator and lists.
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "replaceAllFields(AlarmCommonAttributes)"); //$NON-NLS-1$
        }
        super.replaceAllFields(source);
    }

    /**
     * copy all the non-common attributes of the <code>source</code> into this alarm.
     * 
     * @param source the source alarm
     */
    public void replaceAdditionnalFields(AlarmStateChange source)
    {
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "replaceAllFields(AlarmStateChange)"); //$NON-NLS-1$
        }
        // Each identifier is rebuilt with only its id, so this alarm never shares AlarmIdentifier
        // objects with source. A null source list gives an empty list, not null.
        ClearanceAlarmIdentifierList sourceClearanceAlarmIdentifierList = source.getClearanceAlarmIdentifierList();
        ClearanceAlarmIdentifierList destinationClearanceAlarmIdentifierList = new ClearanceAlarmIdentifierList();
        if (sourceClearanceAlarmIdentifierList != null) {
            AlarmIdentifier destinationAlarmIdentifier = null;
            for (AlarmIdentifier sourceAlarmIdentifier : sourceClearanceAlarmIdentifierList.getAlarmIdentifier()) {
                destinationAlarmIdentifier = new AlarmIdentifier();
                destinationAlarmIdentifier.setId(sourceAlarmIdentifier.getId());
                destinationClearanceAlarmIdentifierList.getAlarmIdentifier().add(destinationAlarmIdentifier);
            }
        }
        // This replaces rather than merges, so identifiers this alarm held before are dropped.
        setClearanceAlarmIdentifierList(destinationClearanceAlarmIdentifierList);
        AttributeChanges sourceAttributesChanges = source.getAttributeChanges();
        AttributeChanges destinationAttributesChanges = new AttributeChanges();
        if (sourceAttributesChanges != null) {
            AttributeChange destinationAttributeChange = null;
            // Each change is rebuilt from its name, new value and old value only. Later edits to
            // either alarm's changes do not reach the other.
            for (AttributeChange sourceAttributeChange : sourceAttributesChanges.getAttributeChange()) {
                destinationAttributeChange = new AttributeChange();
                destinationAttributeChange.setName(sourceAttributeChange.getName());
                destinationAttributeChange.setNewValue(sourceAttributeChange.getNewValue());
                destinationAttributeChange.setOldValue(sourceAttributeChange.getOldValue());
                destinationAttributesChanges.getAttributeChange().add(destinationAttributeChange);
            }
        }
        // This also replaces the previous changes; a null source list leaves an empty list.
        setAttributeChanges(destinationAttributesChanges);
    }

    /**
     * override the <code>clone()</code> method
     * 
     * @return a clone of this instance/object
     */
    @Override
    public AlarmStateChange clone()
        throws CloneNotSupportedException {
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "clone()"); //$NON-NLS-1$
        }
        AlarmStateChange clone = null;
        // The clone then gets its own copies of both lists, rebuilt from this alarm, so editing
        // the clone's lists leaves this alarm unchanged.
        clone = (AlarmStateChange) super.clone();
        clone.replaceAdditionnalFields(this);
        return clone;
    }

    /**
     * check that all the required attributes are initialized for a clearance alarm.<br/>
     * The mandatory attributes are:
     * <ul>
     * <li>the clearance alarm identifier list</li>
     * </ul>
     * 
     * @return true or false
     */
    public boolean isValidClearanceAlarm()
    {
        if (log.isTraceEnabled()) {
            LogHelper.enter(log, "isValidClearanceAlarm()", this.getIdentifier()); //$NON-NLS-1$
        }
        boolean value;
        // Valid only when the list exists and holds at least one identifier. The empty list from
        // the default constructor or from readObject counts as invalid.
        value =
            getClearanceAlarmIdentifierList() != null && getClearanceAlarmIdentifierList().getAlarmIdentifier() != null
            && !getClearanceAlarmIdentifierList().getAlarmIdentifier().isEmpty();
        if (log.isTraceEnabled()) {
            LogHelper.exit(log, "isValidClearanceAlarm()", String.valueOf(value)); //$NON-NLS-1$
        }
        return value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return (AlarmHelper.toBasicBuffer(this)).toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.uca.expert.alarm.AlarmCommonAttributes#toXMLString()
     */
    @Override
    public String toXMLString()
    {
        return (AlarmHelper.toStringBuffer(this)).toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.uca.expert.alarm.AlarmCommonAttributes#toFormattedString()
     */
    @Override
    public String toFormattedString()
    {
        return (AlarmHelper.toFormattedStringBuffer(this)).toString();
    }

    /**
     * @param fieldName the field whose value the method must return
     * @return a string representation of the event's field whose name is fieldName
     * @throws UnknowEventFieldException if the field is not a String-related one
     */
    @Override
    public String getStringField(String fieldName)
        throws UnknowEventFieldException {
        return AlarmHelper.getAlarmStringField(this, fieldName);
    }

    /**
     * @param fieldName the field whose value the method must return
     * @return a date representation of the event's field whose name is fieldName
     * @throws UnknowEventFieldException if the field is not a Date-related one
     */
    @Override
    public XMLGregorianCalendar getDateField(String fieldName)
        throws UnknowEventFieldException {
        return AlarmHelper.getAlarmDateField(this, fieldName);
    }

    /**
     * Used in deserialization step to provide default values.
     * 
     * @param ois input stream
     * @throws ClassNotFoundException ClassNotFoundException
     * @throws IOException IOException
     */
    private void readObject(ObjectInputStream ois)
        throws ClassNotFoundException, IOException {
        // Java serialization calls this private hook. After the default read, missing lists are
        // replaced by empty ones, so the non-null rule from the constructor also holds for
        // deserialized instances.
        ois.defaultReadObject();
        if (getClearanceAlarmIdentifierList() == null) {
            setClearanceAlarmIdentifierList(new ClearanceAlarmIdentifierList());
        }
        if (getAttributeChanges() == null) {
            setAttributeChanges(new AttributeChanges());
        }
    }
}
