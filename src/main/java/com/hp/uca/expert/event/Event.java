package com.hp.uca.expert.event;

import com.hp.uca.expert.flag.TickFlagAware;
import com.hp.uca.expert.localvariable.VariableAware;

import java.io.Serializable;

/**
 * Event super object is an aggregating interface default implementation is
 * provided in BasicEvent.
 * 
 * 
 * @see BasicEvent
 */
public interface Event extends Filterable,
		Signable,
		Orchestrable,
		Dispatchable,
		Displayable,
		Mapable,
		Identifiable,
		Resynchronizable,
		VariableAware,
		TickFlagAware,
		TimeCreationAware,
		Serializable {
	
	/**
	 * An interface constant; serialization reads serialVersionUID only from each class itself, so
	 * implementations declare their own.
	 */
	long serialVersionUID = 3995880047868219887L;
	
	
	/**
	 * Java specific method to clone objects (needed for facts).
	 * @return a copy of the event
	 * @throws CloneNotSupportedException
	 */
	Event clone() throws CloneNotSupportedException;

	boolean isJustInserted();
	
	void setJustInserted(boolean justInserted);
	
	boolean isAboutToBeRetracted();
	
	void setAboutToBeRetracted(boolean aboutToBeRetracted);
	
	/*
	 * latched flag to know that fact should be published during notify.
	 */
	void setHasChanged(boolean val);
	
	/**
	 * Latched: stays true until setHasChanged(false); nothing in BasicEvent sets it automatically.
	 */
	boolean isHasChanged();	
}
