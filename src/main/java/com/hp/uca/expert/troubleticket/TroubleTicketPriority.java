package com.hp.uca.expert.troubleticket;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * All Possible value for Trouble Ticket priority.
 */
@XmlType(name="TroubleTicketPriority")
@XmlEnum
public enum TroubleTicketPriority {
	/**
	 * Minor priority
	 */
	Minor,
	/**
	 * Major priority
	 */
	Major,
	/**
	 * Critical priority
	 */
	Critical;
}
