package com.hp.uca.expert.x733alarm;

import com.hp.uca.expert.event.BasicEvent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for alarmBaseInterface complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="alarmBaseInterface">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="identifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sourceIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="alarmRaisedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="targetValuePack" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alarmBaseInterface", propOrder = { "identifier", "sourceIdentifier",
		"alarmRaisedTime" ,
		"targetValuePack"
})
@XmlSeeAlso({ AlarmCommonAttributesInterface.class,
		BeginSynchronizationInterface.class, EndSynchronizationInterface.class,
		AlarmDeletionInterface.class })
public class AlarmBaseInterface extends BasicEvent implements Serializable {

	// Root of the alarm event types. @XmlSeeAlso pulls the listed subclasses into any JAXB context
	// built from this class. Fields are bound directly and propOrder fixes their element order, so
	// renaming a field means updating propOrder too.
	private final static long serialVersionUID = 12343L;
	// Required only in the generated schema. Unmarshalling without schema validation leaves the
	// field null when the element is absent.
	@XmlElement(required = true)
	protected String identifier;
	@XmlElement(required = true)
	protected String sourceIdentifier;
	// Optional element, so this may be null.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar alarmRaisedTime;
	protected String targetValuePack;

	/**
	 * Gets the value of the identifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Sets the value of the identifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdentifier(String value) {
		this.identifier = value;
	}

	/**
	 * Gets the value of the sourceIdentifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getSourceIdentifier() {
		return sourceIdentifier;
	}

	/**
	 * Sets the value of the sourceIdentifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceIdentifier(String value) {
		this.sourceIdentifier = value;
	}

	/**
	 * Gets the value of the alarmRaisedTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getAlarmRaisedTime() {
		return alarmRaisedTime;
	}

	/**
	 * Sets the value of the alarmRaisedTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setAlarmRaisedTime(XMLGregorianCalendar value) {
		this.alarmRaisedTime = value;
	}
	
	// Overrides BasicEvent. The XML binding goes through the field, not this accessor.
	@Override
	public String getTargetValuePack() {
		return targetValuePack;
	}
	
	@Override
	public void setTargetValuePack(String targetValuePack) {
		this.targetValuePack = targetValuePack;
	}

}
