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
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}customField" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customField" })
@XmlRootElement(name = "customFields")
public class CustomFields implements Serializable {
	// Changing this value breaks deserialization of CustomFields instances stored or sent before
	// the change.
	private static final long serialVersionUID = 12343L;
	// required affects the schema only. An empty list marshals as a customFields element with no
	// children.
	@XmlElement(required = true)
	protected List<CustomField> customField = new CopyOnWriteArrayList<>();

	/**
	 * Gets the value of the customField property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list. Therefore
	 * any modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the customField
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCustomField().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CustomField }
	 * 
	 * 
	 */
	public List<CustomField> getCustomField() {
		// The getter recreates the list if it was set to null, so callers can always add to the
		// result.
		if (customField == null) {
			customField = new CopyOnWriteArrayList<CustomField>();
		}
		// Live copy-on-write list: iteration sees a snapshot and tolerates concurrent writes. Each
		// write copies the array, which gets costly for large lists.
		return this.customField;
	}

}
