/*
 * A Kpi subtype for accessibility with no fields of its own; each constructor only forwards to
 * Kpi.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class Accessibility extends Kpi {
	private static final long serialVersionUID = -8666964983870808266L;


	public Accessibility() {

	}

	public Accessibility(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public Accessibility(String identifier) {
		super(identifier);
	}

}
