package com.hp.uca.expert.alarm;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.x733alarm.AlarmAttributeValueChangeInterface;
import com.hp.uca.expert.x733alarm.AttributeChange;
import com.hp.uca.expert.x733alarm.AttributeChanges;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class for alarm attribute value change.
 * 
 */
@XmlRootElement
public class AlarmAttributeValueChange extends AlarmAttributeValueChangeInterface implements AlarmCommon {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7607701009217487273L;

	/** The logger. **/
	private static Logger log = LoggerFactory.getLogger(AlarmAttributeValueChange.class);

	/**
	 * Constructor.
	 */
	public AlarmAttributeValueChange() {
		super();
		// The attribute change list is never null after construction; readObject restores the same
		// rule after deserialization.
		setAttributeChanges(new AttributeChanges());
	}

	/**
	 * Constructor with pattern alarm AVChange argument.
	 * 
	 * @param originalAlarm
	 *            Alarm
	 */
	public AlarmAttributeValueChange(AlarmAttributeValueChange originalAlarm) {
		replaceAllFields(originalAlarm);
	}

	/**
	 * Replace all content of the destination alarm using all alarm attribute
	 * value change fields.
	 * 
	 * @param source
	 *            the AlarmAttributeValueChange object
	 */
	public void replaceAllFields(AlarmAttributeValueChange source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "replaceAllFields(AlarmAttributeValueChange, AlarmAttributeValueChange)");
		}
		super.replaceAllFields(source);
		this.replaceAdditionnalFields(source);
	}

	/**
	 * This overload copies only the common attributes, not the attribute changes. An argument of
	 * static type AlarmAttributeValueChange selects the more specific overload above.
	 */
	@Override
	public void replaceAllFields(AlarmCommonAttributes source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "replaceAllFields(AlarmCommonAttributes)");
		}
		super.replaceAllFields(source);
	}

	/**
	 * This method is used to copy all attributes of AlarmAttributeValueChange
	 * class.
	 * 
	 * @param source
	 *            the AlarmAttributeValueChange object
	 */
	public void replaceAdditionnalFields(AlarmAttributeValueChange source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "replaceAllFields(AlarmAttributeValueChange, AlarmAttributeValueChange)");
		}
		// replace attributeChanges:
		AttributeChanges sourceAttributesChanges = source.getAttributeChanges();
		// Builds a new list with new AttributeChange entries, so later edits to this object's
		// entries do not reach the source. A null source list yields an empty list, not null.
		AttributeChanges destinationAttributesChanges = new AttributeChanges();
		if (sourceAttributesChanges != null) {
			AttributeChange destinationAttributeChange = null;
			for (AttributeChange sourceAttributeChange : sourceAttributesChanges.getAttributeChange()) {
				destinationAttributeChange = new AttributeChange();
				destinationAttributeChange.setName(sourceAttributeChange.getName());
				destinationAttributeChange.setNewValue(sourceAttributeChange.getNewValue());
				destinationAttributeChange.setOldValue(sourceAttributeChange.getOldValue());
				destinationAttributesChanges.getAttributeChange().add(destinationAttributeChange);
			}
		}
		setAttributeChanges(destinationAttributesChanges);
	}

	@Override
	public AlarmAttributeValueChange clone() throws CloneNotSupportedException {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "clone()");
		}
		AlarmAttributeValueChange clone = null;
		clone = (AlarmAttributeValueChange) super.clone();
		// Gives the clone its own attribute change list rather than the one held by this object.
		clone.replaceAdditionnalFields(this);
		return clone;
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

	/**
	 * Read the data from the ObjectInputStream.
	 * 
	 * @param ois
	 *            stream
	 * @throws ClassNotFoundException
	 *             if a class of a serialized object cannot be found
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		// Verify AttributeChanges:
		if (getAttributeChanges() == null) {
			setAttributeChanges(new AttributeChanges());
		}
	}
}
