/*
 * Holds a key performance indicator as a StateBase with an extra entity string, and converts it to
 * and from XML through a static JAXB context built for Kpi.class. toXMLString(Marshaller) uses
 * whichever marshaller it is given under a lock on that marshaller, and subclasses call it with
 * their own. The static unmarshal methods are synchronized on the class. When the context setup
 * fails, the error text is kept and returned in place of XML.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
public class Kpi extends StateBase
{
	protected static final String EXCEPTION_CAUGHT_MARSHALLING_TO_XML_STRING = "Exception caught marshalling to XML string: %s";
	private static final long serialVersionUID = 2609759303160844250L;

	private static final Logger log = LoggerFactory.getLogger( Kpi.class.getName() );

	/*
	 * ================================================================
	 *          JAXB Marshalling and UnMarshalling Initialization
	 * ================================================================
	 */
	private static JAXBContext jaxbContext;
	private static Marshaller jaxbMarshaller;
	private static Unmarshaller jaxbUnMarshaller;
	/**
	 * Set only when the static setup throws; otherwise it stays null.
	 */
	private static String jaxbMarshallerError; 

	static {
		// Using the JAXB API, create a Marshaller and
		// make the output pretty-printed.
		try {
			jaxbContext    = JAXBContext.newInstance(Kpi.class);
			jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty( Marshaller.JAXB_FRAGMENT, Boolean.TRUE );
			jaxbUnMarshaller = jaxbContext.createUnmarshaller();
			jaxbMarshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
		}
		catch ( Exception e ) {
			String message = String.format( "Exception caught initializing the marshaller and unmarshaller: %s", e.getMessage() );
			log.error( message , e);
			// Kept so that toXMLString can return a message instead of throwing when no marshaller
			// exists.
			jaxbMarshallerError = e.getMessage();
		}
	}
    
    private String entity;

	public Kpi()
    {
        super();
    }

    public Kpi(StateBase originalStateBase)
    {
        super(originalStateBase);
    }

    public Kpi(String identifier)
    {
        super(identifier);
    }
    

    @Override
    public String toString()
    {
        // Example: a Kpi with id k1, value 5 and no entity prints 'Kpi
        // [id:k1][val:5][entity:null]'; a subclass shows its own simple name.
        return String.format("%s [id:%s][val:%s][entity:%s]", this.getClass().getSimpleName(), this.getIdentifier(), this.getValue(), this.getEntity() );
    }
	
	
	
	/**
	 * An XML string built using JAXB
	 * @return XML string
	 */
	@Override
	public String toXMLString() {
		return toXMLString(jaxbMarshaller);
	}

	/**
	 * An XML string built with the given marshaller, so that a subclass writes its own root
	 * element through its own JAXB context.
	 * @return XML string
	 */
	protected String toXMLString(Marshaller jaxbMarshaller) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		String returnValue = null;
		
		// A null marshaller yields Kpi's jaxbMarshallerError, which is null whenever Kpi's own
		// context was built without error.
		if ( jaxbMarshaller != null  ) {
			try {
				// A marshaller is not thread-safe, so each one is used by one thread at a time.
				synchronized ( jaxbMarshaller ) {
					jaxbMarshaller.marshal( this, os );
				}
				// The bytes the marshaller wrote are decoded as UTF-8, which is JAXB's default
				// output encoding.
				returnValue = os.toString( "UTF-8" );
			}
			catch (JAXBException e) {
					String message = String.format( EXCEPTION_CAUGHT_MARSHALLING_TO_XML_STRING, e.getMessage() );
									log.debug( message , e);
					// On failure the exception message is returned in place of the XML, so the
					// caller gets a String either way and cannot tell the two apart by type.
					returnValue = e.getMessage();
			}
			catch (UnsupportedEncodingException e) {
				String message = String.format( EXCEPTION_CAUGHT_MARSHALLING_TO_XML_STRING, e.getMessage() );
				log.debug( message , e);
				returnValue = e.getMessage();
			}
		} else {
			returnValue = jaxbMarshallerError;
		}
		
		return returnValue;		
	}

	@Override
    /**
     * Marshal this object in a string
     */
    public String marshal() {        
        // Goes through the overridable toXMLString, so Availability and HighAvailability marshal
        // with their own contexts.
        return this.toXMLString();
    }
	
	/*
	 * ================================================================
	 *       Unmarshalling Methods
	 * ================================================================
	 */
	public static synchronized Kpi fromXML( InputStream in ) throws  JAXBException {
		// Static synchronized, so all three unmarshal methods share one lock on Kpi.class and run
		// one at a time.
		return (Kpi) jaxbUnMarshaller.unmarshal(in);
	}
	
	public static synchronized Kpi unmarshal( StringBuilder in ) throws JAXBException {
		return (Kpi) jaxbUnMarshaller.unmarshal( new StreamSource( new StringReader( in.toString()  ) ) );
	}

	/**
	 * Unlike the other two, this logs a failure and returns null rather than throwing.
	 */
	public static synchronized Kpi unmarshal( String in ) {
		Kpi o = null;
		try {
			o = (Kpi) jaxbUnMarshaller.unmarshal( new StreamSource( new StringReader( in  ) ) );
		} catch (JAXBException e) {
			String message = String.format( "Exception caught unmarshalling Temperature %s: %s", in, e.getLocalizedMessage() );
			log.error( message , e);
		}
		return o;
	}

    public String getEntity() {
        return entity;
    }
    public void setEntity(String entity) {
        this.entity = entity;
    }	
	
	
	
}
