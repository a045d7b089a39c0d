/*
 * A high-availability KPI that keeps a separate static JAXB context and marshaller pair built for
 * HighAvailability.class, so marshalled output uses this class's root element. toXMLString routes
 * through Kpi's helper, which serializes use of the marshaller by locking on it. The three static
 * readers share one lock on HighAvailability.class, independent of the locks held by Kpi and
 * Availability.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JAXB names the root element after the class when no name is set, which gives 'highAvailability'.
 */
@XmlRootElement
public class HighAvailability extends Kpi 
{	
	/*
	 * ====================================================================
	 * 			JAXB Marshalling and UnMarshalling Initialization
	 * ====================================================================
	 */	
	private static JAXBContext jaxbContext;
	/**
	 * Static and shared, so concurrent toXMLString calls on different instances wait for each
	 * other inside Kpi's helper.
	 */
	private static Marshaller jaxbMarshaller;
	private static Unmarshaller jaxbUnMarshaller;
	private static final Logger log = LoggerFactory.getLogger( HighAvailability.class.getName() );

	static {
		// Using the JAXB API, create a Marshaller and
		// make the output pretty-printed.
		try {
			// If any step throws, the exception is logged as an error. The fields not yet assigned
			// stay null.
			jaxbContext    = JAXBContext.newInstance(HighAvailability.class);
			jaxbMarshaller = jaxbContext.createMarshaller();
			// Omits the XML declaration from the marshalled text, so the result is a bare element.
			jaxbMarshaller.setProperty( Marshaller.JAXB_FRAGMENT, Boolean.TRUE );
			jaxbUnMarshaller = jaxbContext.createUnmarshaller();
			jaxbMarshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
		}
		catch ( Exception e ) {
			String message = String.format( "Exception caught initializing the marshaller and unmarshaller: %s", e.getMessage() );
			log.error( message , e);
		}
	}

	/*
	 * ====================================================================
	 * 			Static Marshalling & Unmarshalling Methods
	 * ====================================================================
	 */
	public static synchronized HighAvailability fromXML( InputStream in ) throws  JAXBException {
		return (HighAvailability) jaxbUnMarshaller.unmarshal(in);
	}

	public static synchronized HighAvailability unmarshal( StringBuilder in ) throws JAXBException {
		return (HighAvailability) jaxbUnMarshaller.unmarshal( new StreamSource( new StringReader( in.toString()  ) ) );
	}

	/**
	 * Swallows the JAXBException after logging it with the input, so a bad string returns null
	 * rather than an exception.
	 */
	public static synchronized HighAvailability unmarshal( String in ) {
		HighAvailability o = null;
		try {
			o = (HighAvailability) jaxbUnMarshaller.unmarshal( new StreamSource( new StringReader( in  ) ) );
		} catch (JAXBException e) {
			String message = String.format( "Exception caught unmarshalling HighAvailability %s: %s", in, e.getLocalizedMessage() );
			log.error( message , e);
		}
		return o;
	}
	
	@Override
	public String toXMLString() {
		// A null marshaller, left by a failed static setup, makes Kpi return its own stored setup
		// error instead of XML.
		return toXMLString(jaxbMarshaller);
	}

	private static final long serialVersionUID = 8587562954333125391L;
	
	/**
	 * Constructs...
	 */
	public HighAvailability()
	{
		super();
	}
	/**
	 * Constructs...
	 * @param toCopy
	 */
	public HighAvailability(StateBase toCopy)
	{
		super(toCopy);
	}

	/**
	 * Constructs...
	 * @param itemId
	 */
	public HighAvailability(String itemId)
	{
		super(itemId);
	}
	
	


}
