package com.hp.uca.expert.marshal;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Bundle containing Marshaller / Unmarshaller and initialization.
 * Generic class, can marshal/unmarshal any Java object. The type of objects is fixed at construction.
 */
public class MarshallingBundle implements MarshallingBundleInterface {
    
    /**
     * Logger facility.
     */
	private static Logger log = LoggerFactory.getLogger(MarshallingBundle.class);
	
	/**
	 * Which of these two property names the unmarshaller accepts depends on whether the standalone
	 * JAXB implementation or the JDK-internal one is in use.
	 */
	private static final String SUN_XML_INTERNAL_BIND_OBJECT_FACTORY = "com.sun.xml.internal.bind.ObjectFactory";
    private static final String SUN_XML_BIND_OBJECT_FACTORY = "com.sun.xml.bind.ObjectFactory";
	private static final String EXCEPTION_WHEN_INITIALIZING_THE_ALARM_MARSHALLING_BUNDLE = "Exception when initializing the AlarmMarshallingBundle ";

	
	public static final String RESOURCE_encodingCharacter = "uca.marshal.characterEncoding";
    public static final String DEFAULT_encodingCharacter = "UTF-8";
    
    private JAXBContext jaxbContext;
    private Marshaller marshaller;
    private Unmarshaller unmarshaller;
    
    protected String encodingCharacter;

    /**
     * Construct an AlarmMarshallingBundle using a set of classes representing a JAXB hierarchy.
     * @param classesStr
     * @param objectFactoryStr
     * @param listenerClassStr
     * @throws  BundleInitializationException 
     */
    public MarshallingBundle(final String classesStr, final String objectFactoryStr, final String listenerClassStr)
            throws BundleInitializationException {

        // listenerClassStr may be null to mean no listener. The other two names are required.
        Class<?> listenerClass = null;
		try {
			Class<?> objectClass = Class.forName(classesStr);
			Class<?> objectFactoryClass = Class.forName(objectFactoryStr);
			if (listenerClassStr != null) {
				listenerClass = Class.forName(listenerClassStr);
			}
			initialize(objectClass, objectFactoryClass, listenerClass);
		} catch (ClassNotFoundException e) {
			BundleInitializationException marshallingBundleException = new BundleInitializationException(e);
			LogHelper.logErrorDebug(log, EXCEPTION_WHEN_INITIALIZING_THE_ALARM_MARSHALLING_BUNDLE + classesStr, marshallingBundleException);
			throw marshallingBundleException;
		}
	}
	
    /**
     * 
     * @param objectClass
     * @param objectFactoryClass
     * @param listenerClass
     * @throws BundleInitializationException
     */
	public MarshallingBundle(Class<?> objectClass, Class<?> objectFactoryClass, Class<?> listenerClass) throws BundleInitializationException {
		initialize(objectClass, objectFactoryClass, listenerClass);
	}

