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
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}classInstance" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "classInstance" })
@XmlRootElement(name = "originatingManagedEntityStructure")
public class OriginatingManagedEntityStructure implements Serializable {
	// Any change makes previously serialized instances of this class fail to deserialize.
	private static final long serialVersionUID = 12343L;
	// required is schema-only. An empty list marshals with no classInstance children.
	@XmlElement(required = true)
	protected List<ClassInstance> classInstance = new CopyOnWriteArrayList<>();

	/**
	 * Gets the value of the classInstance property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE>
	 * method for the classInstance property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getClassInstance().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ClassInstance }
	 * 
	 * 
	 */
	public List<ClassInstance> getClassInstance() {
		// The field is protected and may be set to null, so the getter rebuilds it to keep the
		// add-through-getter contract.
		if (classInstance == null) {
			classInstance = new CopyOnWriteArrayList<ClassInstance>();
		}
		// Live copy-on-write list: readers iterate a snapshot, and each modification copies all
		// elements.
		return this.classInstance;
	}

}
