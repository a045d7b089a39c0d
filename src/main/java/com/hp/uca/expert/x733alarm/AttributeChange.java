package com.hp.uca.expert.x733alarm;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="oldValue" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="newValue" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "attributeChange")
public class AttributeChange implements Serializable {

	/**
	 * One changed attribute, given by its name, old value and new value. All three are XML
	 * attributes of attributeChange, not child elements, and are kept as strings whatever the
	 * attribute's real type is.
	 */
	private final static long serialVersionUID = 12343L;
	/**
	 * The required flag marks the attribute only in the generated schema. An absent attribute
	 * unmarshals to null.
	 */
	@XmlAttribute(name = "oldValue", required = true)
	protected String oldValue;
	@XmlAttribute(name = "newValue", required = true)
	protected String newValue;
	@XmlAttribute(name = "name", required = true)
	protected String name;

	/**
	 * Gets the value of the oldValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOldValue() {
		return oldValue;
	}

	/**
	 * Sets the value of the oldValue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOldValue(String value) {
		this.oldValue = value;
	}

	/**
	 * Gets the value of the newValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNewValue() {
		return newValue;
	}

	/**
	 * Sets the value of the newValue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNewValue(String value) {
		this.newValue = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

}
