package com.hp.uca.expert.event;

/**
 * Interface to marshall or formatted to String Event instances.
 */
public interface Displayable {
	
	/**
	 * @return a string representing this object.
	 */
	@Override
	String toString();
	
	/**
	 * @return a XML string representing this object.
	 */
	String toXMLString();
	
	/**
	 * @return a formatted String for logging to console
	 */
	String toFormattedString();
	
}
