package com.hp.uca.expert.event;

/**
 * Interface for dispatchable object
 * 
 */
public interface Dispatchable {
	
	/**
	 * Value pack used to dispatch this event; may be null.
	 */
	String getTargetValuePack();
}
