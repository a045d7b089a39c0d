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
 *   The following schema fragment specifies the expected content contained within this class.
 * </p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://hp.com/uca/expert/x733Alarm}AlarmBaseInterface">
 *       &lt;sequence>
 *         &lt;element ref="{http://hp.com/uca/expert/x733Alarm}sourceIdentifier" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rest" })
@XmlRootElement(name = "EndSynchronizationInterface")
public class EndSynchronizationInterface extends AlarmBaseInterface implements Serializable {
	// Must stay fixed for older serialized EndSynchronizationInterface instances to keep
	// deserializing.
	private static final long serialVersionUID = 12343L;
	// Entries must carry the sourceIdentifier QName in this namespace. Build them with
	// ObjectFactory.createEndSynchronizationInterfaceSourceIdentifier so the element name and
	// scope match this reference.
	@XmlElementRef(name = "sourceIdentifier", namespace = "http://hp.com/uca/expert/x733Alarm", type = JAXBElement.class, required = false)
	protected List<JAXBElement<String>> rest;

	/**
	 * Gets the value of the rest property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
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
	 * Objects of the following type(s) are allowed in the list {@link JAXBElement
	 * }{@code <}{@link String }{@code >}
	 * 
	 * 
	 */
	public List<JAXBElement<String>> getRest() {
		// Unlike the other lists in this package, this field starts as null and becomes a plain
		// ArrayList on first access. Until then nothing is marshalled for it.
		if (rest == null) {
			rest = new ArrayList<>();
		}
		// Live list with no copy-on-write, so concurrent modification during iteration can throw.
		return this.rest;
	}

}
