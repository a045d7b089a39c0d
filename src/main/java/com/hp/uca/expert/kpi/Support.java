/*
 * A Kpi subtype for support; it keeps no state, and its constructors only forward to Kpi.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class Support extends Kpi {
	private static final long serialVersionUID = -3298522410534895587L;


	public Support(){
		
	}
	public Support(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public Support(String identifier) {
		super(identifier);
	}	
}
