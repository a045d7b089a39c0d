package com.hp.uca.expert.event;

import com.hp.uca.expert.orchestra.OrchestraException;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public interface Orchestrable {
	UUID getEventUuid();

	void setEventUuid(UUID eventUuid);

	Map<String, Serializable> getOrchestraData();

    Serializable getOrchestraData(String name) throws OrchestraException;

	void addOrchestraData(Map<String, Serializable> orchestraData);
	
	/**
	 * Will reset the uuid (generate a new one), clear the orchestra data.
	 * Will NOT reset the convergenceCompleted flag.
	 */
	void resetUuidAndClearOrchestraData();
	boolean isConvergenceComplete();
	void setConvergenceComplete(boolean convergenceCompleted);
}
