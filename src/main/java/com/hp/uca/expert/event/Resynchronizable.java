/*
 * Declares the flags an event carries about resynchronization: whether it arrived during one, and
 * whether it marks the beginning or end.
 */
package com.hp.uca.expert.event;

public interface Resynchronizable {
    boolean isReceivedDuringResynchronization();

    void setReceivedDuringResynchronization(boolean receivedDuringResynchronization);

    boolean isLastEventReceivedFirst();

    void setLastEventReceivedFirst(boolean lastEventReceivedFirst);
    
	public boolean isBeginOfSynchronization();
	
	public boolean isEndOfSynchronization();
	
	/**
	 * These setters take a boxed Boolean, while the getters return a primitive boolean.
	 */
	public void setBeginOfSynchronization(Boolean m);

	public void setEndOfSynchronization(Boolean m);
}
