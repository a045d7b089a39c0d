package com.hp.uca.expert.x733alarm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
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
 *     &lt;extension base="{http://hp.com/uca/expert/x733Alarm}alarmBaseInterface">
 *       &lt;sequence maxOccurs="unbounded">
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rest", })
@XmlRootElement(name = "BeginSynchronizationInterface")
public class BeginSynchronizationInterface extends AlarmBaseInterface implements Serializable {

	// Extra content is kept as raw sourceIdentifier elements in the x733Alarm namespace. Each one
	// is wrapped in a JAXBElement, which keeps its element name.
	private final static long serialVersionUID = 12343L;
	@XmlElementRef(name = "sourceIdentifier", namespace = "http://hp.com/uca/expert/x733Alarm", type = JAXBElement.class, required = false)
	protected List<JAXBElement<String>> rest;

	/**
	 * Gets the value of the rest property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the rest property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRest().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link JAXBElement }{@code <}{@link String }{@code >} {@link JAXBElement
	 * }{@code <}{@link String }{@code >}
	 * 
	 * 
	 */
	public List<JAXBElement<String>> getRest() {
		// Created lazily as a plain ArrayList, unlike the copy-on-write lists elsewhere, so
		// concurrent writers need their own locking. The field stays null until first access.
		if (rest == null) {
			rest = new ArrayList<JAXBElement<String>>();
		}
		return this.rest;
	}

}
