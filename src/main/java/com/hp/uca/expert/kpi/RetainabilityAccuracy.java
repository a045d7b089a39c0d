/*
 * A Retainability subtype that adds nothing; its three constructors pass straight up, the
 * no-argument one through the implicit super() call.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class RetainabilityAccuracy extends Retainability {
	private static final long serialVersionUID = 2207951026572276742L;

	public RetainabilityAccuracy(){
		
	}
	public RetainabilityAccuracy(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public RetainabilityAccuracy(String identifier) {
		super(identifier);
	}	
}
