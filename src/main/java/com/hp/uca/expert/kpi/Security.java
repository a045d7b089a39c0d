/*
 * A Kpi subtype for security; it keeps no state, and each constructor simply forwards to Kpi.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class Security extends Kpi {
	private static final long serialVersionUID = 8763061577993409887L;

	public Security(){
		
	}
	public Security(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public Security(String identifier) {
		super(identifier);
	}	
}
