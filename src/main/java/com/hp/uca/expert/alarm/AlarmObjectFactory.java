/*
 * Serves as a JAXB registry whose create methods return this package's concrete event classes in
 * place of the generic x733 interface types. Any code that builds events through this factory,
 * such as an unmarshaller that uses it, gets Alarm, AlarmStateChange, AlarmAttributeValueChange,
 * AlarmDeletion and synchronization objects.
 */
package com.hp.uca.expert.alarm;

import com.hp.uca.expert.alarm.internal.BeginSynchronization;
import com.hp.uca.expert.alarm.internal.EndSynchronization;
import com.hp.uca.expert.x733alarm.AlarmAttributeValueChangeInterface;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.AlarmDeletionInterface;
import com.hp.uca.expert.x733alarm.AlarmStateChangeInterface;
import com.hp.uca.expert.x733alarm.BeginSynchronizationInterface;
import com.hp.uca.expert.x733alarm.EndSynchronizationInterface;
import com.hp.uca.expert.x733alarm.ObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Implementation of MOM Alarm type interface object creation.
 * 
 */
@XmlRegistry
public class AlarmObjectFactory extends ObjectFactory {

	/**
	 * Constructor.
	 */
	public AlarmObjectFactory() {
		super();
	}

	@Override
	public AlarmCreationInterface createAlarmCreationInterface() {
		// The Alarm constructor sets the default operator, network and problem states.
		return new Alarm();
	}

	@Override
	public AlarmStateChangeInterface createAlarmStateChangeInterface() {
		return new AlarmStateChange();
	}

	@Override
	public AlarmAttributeValueChangeInterface createAlarmAttributeValueChangeInterface() {
		// This constructor installs an empty AttributeChanges container, so the changes list is
		// not null.
		return new AlarmAttributeValueChange();
	}

	@Override
	public AlarmDeletionInterface createAlarmDeletionInterface() {
		return new AlarmDeletion();
	}

	@Override
	public BeginSynchronizationInterface createBeginSynchronizationInterface() {
		// The begin and end synchronization markers come from the internal package and not from
		// this one.
		return new BeginSynchronization();
	}

	@Override
	public EndSynchronizationInterface createEndSynchronizationInterface() {
		return new EndSynchronization();
	}

}
