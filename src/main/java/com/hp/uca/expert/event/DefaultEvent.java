package com.hp.uca.expert.event;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element <code>event</code>: Default event implementation of {@link Event}
 * interface.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defaultEvent", propOrder = { "identifier", "eventTime", "sourceIdentifier", "targetValuePack" })
public class DefaultEvent extends BasicEvent {

	/**
	 * Serialization version
	 */
	private static final long serialVersionUID = 7653384943286856986L;

	/**
	 * Event identifier
	 */
	@XmlElement(required = false)
	private String identifier;

	/**
	 * Value pack to be used in dispatching
	 */
	@XmlElement(required = false)
	private String targetValuePack;

	/**
	 * Identifier of the event source
	 */
	@XmlElement(required = false)
	private String sourceIdentifier;

	/**
	 * Event time in milliseconds
	 */
	@XmlElement(required = false)
	private long eventTime;

	/**
	 * Constructor
	 */
	public DefaultEvent() {
	}

	/**
	 * Constructor.
	 * 
	 * @param originalEvent
	 */
	public DefaultEvent(DefaultEvent originalEvent) {
		super(originalEvent);
		this.identifier = originalEvent.identifier;
		this.targetValuePack = originalEvent.targetValuePack;
		this.sourceIdentifier = originalEvent.sourceIdentifier;
		this.eventTime = originalEvent.eventTime;
	}

	// --------------------------------------------------
	// Identifiable
	// --------------------------------------------------

	/**
	 * @return identifier
	 */
	@Override
	public String getIdentifier() {
		return identifier;
	}

	// Changing the identifier changes equals and hashCode.
	final public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	// --------------------------------------------------
	// Dispatchable
	// --------------------------------------------------

	/**
	 * @return targetValuePack
	 */
	@Override
	public String getTargetValuePack() {
		return targetValuePack;
	}

	/**
	 * Value pack setter
	 * 
	 * @param targetValuePack
	 */
	@Override
	final public void setTargetValuePack(String targetValuePack) {
		this.targetValuePack = targetValuePack;
	}

	// --------------------------------------------------
	// Identifiable
	// --------------------------------------------------

	/**
	 * @return sourceIdentifier
	 */
	@Override
	public String getSourceIdentifier() {
		return sourceIdentifier;
	}

	public void setSourceIdentifier(String sourceIdentifier) {
		this.sourceIdentifier = sourceIdentifier;
	}

	/**
	 * @return eventTime
	 */
	public long getEventTime() {
		return eventTime;
	}

	/**
	 * @param eventTime
	 */
	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
		// Keeps the sort time in step with the event time; e.g. setEventTime(1000) makes
		// getTimeInMilliseconds() return 1000.
		this.timeInMilliseconds = eventTime;
	}

	/* readObject of BasicEvent only initializes its own fields */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// Runs after BasicEvent's readObject. Both UUID and timeInMilliseconds are transient
		// there, so the event gets a new UUID and its sort time is taken from the deserialized
		// eventTime.
		ois.defaultReadObject();
		this.setEventUuid(UUID.randomUUID());
		this.timeInMilliseconds = eventTime;
	}

}
