package com.hp.uca.expert.event;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * This class implements the Box design pattern to serialize the generic Events, by holding them as serialized strings.
 * The Box class is useful to hold any Event (descendant of Alarm or of any other class) and keep the required
 * infrastructure to LifeCycle implementers (EventBox.marshall, unmarshall) as well as overall infrastructure for
 * any generic Event from any scenario to traverse the different JVMs (marshalling & unmarshalling).
 *
 */
@XmlRootElement
public class EventBox extends EventBoxBase {

	private static final long serialVersionUID = -1380279792464305020L;
	// JABX context
    private static JAXBContext jaxbContext;
    // the marshaller
    private static Marshaller jaxbMarshaller;
    // the un-marshaller
    private static Unmarshaller jaxbUnMarshaller;
    // a message to display in case we encouter an error while initializing the jaxb object (Marshaller)
    private static String jaxbMarshallerError = "jaxbMarshallerError";
    private static final Logger LOG = LoggerFactory.getLogger(EventBox.class);

    static {
        // initialize marshaller and unmarshaler
        try {
            jaxbContext = JAXBContext.newInstance(EventBox.class);
            jaxbMarshaller = jaxbContext.createMarshaller();
		    jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
			jaxbUnMarshaller = jaxbContext.createUnmarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        } catch (Exception e) {
			jaxbMarshallerError = e.getMessage();
			LOG.error("Caught exception while initializing the marshaller/unmarshaller : " + e.getMessage());
		}

    }

    /**
     * The inverse function of unmarshall (unmarshall(marshall(event)) == event). will check if the marshaller was
     * initialised. Otherwise we will display the error event as our returned value.
     * 
     * @param eventBoxBase the Box to marshall.
     * @return the serialized string.
     */
    public static String marshal(EventBoxBase eventBoxBase) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        String returnValue = null;
        
        if (jaxbMarshaller != null) {
        	try {
    			synchronized (jaxbMarshaller) {
    				jaxbMarshaller.marshal(eventBoxBase, os);
    			}
    			returnValue = os.toString("UTF-8");
    			if (LOG.isDebugEnabled()) LOG.debug("Marshalling of EventBox object returned [" + returnValue + "]");
    		} catch (JAXBException e) {
    			returnValue = e.getMessage();
    			LOG.error("JAXBException : " + returnValue);
    		} catch (UnsupportedEncodingException e) {
    			returnValue = e.getMessage();
    			LOG.error("UnsupportedEncodingException : " + returnValue);
    		}
        }
        else {
        	LOG.error(jaxbMarshallerError);
        	returnValue = jaxbMarshallerError;
        }
        
