/*
 * Event with no fields of its own, written as a syncMarker root element through the shared
 * TroubleTicketMarshallingHelper instance and read back with unmarshal. Its text form comes from
 * ReflectionToStringBuilder, and toXMLString returns the same XML as marshal.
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
 * A marker event carrying no data, used to signal a synchronization point.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="SyncMarker")
@XmlRootElement(name="syncMarker")
public class SyncMarker extends DefaultEvent {

    private static final long serialVersionUID = 6606198375235412142L;

	@Override
	public SyncMarker clone() throws CloneNotSupportedException {
		// Adds nothing to the parent's clone beyond narrowing the return type, since this class
		// declares no instance fields.
		return (SyncMarker) super.clone();
	}    

    public static SyncMarker unmarshal(String xml) {
		return TroubleTicketMarshallingHelper.INSTANCE.unmarshal(xml, SyncMarker.class);
	}
    
    @Override
    public String marshal(){
    	StringBuffer buffer = new StringBuffer();
    	try {
			buffer = TroubleTicketMarshallingHelper.INSTANCE.marshal(this, buffer);
		} catch (BundleMarshallingException e) {
			// Rethrows the checked failure unchecked with it as the cause, so callers of marshal
			// see a RuntimeException.
			throw new RuntimeException(e);
		}
    	return buffer.toString();
    }
    
    @Override
    public String toXMLString() {
		return marshal();
	}
    
    @Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, new InternalToStringStyle());
	}

    @Override
    public String toFormattedString(){
    	return toString();
    }


}
