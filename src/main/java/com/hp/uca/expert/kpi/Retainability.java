/*
 * A Kpi subtype for retainability that adds no state; its constructors only forward to Kpi.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class Retainability extends Kpi {
	private static final long serialVersionUID = 6342601745792318351L;

	public Retainability(){
		
	}
	public Retainability(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public Retainability(String identifier) {
		super(identifier);
	}	
}
