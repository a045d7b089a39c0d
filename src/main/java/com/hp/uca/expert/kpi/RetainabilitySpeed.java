/*
 * A Retainability subtype with no fields of its own; each of its three constructors forwards
 * unchanged to Retainability.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class RetainabilitySpeed extends Retainability {
	private static final long serialVersionUID = -7115445394359360345L;

	public RetainabilitySpeed(){
		
	}
	public RetainabilitySpeed(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public RetainabilitySpeed(String identifier) {
		super(identifier);
	}	
}
