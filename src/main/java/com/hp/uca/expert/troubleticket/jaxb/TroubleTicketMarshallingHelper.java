/*
 * Single shared helper that turns XML strings back into trouble-ticket objects. Its private
 * constructor registers a marshalling bundle for each of five classes, and unmarshal then looks up
 * the bundle for the requested class and parses the string with it.
 */
package com.hp.uca.expert.troubleticket.jaxb;

import com.hp.uca.expert.marshal.GenericHelper;
import com.hp.uca.expert.marshal.MarshallingBundle;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;
import com.hp.uca.expert.troubleticket.SyncMarker;
import com.hp.uca.expert.troubleticket.TroubleTicket;
import com.hp.uca.expert.troubleticket.TroubleTicketAttributeChangeEvent;
import com.hp.uca.expert.troubleticket.TroubleTicketDeleteEvent;
import com.hp.uca.expert.troubleticket.TroubleTicketStatusChangeEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TroubleTicketMarshallingHelper extends GenericHelper {
	
	private static Logger log = LoggerFactory.getLogger(TroubleTicketMarshallingHelper.class);
	
	public static final TroubleTicketMarshallingHelper INSTANCE = new TroubleTicketMarshallingHelper();
	
	private TroubleTicketMarshallingHelper() {
		// Registrations run in order, and the first one that throws stops the rest. The error is
		// logged and construction still completes, so INSTANCE may hold only some of the bundles.
		try {
			registerBundle(TroubleTicket.class, new MarshallingBundle(TroubleTicket.class, getObjectFactoryClass(), null));
			registerBundle(TroubleTicketAttributeChangeEvent.class, new MarshallingBundle(TroubleTicketAttributeChangeEvent.class, getObjectFactoryClass(), null));
			registerBundle(TroubleTicketStatusChangeEvent.class, new MarshallingBundle(TroubleTicketStatusChangeEvent.class, getObjectFactoryClass(), null));
			registerBundle(TroubleTicketDeleteEvent.class, new MarshallingBundle(TroubleTicketDeleteEvent.class, getObjectFactoryClass(), null));
			registerBundle(SyncMarker.class, new MarshallingBundle(SyncMarker.class, getObjectFactoryClass(), null));
		} catch (BundleInitializationException e) {
			log.error("Error when initializing TroubleTicketMarshallingHelper",e);
		}
	}
	
	public <T> T unmarshal(String marshalledXMLData, Class<T> clazz){
		T event = null;
		try { 
			// The bundle is looked up on INSTANCE, not on this, and the result is cast without a
			// check. A lookup or parsing failure is logged by message only, leaving event null.
			event = (T) INSTANCE.retrieveBundle(clazz).unmarshal(marshalledXMLData);
		} catch (BundleInitializationException e) {
			log.error("BundleInitializationException caught: " + e.getMessage());
		} catch (BundleParsingException e) {
			log.error("BundleParsingException caught: " + e.getMessage());
		}
		// Callers get null on any failure, so they must check for it before use.
		return event;
	}
		

}
