/*
 * Declares a trouble-ticket status-change event identified by ticket identifier, read from XML
 * through the parent's generic unmarshal and written back through the shared marshalling helper.
 */
package com.hp.uca.expert.troubleticket;

import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.troubleticket.jaxb.TroubleTicketMarshallingHelper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TroubleTicketStatusChangeEvent")
@XmlRootElement(name = "troubleTicketStatusChangeEvent")
public class TroubleTicketStatusChangeEvent extends AbstractTroubleTicketChangeEvent {

	private static final long serialVersionUID = 7533522385238568799L;

	public TroubleTicketStatusChangeEvent() {
	}

	public TroubleTicketStatusChangeEvent(String troubleTicketIdentifier) {
		setIdentifier(troubleTicketIdentifier);
	}

	public static TroubleTicketStatusChangeEvent unmarshal(String xml) {
		return AbstractTroubleTicketChangeEvent.unmarshal(xml, TroubleTicketStatusChangeEvent.class);
	}

	@Override
	public String marshal() {
		StringBuffer buffer = new StringBuffer();
		try {
			// The buffer the helper returns holds the XML, so it replaces the empty one passed in.
			buffer = TroubleTicketMarshallingHelper.INSTANCE.marshal(this, buffer);
		} catch (BundleMarshallingException e) {
			// The checked marshalling failure is rethrown unchecked with its cause, because
			// marshal() declares no exceptions.
			throw new RuntimeException(e);
		}
		return buffer.toString();
	}

}
