package com.hp.uca.expert.alarm;

import com.hp.uca.expert.event.Event;

/**
 * The common interface for alarms and alarm attribute value change.
 * 
 */
public interface AlarmCommon extends Cloneable, Event {

}
