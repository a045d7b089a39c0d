package com.hp.uca.expert.marshal;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps marshalling bundles keyed by class name, and subclasses register them through
 * registerBundle. The three classes come from system properties read in the constructor, with the
 * DEFAULT_ names used when a property is unset.
 */
public abstract class GenericHelper{
    
    private static final String UNABLE_TO_RETRIEVE_BUNDLE_FOR_CLASS = "Unable to retrieve bundle for class: ";
	private static final String UNABLE_TO_RETRIEVE_CLASS_FOR = "Unable to retrieve class for: ";
	public static final String RESOURCE_classOfCollectedObjectsClass = "uca.marshal.classOfCollectedObjects";
	public static final String RESOURCE_objectFactoryClass = "uca.marshal.objectFactory";
	public static final String RESOURCE_unmarshalListenerClass = "uca.marshal.unmarshalListener";
	public static final String DEFAULT_classOfCollectedObjectsClass = "com.hp.uca.expert.x733alarm.Alarms";
	public static final String DEFAULT_objectFactoryClass = "com.hp.uca.expert.alarm.AlarmObjectFactory";
	public static final String DEFAULT_unmarshalListenerClass = "com.hp.uca.expert.alarm.marshal.UnmarshalListener";
    /**
     * Logger facility.
     */
    private static Logger log = LoggerFactory.getLogger(GenericHelper.class);

    /**
     * Map of marshaller / Unmarshaller
     */
    private Map<String, MarshallingBundleInterface> marshallingBundleMap = Collections
                    .synchronizedMap(new HashMap<String, MarshallingBundleInterface>(5));
    
    protected Class<?> classOfCollectedObjectsClass;
    protected Class<?> objectFactoryClass;
    protected Class<?> unmarshalListenerClass;
    
    private MarshallingBundleInterface collectedClassMarshallingBundle;
    
    /**
     * Constructor
     */
    public GenericHelper() {
		// A class that cannot be loaded is only logged. Its field stays null and construction goes
		// on, so the matching getter can later return null.
		String classOfCollectedObjects = System.getProperty(RESOURCE_classOfCollectedObjectsClass,
				DEFAULT_classOfCollectedObjectsClass);
		try {
			classOfCollectedObjectsClass = Class
					.forName(classOfCollectedObjects);
		} catch (ClassNotFoundException e) {
			LogHelper.logErrorDebug(log, UNABLE_TO_RETRIEVE_CLASS_FOR
					+ classOfCollectedObjects, e);
		}
		String objectFactory = System.getProperty(RESOURCE_objectFactoryClass,
				DEFAULT_objectFactoryClass);
		try {
			objectFactoryClass = Class.forName(objectFactory);
		} catch (ClassNotFoundException e) {
			LogHelper.logErrorDebug(log, UNABLE_TO_RETRIEVE_CLASS_FOR
					+ objectFactory, e);
		}
		String unmarshalListener = System.getProperty(
				RESOURCE_unmarshalListenerClass, DEFAULT_unmarshalListenerClass);
		try {
			unmarshalListenerClass = Class.forName(unmarshalListener);
		} catch (ClassNotFoundException e) {
			LogHelper.logErrorDebug(log, UNABLE_TO_RETRIEVE_CLASS_FOR
					+ unmarshalListener, e);
		}

    }

    /**
     * Parse a string and translate it to the Java class using the cached
     * Unmarshaller of the bundle registered for the given class.
     * @param message String to be parsed
     * @param theClass class whose bundle is used for parsing
     * @return Object instance
     * @throws BundleParsingException Exception on parsing
     */
    public final Object parse(final String message, final Class<?> theClass) throws BundleParsingException {
        if (log.isTraceEnabled()) {
            LogHelper.enter(log, "parse", message);
        }
        Object alarms = null;
		MarshallingBundleInterface marshallingBundle;
		try {
			// Lookup failure is rethrown as BundleParsingException, so callers handle a single
			// checked type.
			marshallingBundle = retrieveBundle(theClass);
		} catch (BundleInitializationException e) {
			throw new BundleParsingException(e);
		}

        alarms = marshallingBundle.unmarshal(message);

        if (log.isTraceEnabled()) {
            LogHelper.exit(log, "parse");
        }

        return alarms;

    }

    /**
     * Parse considering that the XmlRootElement is the main collection of objects.
     * @param message
     * @return Object instance
     * @throws BundleParsingException
     */
    public final Object parseUsingClassOfCollectedObjects(final String message) throws BundleParsingException {
        if (log.isTraceEnabled()) {
            LogHelper.enter(log, "parseUsingClassOfCollectedObjects", message);
        }
        Object alarms = null;
		
		// This is null until a bundle is registered for exactly the collected-objects class. In
		// that case this line throws NullPointerException, not BundleParsingException.
		alarms = getCollectedClassMarshallingBundle().unmarshal(message);

        if (log.isTraceEnabled()) {
            LogHelper.exit(log, "parseUsingClassOfCollectedObjects");
        }

        return alarms;

    }

