/*
 * Post-processes objects right after JAXB builds them from XML. For an alarm, it passes the raised
 * time back through its setter and fills null network, operator and problem states with
 * not-cleared, not-acknowledged and not-handled defaults. It also takes parent and children links
 * from custom fields of those names and removes those fields; any link not found there is built by
 * the alarm itself. Deletions, state changes and attribute value changes get only the raised-time
 * pass, and any Event target then receives a fresh random UUID.
 */
package com.hp.uca.expert.alarm.marshal;

import com.hp.uca.expert.alarm.Alarm;
import com.hp.uca.expert.alarm.AlarmAttributeValueChange;
import com.hp.uca.expert.alarm.AlarmDeletion;
import com.hp.uca.expert.alarm.AlarmStateChange;
import com.hp.uca.expert.event.Event;
import com.hp.uca.expert.x733alarm.CustomField;
import com.hp.uca.expert.x733alarm.CustomFields;
import com.hp.uca.expert.x733alarm.NetworkState;
import com.hp.uca.expert.x733alarm.OperatorState;
import com.hp.uca.expert.x733alarm.ProblemState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.Unmarshaller;

public class UnmarshalListener extends Unmarshaller.Listener {

  /*
   * (non-Javadoc)
   * @see javax.xml.bind.Unmarshaller.Listener#beforeUnmarshal(java.lang.Object, java.lang.Object)
   */
  @Override
  public void beforeUnmarshal(Object target, Object parent){
      // nothing to do
  }

  /*
   * (non-Javadoc)
   * @see javax.xml.bind.Unmarshaller.Listener#afterUnmarshal(java.lang.Object, java.lang.Object)
   */
  @Override
  public void afterUnmarshal(Object target, Object parent) {

      if ( target instanceof Alarm ) {
          // Setting the raised time from its own getter makes the setter apply its handling to the
          // value JAXB stored directly.
          Alarm newAlarm = (Alarm) target;
          // consolidate the alarmRaisedTime
          newAlarm.setAlarmRaisedTime(newAlarm.getAlarmRaisedTime());

          // consolidate NetworkState, OperatorState and ProblemState
          if ( newAlarm.getNetworkState() == null ) {
              newAlarm.setNetworkState(NetworkState.NOT_CLEARED);
          }
          if ( newAlarm.getOperatorState() == null ) {
              newAlarm.setOperatorState(OperatorState.NOT_ACKNOWLEDGED);
          }
          if ( newAlarm.getProblemState() == null ) {
              newAlarm.setProblemState(ProblemState.NOT_HANDLED);
          }

          // parse customFields to get the parent and children
          CustomFields customFields = newAlarm.getCustomFields();
          // These flags decide below whether the alarm must build its parent or children
          // information itself.
          boolean parentInfoBuilt = false;
          boolean childrenInfoBuilt = false;

          if ( customFields != null ) {
              int foundParentorChildren = 0;
              // Matches are removed after the loop, because removing from the list while iterating
              // it could throw ConcurrentModificationException.
              List<CustomField> customFieldToRemove = new ArrayList<CustomField>(2);

              for ( CustomField customField : customFields.getCustomField() ) {

                  // Names are compared ignoring case, so "PARENT" or "Children" also match.
                  if ( customField.getName().equalsIgnoreCase("parent") ) {
                      customFieldToRemove.add(customField);
                      foundParentorChildren++;
                      newAlarm.setParents(customField.getValue());
                      parentInfoBuilt = true;
                  } else if ( customField.getName().equalsIgnoreCase("children") ) {
                      customFieldToRemove.add(customField);
                      foundParentorChildren++;
                      newAlarm.setChildren(customField.getValue());
                      childrenInfoBuilt = true;
                  }

                  // break the loop if we found all information to be extracted
                  if ( foundParentorChildren >= 2 ) {
                      break;
                  }
              }

              // remove the CustomField value if we have updated its information
              if ( customFieldToRemove.size() > 0 ) {
                  customFields.getCustomField().removeAll(customFieldToRemove);
                  // The reduced list is set back on the alarm, so later readers no longer see the
                  // parent or children entries.
                  newAlarm.setCustomFields(customFields);
              }
          }

          if ( !parentInfoBuilt ) {
              newAlarm.buildParentsInfo();              
          }

          if ( !childrenInfoBuilt ) {
              newAlarm.buildChildrenInfo();
          }

      } else if ( target instanceof AlarmDeletion ) { 
          AlarmDeletion deletion = (AlarmDeletion) target;

          // consolidate the alarmRaisedTime
          deletion.setAlarmRaisedTime(deletion.getAlarmRaisedTime());
      } else if ( target instanceof AlarmStateChange ) { 
          AlarmStateChange stateChange = (AlarmStateChange) target;

          // consolidate the alarmRaisedTime
          stateChange.setAlarmRaisedTime(stateChange.getAlarmRaisedTime());
      } else if ( target instanceof AlarmAttributeValueChange ) { 
          AlarmAttributeValueChange attributeValueChange = (AlarmAttributeValueChange) target;

          // consolidate the alarmRaisedTime
          attributeValueChange.setAlarmRaisedTime(attributeValueChange.getAlarmRaisedTime());
      }
      
      
      // This test is separate from the chain above. A target that is both one of those types and
      // an Event gets its consolidation and also a new random UUID, which overwrites any UUID it
      // held before.
      if (target instanceof Event){
          Event event = (Event) target;
          // consolidate the Event UUID
          event.setEventUuid(UUID.randomUUID()) ;
      }
      

  }

}
