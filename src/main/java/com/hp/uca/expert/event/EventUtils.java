package com.hp.uca.expert.event;

import com.hp.uca.expert.event.exception.EventException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventUtils {

	private static Logger log = LoggerFactory.getLogger(EventUtils.class);
	public static final String FLOW_NAME_PREFIX = "##";
	private static JAXBContext jaxbContext;
    // the un-marshaller for Events; neither it nor the marshaller is thread-safe, so the methods
    // that use them are synchronized
    private static Unmarshaller jaxbUnMarshaller;
    private static Marshaller jaxbMarshaller;
	static {
		try {
			jaxbContext = JAXBContext.newInstance(Events.class);

			/* instantiate the JAXBUnmarshaller */
			jaxbUnMarshaller = jaxbContext.createUnmarshaller();
			/* instantiate the JAXBMarshaller */
			jaxbMarshaller = jaxbContext.createMarshaller();
		} catch (Exception e) {
	        log.error("failed to create XML marshaller", e);
		}
	}
    /**
     * This action can receive either a valuePack name or a '##'-separated
     * valuePackName and flowName string
     *
     * @param event
     * @return the valuePack name and the flow name (or null)
     */
    public static String[] splitValuePackNameAndFlowName(Event event) {
        return splitValuePackNameAndFlowName(event.getTargetValuePack());
    }

    /**
     * This action can receive either a valuePack name or a '##'-separated
     * valuePackName and flowName string
     *
     * @param targetValuePackString
     * @return the valuePack name and the flow name (or null)
     */
    public static String[] splitValuePackNameAndFlowName(String targetValuePackString) {
        String[] ret = new String[2];
        if (targetValuePackString != null) {
            String[] result = targetValuePackString.split(FLOW_NAME_PREFIX);
            ret[0] = result[0];
            ret[1] = result.length >= 2 ? result[1] : null;
        }
        return ret;

    }

    /**
     * load events from an XML file
     *
     * @throws EventException
     */
    public final static synchronized Events loadFromFile(File file) throws EventException {
    	if (log.isDebugEnabled()) log.debug("EventUtils: loadFromFile: " + file.getName()) ;

    	Events events = null;
        try {
        	events = (Events) jaxbUnMarshaller.unmarshal(file);
        } catch (JAXBException e) {
        	String message = "Error unmarshalling alarms to file: " + file.getName();
        	log.error(message + e.getMessage());
	        throw new EventException(message, e);
        }
        return events;
    }
    
    /**
     * create an Events object holding a copy of the given box
     */
    public static  Events  createAOneElementEventsObject(EventBoxBase eventBoxBase) {
    	Events oneEventBoxEventsObject = new Events();
    	EventBox eventBox = new EventBox();
    	eventBox.setEventClassName(eventBoxBase.getEventClassName());
    	eventBox.setEventString(eventBoxBase.getEventString());
    	if (log.isDebugEnabled()) log.debug("EventUtils: createAOneElementEventsObject: eventBox.getEventString() = [" + eventBox.getEventString() + "]");
    	oneEventBoxEventsObject.getEventBoxBase().add(eventBox);
    	
    	return oneEventBoxEventsObject;
	}
    
    public static synchronized String  marshal(Events events) {
    	String marshalledEvents = null;
    	try {
    		ByteArrayOutputStream os = new ByteArrayOutputStream();
    		jaxbMarshaller.marshal(events, os);
    		marshalledEvents = os.toString(StandardCharsets.UTF_8);
    	} catch (JAXBException e) {
    		log.error("Error marshalling Events: " + e.getMessage());
    	}

    	return marshalledEvents;
   	
    }
    
    public static  String  createAndMarshalAOneElementEventsObject(EventBoxBase eventBoxBase) {
    	return marshal(createAOneElementEventsObject(eventBoxBase));
    }

    /**
     * This function gets as parameter a String which is an XML representing an Events array
     * (typically containing only ONE event) and returns the corresponding <Events> object.
     * @param eventsString
     * @return the unmarshalled Events object
     */
    public final static synchronized Events unmarshalEvents(String eventsString) throws EventException {
    	if (log.isDebugEnabled()) log.debug("EventUtils: unmarshalEvents: " + eventsString) ;

    	Events events = null;
        try {
        	events = (Events) jaxbUnMarshaller.unmarshal(new StringReader(eventsString));
        } catch (JAXBException e) {
        	String message = "Error unmarshalling events to file: " + eventsString;
        	log.error(message + e.getMessage());
	        throw new EventException(message, e);
        }
        return events;
    }

   
}
