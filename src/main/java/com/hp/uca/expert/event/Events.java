package com.hp.uca.expert.event;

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
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}EventBoxBase" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "eventBoxBase"

})
@XmlRootElement(name = "Events")

public class Events implements Serializable {

	private static final long serialVersionUID = 12343L;

    @XmlElement(name = "EventBoxBase", type = EventBox.class)
    protected List<EventBoxBase> eventBoxBase = new CopyOnWriteArrayList<EventBoxBase>();

    /**
     * Gets the value of the eventBoxBase property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the eventBoxBase property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getEventBoxBase().add(newEventBox);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link EventBoxBase }
     *
     *
     * @return live list of event boxes
     */
    public List<EventBoxBase> getEventBoxBase() {
        if (eventBoxBase == null) {
            eventBoxBase = new CopyOnWriteArrayList<EventBoxBase>();
        }
        return this.eventBoxBase;
    }
}
