/*
 * Event that adds one string field, chgOrigin, to DefaultEvent, with a plain getter and setter and
 * a text form built by reflection.
 */
package com.hp.uca.expert.troubleticket.event;

import com.hp.uca.expert.event.DefaultEvent;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class TicketIsClosedEvent extends DefaultEvent {

	private static final long serialVersionUID = 7319250934444945769L;

	private String chgOrigin;

	/**
	 * @return the chgOrigin
	 */
	public String getChgOrigin() {
		return chgOrigin;
	}

	/**
	 * @param chgOrigin
	 *            the chgOrigin to set
	 */
	public void setChgOrigin(String chgOrigin) {
		this.chgOrigin = chgOrigin;
	}

	@Override
	public String toString() {
		// Reflection reads the field values at call time, so the output follows the fields present
		// rather than a fixed list.
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
