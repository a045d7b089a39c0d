/*
 * Represents an alarm deletion event and keeps its two time forms, timeInMilliseconds and
 * alarmRaisedTime, in step whichever one is set. The copy methods copy identity, text, operator
 * state, source and time values, and rebuild the originating managed entity structure entry by
 * entry. Deserialization recomputes the millisecond time from the raised time that was read, and
 * the formatting and field lookups all go through AlarmHelper.
 */
package com.hp.uca.expert.alarm;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.x733alarm.AlarmDeletionInterface;
import com.hp.uca.expert.x733alarm.ClassInstance;
import com.hp.uca.expert.x733alarm.OriginatingManagedEntityStructure;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class for alarm deletion.
 * 
 */
@XmlRootElement
public class AlarmDeletion extends AlarmDeletionInterface implements AlarmCommon {

    /**
     * The serial UID.
     */
    private static final long serialVersionUID = 3970894128898611976L;

    /** The logger. **/
    private static Logger log = LoggerFactory.getLogger(AlarmDeletion.class);

    /**
     * Empty constructor.
     */
    public AlarmDeletion() {
        super();
    }

    /**
     * This constructor takes over all of the attribute values from another
     * alarm deletion.
     * 
     * @param originalAlarm
     *            the original alarm deletion
     */
    public AlarmDeletion(AlarmDeletion originalAlarm) {
        // Overload resolution picks replaceAllFields(AlarmDeletion), because it is more specific
        // than the AlarmCommonAttributes version.
        replaceAllFields(originalAlarm);
    }

