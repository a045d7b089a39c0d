package com.hp.uca.expert.event;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.hp.uca.expert.event package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

    /**
     * Create a new Events object.
     *
     * @return Events object.
     */
    public Events createEvents() {
		return new Events();
	}


    /**
     * Create a new EventBoxBase object.
     *
     * @return an EventBox object.
     */
    public EventBoxBase createEventBoxBase() {
		return new EventBox();
	}




}
