/*
 * An Accessibility subtype with no state of its own; each of its three constructors forwards
 * unchanged to Accessibility.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class AccessibilitySpeed extends Accessibility {
	private static final long serialVersionUID = -4397593092168138472L;

	public AccessibilitySpeed(){
		
	}

	public AccessibilitySpeed(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public AccessibilitySpeed(String identifier) {
		super(identifier);
	}
}
