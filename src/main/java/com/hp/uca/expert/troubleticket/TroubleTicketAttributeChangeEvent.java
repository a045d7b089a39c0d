/*
 * Declares a trouble-ticket attribute-change event that is identified by a ticket identifier and
 * carries the XML root element and type names for JAXB binding.
 */
package com.hp.uca.expert.troubleticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TroubleTicketAttributeChangeEvent")
@XmlRootElement(name = "troubleTicketAttributeChangeEvent")
public class TroubleTicketAttributeChangeEvent extends AbstractTroubleTicketChangeEvent {

	private static final long serialVersionUID = -4171353030007434968L;

	public TroubleTicketAttributeChangeEvent() {
	}

	public TroubleTicketAttributeChangeEvent(String identifier) {
		setIdentifier(identifier);
	}

	public static TroubleTicketAttributeChangeEvent unmarshal(String xml) {
		// Passing the concrete class selects the target type, so the result comes back as this
		// subclass without a cast here.
		return AbstractTroubleTicketChangeEvent.unmarshal(xml, TroubleTicketAttributeChangeEvent.class);
	}

}
