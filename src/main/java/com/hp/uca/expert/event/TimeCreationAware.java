package com.hp.uca.expert.event;

public interface TimeCreationAware {
	/**
	 * 
	 * @return time in milliseconds since the epoch
	 */
	public long getTimeInMilliseconds();
	
	/**
	 *  Set time in milliseconds since the epoch
	 * @param timeInMilliseconds
	 */
	public void setTimeInMilliseconds(long timeInMilliseconds);

}
