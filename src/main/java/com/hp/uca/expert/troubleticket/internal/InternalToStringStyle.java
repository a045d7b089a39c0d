package com.hp.uca.expert.troubleticket.internal;

import org.apache.commons.lang.builder.ToStringStyle;

/**
 * toString style of the trouble ticket classes: the short class name, without the identity hash
 * code.
 */
public class InternalToStringStyle extends ToStringStyle {
	private static final long serialVersionUID = 1L;

	public InternalToStringStyle() {
		super();
		setUseShortClassName(true);
		setUseIdentityHashCode(false);
	}
}
