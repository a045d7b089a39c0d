/*
 * Models a request to delete a trouble ticket, carrying the identifier inherited from the base
 * event. It converts to and from XML through the shared marshalling helper, and its string forms
 * reuse the reflection-based style used by the ticket class.
 */
package com.hp.uca.expert.troubleticket;

import com.hp.uca.expert.event.DefaultEvent;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.troubleticket.internal.InternalToStringStyle;
import com.hp.uca.expert.troubleticket.jaxb.TroubleTicketMarshallingHelper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Trouble Ticket Delete event, identifying the Trouble Ticket to delete by its
 * identifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TroubleTicketDeleteEvent")
@XmlRootElement(name = "troubleTicketDeleteEvent")
public class TroubleTicketDeleteEvent extends DefaultEvent {
	
	private static final long serialVersionUID = -7138065759926929216L;

	
	/**
	 * Default Constructor
	 */
	public TroubleTicketDeleteEvent() {
	}

	/**
	 * @param troubleTicketIdentifier trouble ticket Identifier
	 */
	public TroubleTicketDeleteEvent(final String troubleTicketIdentifier) {
		setIdentifier(troubleTicketIdentifier);
	}

	/**
	 * @param xml XML
	 * 
	 * @return {@link TroubleTicketDeleteEvent}
	 */
	public static TroubleTicketDeleteEvent unmarshal(final String xml) {
		return TroubleTicketMarshallingHelper.INSTANCE.unmarshal(xml, TroubleTicketDeleteEvent.class);
	}

	@Override
	public String marshal() {
		// The helper receives an empty buffer and returns the one to read from, so the local
		// variable is reassigned rather than assumed to be filled in place.
		StringBuffer buffer = new StringBuffer();
		try {
			buffer = TroubleTicketMarshallingHelper.INSTANCE.marshal(this, buffer);
		} catch (BundleMarshallingException e) {
			// The marshalling failure is a checked exception, but marshal() declares none, so it
			// surfaces as an unchecked exception wrapping the cause.
			throw new RuntimeException(e);
		}
		return buffer.toString();
	}

	@Override
	public String toXMLString() {
		return marshal();
	}

	@Override
	public TroubleTicketDeleteEvent clone() throws CloneNotSupportedException {
		// Relies on the inherited clone and narrows the return type to this class.
		return (TroubleTicketDeleteEvent) super.clone();
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, new InternalToStringStyle());
	}

	@Override
	public String toFormattedString() {
		return toString();
	}
}
