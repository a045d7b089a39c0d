package com.hp.uca.expert.event.marshal;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.event.Events;
import com.hp.uca.expert.marshal.GenericHelper;
import com.hp.uca.expert.marshal.MarshallingBundle;
import com.hp.uca.expert.marshal.MarshallingBundleInterface;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Event generic and Events set, registering of marshalling of bundle
 * 
 */
public class EventMarshallingHelper extends GenericHelper {

	/**
	 * Shared by all instances of this helper for logging failed bundle registration.
	 */
	private static Logger log = LoggerFactory.getLogger(EventMarshallingHelper.class);

	/**
	 * The bundle for marshalling Events objects
	 */
	private MarshallingBundleInterface eventsMarshallingBundle;

	/**
	 * Registers the Events marshalling bundle at construction time, so retrieveBundle can return
	 * it later.
	 */
	public EventMarshallingHelper() {
		super();
		// Set Class of Collected Objects, also used for getting the proper object factory and unmarshal listener
		this.setClassOfCollectedObjectsClass(Events.class);
		// A BundleInitializationException is only logged, so the constructor still completes and
		// eventsMarshallingBundle stays null.
		try {
			// register marshalling bundle to Events
			this.eventsMarshallingBundle = registerBundle(getClassOfCollectedObjectsClass(), 
							new MarshallingBundle(getClassOfCollectedObjectsClass(),
														this.getObjectFactoryClass(), 
														this.getUnmarshalListenerClass()));
		} catch (BundleInitializationException e) {
			LogHelper.logErrorDebug(log, "Error when initializing EventMarshallingHelper", e );
		}

	}
	
	
	/*
	 * ################################################################
	 * ##################### 
	 * Events Set marshalling registering 
	 * #####################
	 * ################################################################
	 */


	@Override
	public MarshallingBundleInterface retrieveBundle(Class<?> theClass) throws BundleInitializationException {
		MarshallingBundleInterface marshallingBundle = null;

		// Matches Events and any subclass of it. Every other class gets null, not an exception.
		if (Events.class.isAssignableFrom(theClass)) {
			marshallingBundle = this.getEventsMarshallingBundle();
		}
		return marshallingBundle;
	}

	/**
	 * @return the marshallingBundleFor Events
	 */
	public final MarshallingBundleInterface getEventsMarshallingBundle() {
		return this.eventsMarshallingBundle;
	}

	
	
	
}