    /**
     * Marshal a bean, using the bundle registered for its class.
     * @param object bean to be marshalled
     * @return String representation of the bean as a StringBuffer
     * @throws BundleMarshallingException Exception on marshalling
     */
    public StringBuffer marshal(final Object object) throws BundleMarshallingException {

        StringBuffer buffer = new StringBuffer();
        marshal(object, buffer);
        return buffer;

    }
    
    /**
     * Marshal a Java object and put the result in the existing 
     * StringBuffer.
     * @param object object to be marshalled
     * @param existingBuffer a StringBuffer with some content in it
     * @return Result of the marshaling, a StringBuffer with potential old content
     * @throws BundleMarshallingException Exception on marshalling
     */
    public StringBuffer marshal(final Object object, final StringBuffer existingBuffer) throws BundleMarshallingException {
		MarshallingBundleInterface marshallingBundle;
		try {
			// The runtime class must be registered exactly, because a subclass does not find its
			// parent's bundle. A null object throws NullPointerException here.
			marshallingBundle = retrieveBundle(object.getClass());
		} catch (BundleInitializationException e) {
			throw new BundleMarshallingException(e);
		}
        marshallingBundle.marshal(object, existingBuffer);
        return existingBuffer;

    }
    protected final MarshallingBundleInterface registerBundle(final Class<?> theClass, final MarshallingBundleInterface marshallingBundle) {

        // The bundle is stored under both the full name and the simple name. retrieveBundle looks
        // up only by full name, so the simple-name entry is reachable only through
        // getMarshallingBundleMap. Two classes sharing a simple name, such as a.Alarm and b.Alarm,
        // overwrite each other's "Alarm" entry.
        getMarshallingBundleMap().put(theClass.getName(), marshallingBundle);
        getMarshallingBundleMap().put(theClass.getSimpleName(), marshallingBundle);
        // This is an identity check against the current value. setClassOfCollectedObjectsClass
        // must therefore run before registration, or the collected-class bundle is never set.
        if (theClass ==  getClassOfCollectedObjectsClass()){ // Intern Class Representing the XmlType => Main Marshalling Bundle
        	setCollectedClassMarshallingBundle(marshallingBundle);
        }
        
        return marshallingBundle;
    }

    /**
     * Return the bundle that can marshal this Class
     * @param theClass
     * @return
     * @throws BundleInitializationException 
     */
    public MarshallingBundleInterface retrieveBundle(final Class<?> theClass) throws BundleInitializationException {

        // This is an exact match on Class.getName(), so nothing is inherited from a superclass and
        // nothing is matched by simple name.
        MarshallingBundleInterface marshallingBundle = 
            getMarshallingBundleMap().get(theClass.getName());
        if (marshallingBundle == null) {
        	throw new BundleInitializationException(UNABLE_TO_RETRIEVE_BUNDLE_FOR_CLASS + theClass.getName());
        }
        return marshallingBundle;

    }

	/**
	 * @return the marshallingBundleMap
	 */
	public final Map<String, MarshallingBundleInterface> getMarshallingBundleMap() {
		return marshallingBundleMap;
	}

	public final Class<?> getClassOfCollectedObjectsClass() {
		return classOfCollectedObjectsClass;
	}

	/**
	 * @param classOfCollectedObjectsClass the classOfCollectedObjectsClass to set
	 */
	public final void setClassOfCollectedObjectsClass(
			Class<?> classOfCollectedObjectsClass) {
		this.classOfCollectedObjectsClass = classOfCollectedObjectsClass;
	}

	/**
	 * @return the objectFactoryClass
	 */
	public final Class<?> getObjectFactoryClass() {
		return objectFactoryClass;
	}

	/**
	 * @param objectFactoryClass the objectFactoryClass to set
	 */
	public final void setObjectFactoryClass(Class<?> objectFactoryClass) {
		this.objectFactoryClass = objectFactoryClass;
	}

	/**
	 * @return the unmarshalListenerClass
	 */
	public final Class<?> getUnmarshalListenerClass() {
		return unmarshalListenerClass;
	}

	/**
	 * @param unmarshalListenerClass the unmarshalListenerClass to set
	 */
	public final void setUnmarshalListenerClass(Class<?> unmarshalListenerClass) {
		this.unmarshalListenerClass = unmarshalListenerClass;
	}

	/**
	 * @return the collectedClassMarshallingBundle
	 */
	protected final MarshallingBundleInterface getCollectedClassMarshallingBundle() {
		return collectedClassMarshallingBundle;
	}

	/**
	 * @param collectedClassMarshallingBundle the collectedClassMarshallingBundle to set
	 */
	protected final void setCollectedClassMarshallingBundle(
			MarshallingBundleInterface collectedClassMarshallingBundle) {
		this.collectedClassMarshallingBundle = collectedClassMarshallingBundle;
	}
    
}
