/*
 * An Accessibility subtype that adds nothing; its three constructors pass straight up, the
 * no-argument one through the implicit super() call.
 */
package com.hp.uca.expert.kpi;

import com.hp.uca.expert.state.StateBase;

public class AccessibilityAccuracy extends Accessibility {
	private static final long serialVersionUID = 1964819774910493744L;

	public AccessibilityAccuracy(){
		
	}
	public AccessibilityAccuracy(StateBase originalStateBase) {
		super(originalStateBase);
	}

	public AccessibilityAccuracy(String identifier) {
		super(identifier);
	}	

}