        return returnValue;
    }

    /**
     * Marshall the event class object into an XML string, producing a result in a fragmented format (i.e. not an XML 
     * document whose "root node" is the current event, but rather an XML string pertaining ONLY to the orginal event)
     * The fragmented format allows receiving the text XML of an event, that was marshalled during a previous session of the
     * system, and unmarshalling back into the original event, no matter if the event was the first event, or the second, or
     * even the millionth event that was marshalled from the original class
     * @return the serialized string, or the error message if marshalling failed.
     */
    public String marshal() {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        String returnValue = null;
        if (jaxbMarshaller != null) {
            try {
                Document document = docBuilderFactory.newDocumentBuilder().newDocument();
                synchronized (jaxbMarshaller) {
                    jaxbMarshaller.marshal(this, document);
                }
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	            // CDATA SECTION TO AVOID AUTO-ESCAPING XML CHARS
				transformer.setOutputProperty(OutputKeys.CDATA_SECTION_ELEMENTS, "eventString");
                StringWriter writer = new StringWriter();
                transformer.transform(new DOMSource(document), new StreamResult(writer));
                returnValue = writer.getBuffer().toString();
                if (LOG.isDebugEnabled())
                    LOG.debug("Marshalling of EventBox object returned [" + returnValue + "]");
            } catch (JAXBException | TransformerException | ParserConfigurationException e) {
                returnValue = e.getMessage();
                LOG.error("event marshalling exception", e);
            }
        } else {
            LOG.error(jaxbMarshallerError);
            returnValue = jaxbMarshallerError;
        }

        return returnValue;
    }

    /**
     * The inverse function of marshall (unmarshall(marshall(eventBox)) == event). This function is static and can be
     * used to unmarshall the EventBox contained in the serialized stream. To get the event itself, use
     * extractEvent() on the returned box, or getEventString() to get the serialized string representing the Event.
     **/
	public static EventBox unmarshal(InputStream in) throws JAXBException {
		synchronized (jaxbUnMarshaller) {
			return (EventBox) jaxbUnMarshaller.unmarshal(in);
		}
	}
	
	/**
	 * Extract the Event out of the EventBox which wraps the event - which is in a serialized form (String).
	 * The function will take the Event out of the box, and return it as an Event. 
	 * The events that will be contained in the Box are supposed to be descendants of the Event class.
	 * 
	 * Example of event extracted: an Alarm, or a DummyEvent (as used for tests...)
	 * 
	 * @return the contained event or null if an exception occurred.
	 */
	public BasicEvent extractEvent() {
		String eventClassName = getEventClassName();
		String eventString = getEventString();
		Class<?> eventClazz = null;
		Object event = null;
		BasicEvent basicEvent = null;

		try{
			eventClazz = loadEventClass(eventClassName);
			Class<?>[] paramString = new Class[1];
			paramString[0] = String.class;
			//  now get the unmarshal() method, which gets a String as a parameter
			Method unmarshalMethod = eventClazz.getDeclaredMethod("unmarshal", paramString);

			// now "invoke" the unmarshal method, on the object which is of class eventClazz, passing as a parameter the string to be unmarshalled.
			event = unmarshalMethod.invoke(null, eventString);
			basicEvent = (BasicEvent)event;
		} catch (NoSuchMethodException e) {
			LOG.error("EventBox.extractEvent() NoSuchMethodException : " + e.getMessage());
		} catch (SecurityException e) {
			LOG.error("EventBox.extractEvent() SecurityException : " + e.getMessage());
		} catch (ClassNotFoundException e) {
			LOG.error("EventBox.extractEvent() ClassNotFoundException : " + e.getMessage());
		} catch (IllegalAccessException e) {
			LOG.error("EventBox.extractEvent() IllegalAccessException : " + e.getMessage());
		} catch (IllegalArgumentException e) {
			LOG.error("EventBox.extractEvent() IllegalArgumentException : " + e.getMessage());
		} catch (InvocationTargetException e) {
			LOG.error("EventBox.extractEvent() InvocationTargetException : " + e.getMessage());
		}

		return basicEvent;
	}
	/**
	 * A static of the above extractEvent() function: needed since the developer will NOT get an EventBox object,
	 * but an EventBasBase object, and cannot invoke the non static extractEvent method on this EventBase object
	 * @param eventBoxBase the box holding the serialized event
	 * @return the contained event or null if an exception occurred.
	 */
	public static BasicEvent extractEventFromEventBox(EventBoxBase eventBoxBase) {

		String eventClassName = eventBoxBase.getEventClassName();
		String eventString = eventBoxBase.getEventString();
        Class<?> eventClazz = null;
        Object event = null;
        BasicEvent basicEvent = null;
        
		if (LOG.isDebugEnabled()) LOG.debug("EventBox.extractEventFromEventBox():   extracting an event of class = [" + eventClassName + "]");
		
		try {
        	eventClazz = loadEventClass(eventClassName);
			Class<?>[] paramString = new Class[1];
			paramString[0] = String.class;
			//  now get the unmarshal() method, which gets a String as a parameter
			Method unmarshalMethod = eventClazz.getDeclaredMethod("unmarshal", paramString);

   			// now "invoke" the unmarshal method, on the object which is of class eventClazz, 
			// when the unmarshall method will execute succeccfully, a new object of class eventClazz
			// will be created, and initialized with the values present in the XML, transferred to the method
			// as the second parameter: String xmlEvent
			eventString = addXmlHeader(eventString);
			if (LOG.isDebugEnabled()) LOG.debug("EventBox:   unmarshalling the event = [" + eventString + "]");
			event = unmarshalMethod.invoke(null, eventString);
			if(event == null)	
				LOG.info ("EventBox: .extractEventFromEventBox(): event was not unmarshalled from [" + eventString + "]");
			else	
	        	if (LOG.isDebugEnabled()) LOG.debug ("EventBox: .extractEventFromEventBox(): event was  unmarshalled from [" + eventString + "]");
        	basicEvent = (BasicEvent)event;
		} catch (NoSuchMethodException e) {
			LOG.error("NoSuchMethodException: " + e.getMessage());
		} catch (SecurityException e) {
			LOG.error("SecurityException: " + e.getMessage());
		} catch (ClassNotFoundException e) {
			LOG.error("ClassNotFoundException: " + e.getMessage());
		} catch (IllegalAccessException e) {
			LOG.error("IllegalAccessException: " + e.getMessage());
		} catch (IllegalArgumentException e) {
			LOG.error("IllegalArgumentException: " + e.getMessage());
		} catch (InvocationTargetException e) {
			LOG.error("InvocationTargetException: " + e.getMessage());
		}
		
		return basicEvent;
	}

	private static Class<?> loadEventClass(String eventClassName) throws ClassNotFoundException {
		Class<?> eventClazz = Class.forName(eventClassName, false, EventBox.class.getClassLoader());
		if (!BasicEvent.class.isAssignableFrom(eventClazz)) {
			throw new ClassNotFoundException("Class " + eventClassName + " is not an event class");
		}
		return eventClazz;
	}

	private static String addXmlHeader(String eventWithoutXmlHeader) {
		
		StringBuilder sb = new StringBuilder("");
		
		// prepend the XML declaration to the event string before it is passed to the event class unmarshal method
		String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		sb.append(xmlHeader);
		sb.append(eventWithoutXmlHeader);
		return sb.toString();
		      
	}

}
