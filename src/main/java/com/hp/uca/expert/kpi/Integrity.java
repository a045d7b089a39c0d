/*
 * A Kpi subtype for integrity; it keeps no state, and each constructor simply forwards to Kpi.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class Integrity extends Kpi {
	private static final long serialVersionUID = 2754190143536331463L;



	public Integrity(){
		
	}
	public Integrity(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public Integrity(String identifier) {
		super(identifier);
	}	
}
