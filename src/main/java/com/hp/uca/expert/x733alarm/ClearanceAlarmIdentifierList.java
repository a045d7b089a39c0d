package com.hp.uca.expert.x733alarm;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of uniquely identified alarms.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}alarmIdentifier" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"alarmIdentifier" })
@XmlRootElement(name = "clearanceAlarmIdentifierList")
public class ClearanceAlarmIdentifierList implements Serializable {
	// Bumping this number stops instances serialized earlier from being deserialized. The other
	// types in this package use the same value, but the check is per class.
	private static final long serialVersionUID = 12343L;
	// required only marks the element as mandatory in a generated schema. An empty list still
	// marshals, just with no alarmIdentifier children.
	@XmlElement(required = true)
	protected List<AlarmIdentifier> alarmIdentifier = new CopyOnWriteArrayList<>();

	/**
	 * Gets the value of the alarmIdentifier property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the alarmIdentifier property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAlarmIdentifier().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link com.hp.uca.expert.x733alarm.AlarmIdentifier }
	 * 
	 * 
	 */
	public List<com.hp.uca.expert.x733alarm.AlarmIdentifier> getAlarmIdentifier() {
		// The field is protected and can be reassigned, so the getter never hands back null. A
		// replacement list is again copy-on-write, so iteration behaves the same as with the
		// initial list.
		if (alarmIdentifier == null) {
			alarmIdentifier = new CopyOnWriteArrayList<com.hp.uca.expert.x733alarm.AlarmIdentifier>();
		}
		// Returns the live list, so callers change this object directly. Iterators work on a
		// snapshot and never throw ConcurrentModificationException, but every add or remove copies
		// the whole backing array.
		return this.alarmIdentifier;
	}

}
