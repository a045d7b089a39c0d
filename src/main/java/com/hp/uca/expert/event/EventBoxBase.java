package com.hp.uca.expert.event;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class implements the Box design pattern to serialize the generic Events, by holding them as serialized strings.
 * The Box class is useful to hold any Event (descendant of Alarm or of any other class) and keep the required
 * infrastructure to LifeCycle implementers (EventBox.marshall, unmarshall) for any generic Event from any
 * scenario to traverse the different JVMs (marshalling & unmarshalling).
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "eventString"

})
@XmlRootElement(name = "EventBoxBase")
public class EventBoxBase implements Serializable {

	private static final long serialVersionUID = 12343L;

	@XmlElement(required = true)
	protected String eventString;
	@XmlAttribute(name = "eventClassName", required = true)
	protected String eventClassName;

    /**
     * Gets the value of the eventString property.
     *
     * @return possible object is {@link String }
     */
    public String getEventString() {
        return eventString;
    }

    /**
     * Sets the value of the eventString property.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setEventString(String value) {
        this.eventString = value;
    }

    /**
     * Gets the value of the eventClassName property.
     *
     * @return possible object is {@link String }
     */
    public String getEventClassName() {
        return eventClassName;
    }

    /**
     * Sets the value of the eventClassName property.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setEventClassName(String value) {
        this.eventClassName = value;
    }



}
