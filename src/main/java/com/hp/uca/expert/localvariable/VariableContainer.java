package com.hp.uca.expert.localvariable;

public class VariableContainer implements VariableAware {
	/**
	 * Starts with an empty container, and setVar replaces it without any checks.
	 */
	private LocalVariable var = new LocalVariable();

	/**
	 * @return the var
	 */
	public LocalVariable getVar() {
		return var;
	}

	/**
	 * @param var the var to set
	 */
	public void setVar(LocalVariable var) {
		this.var = var;
	}

}