    /**
     * Replace all content of the destination alarm using all alarm deletion
     * fields.
     * 
     * @param source
     *            the alarm deletion
     */
    public void replaceAllFields(AlarmDeletion source) {
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "replaceAllFields(AlarmDeletion)");
        }
        super.replaceAllFields(source);
        setIdentifier(source.getIdentifier());
        setAdditionalText(source.getAdditionalText());
        setOperatorState(source.getOperatorState());
        setOriginatingManagedEntity(source.getOriginatingManagedEntity());
        // When the source has no structure, the structure already held by this object stays as it
        // was and is not set to null.
        if (source.getOriginatingManagedEntityStructure() != null) {
            OriginatingManagedEntityStructure originatingManagedEntityStructure = new OriginatingManagedEntityStructure();
            setOriginatingManagedEntityStructure(originatingManagedEntityStructure);
            ClassInstance classInstance = null;
            // A new ClassInstance is made for each entry, so later edits to the copied list or its
            // entries do not reach the source.
            for (ClassInstance refClassInstance : source.getOriginatingManagedEntityStructure().getClassInstance()) {
                classInstance = new ClassInstance();
                classInstance.setClazz(refClassInstance.getClazz());
                classInstance.setInstance(refClassInstance.getInstance());
                originatingManagedEntityStructure.getClassInstance().add(classInstance);
            }
        }
        setSourceIdentifier(source.getSourceIdentifier());
        setTargetValuePack(source.getTargetValuePack());
        // This is the overriding setter below, so alarmRaisedTime is rebuilt from the copied
        // milliseconds. Because this call runs last, the source's millisecond value decides the
        // final raised time.
        setTimeInMilliseconds(source.getTimeInMilliseconds());
    }

    /**
     * Runs the same copy steps as the AlarmDeletion overload. Overload resolution picks this one
     * when the argument's static type is AlarmCommonAttributes.
     */
    public void replaceAllFields(AlarmCommonAttributes source) {
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "replaceAllFields(AlarmCommonAttributes)");
        }
        super.replaceAllFields(source);
        setIdentifier(source.getIdentifier());
        setAdditionalText(source.getAdditionalText());
        setOperatorState(source.getOperatorState());
        setOriginatingManagedEntity(source.getOriginatingManagedEntity());
        if (source.getOriginatingManagedEntityStructure() != null) {
            OriginatingManagedEntityStructure originatingManagedEntityStructure = new OriginatingManagedEntityStructure();
            setOriginatingManagedEntityStructure(originatingManagedEntityStructure);
            ClassInstance classInstance = null;
            for (ClassInstance refClassInstance : source.getOriginatingManagedEntityStructure().getClassInstance()) {
                classInstance = new ClassInstance();
                classInstance.setClazz(refClassInstance.getClazz());
                classInstance.setInstance(refClassInstance.getInstance());
                originatingManagedEntityStructure.getClassInstance().add(classInstance);
            }
        }
        setSourceIdentifier(source.getSourceIdentifier());
        setTargetValuePack(source.getTargetValuePack());
        setTimeInMilliseconds(source.getTimeInMilliseconds());
    }

    /**
     * Get the alarm date.
     * 
     * @return Date the date of the alarm
     */
    public Date getDateTimestamp() {
        // A new Date is built from the stored milliseconds on each call, so changes a caller makes
        // to it do not touch this alarm.
        return new Date(this.timeInMilliseconds);
    }

    @Override
    public AlarmDeletion clone() throws CloneNotSupportedException {
        if (log.isTraceEnabled()) {
            LogHelper.method(log, "clone()");
        }
        // Returns the result of super.clone() as is. Unlike replaceAllFields, nothing is rebuilt
        // here, including the managed entity structure.
        return (AlarmDeletion) super.clone();
    }

    @Override
    public void setTimeInMilliseconds(long timeInMilliseconds) {
        this.timeInMilliseconds = timeInMilliseconds;
        // Set also the AlarmRaisedTime for XML coherence
        GregorianCalendar gc = new GregorianCalendar();
        // Example: 0 gives the epoch instant, expressed in the JVM default time zone and carrying
        // that zone's offset in the XML calendar.
        gc.setTimeInMillis(timeInMilliseconds);
        DatatypeFactory dtf;
        try {
            dtf = DatatypeFactory.newInstance();
            XMLGregorianCalendar xgc = dtf.newXMLGregorianCalendar(gc);
            // Calls the parent setter directly, because this class's override would only convert
            // the calendar back into the same milliseconds.
            super.setAlarmRaisedTime(xgc);
        } catch (DatatypeConfigurationException e) {
            // Here timeInMilliseconds has already been updated, but alarmRaisedTime keeps its
            // previous value.
            log.warn("Cannot set event time");
        }
    }

    @Override
    public void setAlarmRaisedTime(XMLGregorianCalendar time) {
        // A null time leaves timeInMilliseconds unchanged, while the raised time itself is still
        // set to null.
        if (time != null) {
            // The calendar is converted to epoch milliseconds, so the time-zone offset is taken
            // into account. For example, noon at +01:00 gives the same milliseconds as 11:00 UTC.
            GregorianCalendar c = time.toGregorianCalendar();
            Date date = c.getTime();
            this.timeInMilliseconds = date.getTime();
        }
        super.setAlarmRaisedTime(time);
    }

    @Override
    public String toString() {
        return AlarmHelper.toBasicBuffer(this).toString();
    }

    @Override
    public String toXMLString() {
        return AlarmHelper.toStringBuffer(this).toString();
    }

    @Override
    public String toFormattedString() {
        return AlarmHelper.toFormattedStringBuffer(this).toString();
    }

    @Override
    public String getStringField(String fieldName) throws UnknowEventFieldException {
        return AlarmHelper.getAlarmStringField(this, fieldName);
    }

    @Override
    public XMLGregorianCalendar getDateField(String fieldName) throws UnknowEventFieldException {
        return AlarmHelper.getAlarmDateField(this, fieldName);
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        // Afterward the raised time is passed back through this class's setter, so
        // timeInMilliseconds matches it again. If the raised time read is null, timeInMilliseconds
        // keeps its deserialized value.
        ois.defaultReadObject();
        // Recompute timeInMilliseconds from the deserialized raised time
        setAlarmRaisedTime(this.getAlarmRaisedTime());
    }
}
