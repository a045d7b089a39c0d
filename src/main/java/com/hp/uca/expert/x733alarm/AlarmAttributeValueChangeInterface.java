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
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}attributeChanges"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "attributeChanges" })
@XmlRootElement(name = "AlarmAttributeValueChangeInterface")
public class AlarmAttributeValueChangeInterface extends
		AlarmCommonAttributes implements Serializable {

	// Inherited attributes come from AlarmCommonAttributes in the alarm package. This class adds
	// only attributeChanges, which is written after the inherited elements.
	private final static long serialVersionUID = 12343L;
	// Null until set or unmarshalled; nothing here creates an empty AttributeChanges.
	protected AttributeChanges attributeChanges;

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

}
