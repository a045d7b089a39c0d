/*
 * Lets an object expose and swap its LocalVariable container.
 */
package com.hp.uca.expert.localvariable;

public interface VariableAware {
	public LocalVariable getVar();
	/**
	 * Replaces the whole container rather than copying entries into it.
	 */
	public void setVar(LocalVariable var);
}
