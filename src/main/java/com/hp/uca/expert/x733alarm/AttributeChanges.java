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
 *       &lt;sequence>
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}attributeChange" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "attributeChange" })
@XmlRootElement(name = "attributeChanges")
public class AttributeChanges implements Serializable {

	// Wraps the attributeChange elements. The schema wants at least one, but nothing here stops
	// the list from being empty.
	private final static long serialVersionUID = 12343L;
	@XmlElement(required = true)
	protected List<AttributeChange> attributeChange = new CopyOnWriteArrayList<AttributeChange>();

	/**
	 * Gets the value of the attributeChange property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the attributeChange property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAttributeChange().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AttributeChange }
	 * 
	 */
	public List<AttributeChange> getAttributeChange() {
		// Restores an empty copy-on-write list if the field was set to null; the initializer
		// normally makes this branch skip.
		if (attributeChange == null) {
			attributeChange = new CopyOnWriteArrayList<AttributeChange>();
		}
		return this.attributeChange;
	}

}
