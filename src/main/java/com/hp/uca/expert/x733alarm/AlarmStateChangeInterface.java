package com.hp.uca.expert.x733alarm;

import com.hp.uca.expert.alarm.AlarmCommonAttributes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://hp.com/uca/expert/x733Alarm}alarmCommonAttributesInterface">
 *       &lt;sequence>
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}attributeChanges" minOccurs="0"/>
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}clearanceAlarmIdentifierList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "attributeChanges",
		"clearanceAlarmIdentifierList" })
@XmlRootElement(name = "AlarmStateChangeInterface")
public class AlarmStateChangeInterface extends AlarmCommonAttributes implements
		Serializable {

	// Builds on AlarmCommonAttributes like the value-change type, but both of its own elements are
	// optional, so either getter may return null.
	private final static long serialVersionUID = 12343L;
	protected AttributeChanges attributeChanges;
	// Written after attributeChanges as propOrder fixes. Swapping the two entries there changes
	// the element order in the XML.
	protected ClearanceAlarmIdentifierList clearanceAlarmIdentifierList;

	/**
	 * Gets the value of the attributeChanges property.
	 * 
	 * @return possible object is {@link AttributeChanges }
	 * 
	 */
	public AttributeChanges getAttributeChanges() {
		return attributeChanges;
	}

	/**
	 * Sets the value of the attributeChanges property.
	 * 
	 * @param value
	 *            allowed object is {@link AttributeChanges }
	 * 
	 */
	public void setAttributeChanges(AttributeChanges value) {
		this.attributeChanges = value;
	}

	/**
	 * Gets the value of the clearanceAlarmIdentifierList property.
	 * 
	 * @return possible object is {@link ClearanceAlarmIdentifierList }
	 * 
	 */
	public ClearanceAlarmIdentifierList getClearanceAlarmIdentifierList() {
		return clearanceAlarmIdentifierList;
	}

	/**
	 * Sets the value of the clearanceAlarmIdentifierList property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link ClearanceAlarmIdentifierList }
	 * 
	 */
	public void setClearanceAlarmIdentifierList(
			ClearanceAlarmIdentifierList value) {
		this.clearanceAlarmIdentifierList = value;
	}

}