	/**
	 * A new factory instance is created for each attempt. If the first name is rejected, the
	 * factory's constructor runs twice.
	 */
	private void setObjectFactory(Unmarshaller unmarshaller, Class<?> objectFactoryClass)
			throws JAXBException, InstantiationException,
			IllegalAccessException {
		try {
			unmarshaller.setProperty(SUN_XML_BIND_OBJECT_FACTORY,
					objectFactoryClass.newInstance());
		} catch (PropertyException e) {
			// fall back to the property name of the JDK-internal JAXB implementation
			unmarshaller.setProperty(SUN_XML_INTERNAL_BIND_OBJECT_FACTORY,
					objectFactoryClass.newInstance());
		}

	}
	/**
	 * Initialize
	 * @param objectClass
	 * @param objectFactoryClass
	 * @param listenerClass
	 * @throws BundleInitializationException 
	 */
	private void initialize(Class<?> objectClass,
			Class<?> objectFactoryClass, Class<?> listenerClass) throws BundleInitializationException {
		// The encoding is read once per bundle, so a later change to the property does not affect
		// bundles that already exist.
		encodingCharacter = System.getProperty(RESOURCE_encodingCharacter, DEFAULT_encodingCharacter);
        try {
            // Prepare alarms context
            jaxbContext = JAXBContext.newInstance(objectClass);

            // Create cached marshaller
            marshaller = jaxbContext.createMarshaller();

            // Set encoding format
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, encodingCharacter);
            // Because the declaration is left out, the output can be appended into a buffer that
            // already holds content.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true); // Omit the XML declaration in the output.

            // Create cached unmarshaller
            unmarshaller = jaxbContext.createUnmarshaller();
            // This runs before the listener is attached, so a factory failure means no listener is
            // set.
            setObjectFactory(unmarshaller, objectFactoryClass);

            if (listenerClass != null) {
                // The listener class must implement Unmarshaller.Listener. Otherwise this throws
                // ClassCastException, which is not wrapped or logged here.
                unmarshaller.setListener( (Unmarshaller.Listener) listenerClass.newInstance());
            }



        } catch (JAXBException e) {
			// Every initialization failure is logged and rethrown as
			// BundleInitializationException, so no half-built bundle is returned.
			BundleInitializationException marshallingBundleException = new BundleInitializationException(e);
			LogHelper.logErrorDebug(log, EXCEPTION_WHEN_INITIALIZING_THE_ALARM_MARSHALLING_BUNDLE + objectClass, marshallingBundleException);
			throw marshallingBundleException;
		} catch (InstantiationException e) {
			BundleInitializationException marshallingBundleException = new BundleInitializationException(e);
			LogHelper.logErrorDebug(log, EXCEPTION_WHEN_INITIALIZING_THE_ALARM_MARSHALLING_BUNDLE + objectClass, marshallingBundleException);
			throw marshallingBundleException;
		} catch (IllegalAccessException e) {
			BundleInitializationException marshallingBundleException = new BundleInitializationException(e);
			LogHelper.logErrorDebug(log, EXCEPTION_WHEN_INITIALIZING_THE_ALARM_MARSHALLING_BUNDLE + objectClass, marshallingBundleException);
			throw marshallingBundleException;
		} 
	}

    /* (non-Javadoc)
	 * @see com.hp.uca.expert.marshal.MarshallingBundleInterface#unmarshal(java.lang.String)
	 */
    public Object unmarshal(final String message) throws BundleParsingException {

    	// A null message makes StringReader throw NullPointerException before any parsing starts.
    	return unmarshal(new StringReader(message));
    }

    /* (non-Javadoc)
	 * @see com.hp.uca.expert.marshal.MarshallingBundleInterface#unmarshal(java.io.Reader)
	 */
    public Object unmarshal(final Reader reader) throws BundleParsingException {

    	//Ensure thread safety Unmarshaller.
        Object ret = null;
    	// Unmarshaller instances are not thread-safe. Locking on the shared instance makes
    	// concurrent parses through this bundle run one at a time.
    	synchronized (getUnmarshaller()) {
			 
			try {
				// A fresh SAX reader is built for every call and passed in through SAXSource. This
				// way the entity and DTD settings below govern the parse, instead of the
				// unmarshaller's default parser.
				ret = getUnmarshaller().unmarshal(new SAXSource(createSafeXmlReader(), new InputSource(reader)));
			} catch (JAXBException e) {
				throw new BundleParsingException(e);
			} catch (ParserConfigurationException e) {
				throw new BundleParsingException(e);
			} catch (SAXException e) {
				throw new BundleParsingException(e);
			}
		}

        return ret;
    }

    /**
     * Create a namespace aware XML reader that does not resolve external entities or DTDs.
     * @return XML reader
     * @throws ParserConfigurationException
     * @throws SAXException
     */
    private static XMLReader createSafeXmlReader() throws ParserConfigurationException, SAXException {
    	SAXParserFactory factory = SAXParserFactory.newInstance();
    	// JAXB matches elements by namespace, so the parser must report namespaces.
    	factory.setNamespaceAware(true);
    	// These three features stop the parser from fetching external entities and external DTDs.
    	// The third is a parser-specific feature; a parser that does not recognise it throws a
    	// SAXException, which reaches the caller as BundleParsingException.
    	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    	return factory.newSAXParser().getXMLReader();
    }


    /* (non-Javadoc)
	 * @see com.hp.uca.expert.marshal.MarshallingBundleInterface#marshal(java.lang.Object)
	 */
    public StringBuffer marshal(final Object object) throws BundleMarshallingException {
        StringBuffer buffer = new StringBuffer();
        marshal(object, buffer);
        return buffer;
    }

    /* (non-Javadoc)
	 * @see com.hp.uca.expert.marshal.MarshallingBundleInterface#marshal(java.lang.Object, java.lang.StringBuffer)
	 */
    public StringBuffer marshal(final Object object, final StringBuffer existingBuffer) throws BundleMarshallingException { 

        /*
         * Per the JAXB spec:
         * Marshaller objects are not required to be thread-safe;
         * either use a separate instance, or use locks around marshaling operations.
         */        
    	StringWriter out = new StringWriter();
    	try {
    		// The output is written to a local writer and appended only after marshalling
    		// succeeds. A failure therefore leaves existingBuffer unchanged.
    		synchronized (getMarshaller()) {
                getMarshaller().marshal(object, out);
                existingBuffer.append(out);
    		}
		} catch (JAXBException e) {
			throw new BundleMarshallingException("Exception when marshalling an object", e);
		}
        
        return existingBuffer;
    }

	/**
	 * @return the marshaller
	 */
	public final Marshaller getMarshaller() {
		return marshaller;
	}

	/**
	 * @param marshaller the marshaller to set
	 */
	public final void setMarshaller(Marshaller marshaller) {
		this.marshaller = marshaller;
	}

	/**
	 * @return the unmarshaller
	 */
	public final Unmarshaller getUnmarshaller() {
		return unmarshaller;
	}

	/**
	 * @param unmarshaller the unmarshaller to set
	 */
	public final void setUnmarshaller(Unmarshaller unmarshaller) {
		this.unmarshaller = unmarshaller;
	}

	/**
	 * @return the encodingCharacter
	 */
	public final String getEncodingCharacter() {
		return encodingCharacter;
	}

}
