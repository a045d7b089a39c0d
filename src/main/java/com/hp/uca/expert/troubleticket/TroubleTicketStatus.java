package com.hp.uca.expert.troubleticket;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * All Possible value for Trouble Ticket status.
 */
@XmlType(name="TroubleTicketStatus")
@XmlEnum
public enum TroubleTicketStatus {
	/**
	 * New
	 */
	New,
	/**
	 * Acknowledged
	 */
	Acknowledged,
	/**
	 * Canceled
	 */
	Canceled,
	/**
	 * Resolved
	 */
	Resolved,
	/**
	 * Closed
	 */
	Closed;
}
