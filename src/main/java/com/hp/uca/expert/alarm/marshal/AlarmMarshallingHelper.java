/*
 * Maps each alarm message kind to its own marshalling bundle: alarm collections, creations,
 * deletions, state changes, attribute value changes, and begin/end synchronization markers. The
 * constructor builds and registers these bundles once through the parent's registerBundle and
 * keeps each result in a field. retrieveBundle then picks a bundle by testing the requested class
 * against those types in a fixed order, and falls back to the parent lookup for anything else. The
 * getters return the stored bundles directly.
 */
package com.hp.uca.expert.alarm.marshal;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.marshal.GenericHelper;
import com.hp.uca.expert.marshal.MarshallingBundle;
import com.hp.uca.expert.marshal.MarshallingBundleInterface;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.x733alarm.AlarmAttributeValueChangeInterface;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.AlarmDeletionInterface;
import com.hp.uca.expert.x733alarm.AlarmStateChangeInterface;
import com.hp.uca.expert.x733alarm.Alarms;
import com.hp.uca.expert.x733alarm.BeginSynchronizationInterface;
import com.hp.uca.expert.x733alarm.EndSynchronizationInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmMarshallingHelper extends GenericHelper {

  private static Logger log = LoggerFactory.getLogger(AlarmMarshallingHelper.class);

  /**
   * Each field holds whatever registerBundle returned for its message kind. The fields are
   * assigned only in the constructor and stay null if construction stops before reaching them.
   */
  private MarshallingBundleInterface alarmsMarshallingBundle;
  private MarshallingBundleInterface alarmMarshallingBundle;
  private MarshallingBundleInterface deletionMarshallingBundle;
  private MarshallingBundleInterface scMarshallingBundle;
  private MarshallingBundleInterface avcMarshallingBundle;

  private MarshallingBundleInterface beginMarshallingBundle;
  private MarshallingBundleInterface endMarshallingBundle;

  /**
   * Constructor
   */
  public AlarmMarshallingHelper() {
      // The bundles are built in this order. If one throws BundleInitializationException, the
      // remaining ones are skipped, because the catch only logs, and their fields keep null.
      try {
          // Create the marshalling bundle for Alarms/Alarm messages
          alarmsMarshallingBundle = registerBundle(getClassOfCollectedObjectsClass(), new MarshallingBundle(getClassOfCollectedObjectsClass(), getObjectFactoryClass(), getUnmarshalListenerClass()));
          // Only the collection bundle above receives getUnmarshalListenerClass(); this one and
          // every other single-message bundle pass null for the listener.
          alarmMarshallingBundle = registerBundle(AlarmCreationInterface.class, new MarshallingBundle(AlarmCreationInterface.class, getObjectFactoryClass(), null));

          // Create the marshalling bundle for AlarmDeletions/Alarm deletion messages
          deletionMarshallingBundle = registerBundle(AlarmDeletionInterface.class, new MarshallingBundle(AlarmDeletionInterface.class, getObjectFactoryClass(), null));

          // Create the marshalling bundle for AlarmAttributeValueChanges/Alarm attribute value change messages
          avcMarshallingBundle = registerBundle(AlarmAttributeValueChangeInterface.class, new MarshallingBundle(AlarmAttributeValueChangeInterface.class, getObjectFactoryClass(), null));

          // Create the marshalling bundle for AlarmStateChanges/Alarm state change messages
          scMarshallingBundle = registerBundle(AlarmStateChangeInterface.class, new MarshallingBundle(AlarmStateChangeInterface.class, getObjectFactoryClass(), null));
          
          
          // Create the marshalling bundle for beginSynchronizationMessages
          beginMarshallingBundle = registerBundle(BeginSynchronizationInterface.class, new MarshallingBundle(BeginSynchronizationInterface.class, getObjectFactoryClass(), null));

          // Create the marshalling bundle for endSynchronizationMessages
          endMarshallingBundle = registerBundle(EndSynchronizationInterface.class, new MarshallingBundle(EndSynchronizationInterface.class, getObjectFactoryClass(), null));
      } catch (BundleInitializationException e) {
          // The exception is not rethrown, so the helper is still constructed. retrieveBundle can
          // then return null for any kind whose bundle was never created.
          LogHelper.logErrorDebug(log, "Error when initializing AlarmMarshallingHelper", e);
      }
  }

  /* (non-Javadoc)
   * @see com.hp.uca.expert.marshal.GenericHelper#retrieveBundle(java.lang.Class)
   */
  @Override
  public MarshallingBundleInterface retrieveBundle(Class<?> theClass) throws BundleInitializationException {
      // The tests run in order and the first match wins, so a class implementing several of these
      // types gets the bundle of the earliest test. For example, a class assignable to both
      // AlarmCreationInterface and AlarmStateChangeInterface resolves to the creation bundle.
      MarshallingBundleInterface marshallingBundle = null;

      // isAssignableFrom matches the type itself and any subclass or implementation of it, not
      // only exact classes.
      if ( Alarms.class.isAssignableFrom(theClass) ) {
          marshallingBundle = getAlarmsMarshallingBundle();
      } else if( AlarmCreationInterface.class.isAssignableFrom(theClass) ) {
          marshallingBundle = getAlarmMarshallingBundle();
      } else if( AlarmStateChangeInterface.class.isAssignableFrom(theClass) ){
          marshallingBundle = getScMarshallingBundle();
      } else if( AlarmAttributeValueChangeInterface.class.isAssignableFrom(theClass) ) {
          marshallingBundle = getAvcMarshallingBundle();
      } else if( AlarmDeletionInterface.class.isAssignableFrom(theClass) ){
          marshallingBundle = getDeletionMarshallingBundle();
      }else if( BeginSynchronizationInterface.class.isAssignableFrom(theClass) ){
          marshallingBundle = getBeginMarshallingBundle();
      }else if( EndSynchronizationInterface.class.isAssignableFrom(theClass) ){
          marshallingBundle = getEndMarshallingBundle();
       }else {
          // Classes matching none of the seven types go to the parent lookup, and its declared
          // BundleInitializationException propagates unchanged to the caller.
          marshallingBundle =  super.retrieveBundle(theClass);
      } 

      return marshallingBundle;
  }

  /**
   * @return the alarmsMarshallingBundle
   */
  public final MarshallingBundleInterface getAlarmsMarshallingBundle() {
      // Returns the field set in the constructor as is; it is null when construction stopped
      // before this bundle was registered.
      return alarmsMarshallingBundle;
  }

  /**
   * @return the alarmMarshallingBundle
   */
  public final MarshallingBundleInterface getAlarmMarshallingBundle() {
      return alarmMarshallingBundle;
  }

  /**
   * @return the deletionMarshallingBundle
   */
  public final MarshallingBundleInterface getDeletionMarshallingBundle() {
      return deletionMarshallingBundle;
  }

  /**
   * @return the scMarshallingBundle
   */
  public final MarshallingBundleInterface getScMarshallingBundle() {
      return scMarshallingBundle;
  }

  /**
   * @return the avcMarshallingBundle
   */
  public final MarshallingBundleInterface getAvcMarshallingBundle() {
      return avcMarshallingBundle;
  }

  /**
   * @return the beginMarshallingBundle
   */
  public final MarshallingBundleInterface getBeginMarshallingBundle() {
      return beginMarshallingBundle;
  }

  /**
   * @return the endMarshallingBundle
   */
  public final MarshallingBundleInterface getEndMarshallingBundle() {
      // Like the other getters, this returns the constructor-assigned reference, so the begin and
      // end bundles are the first to stay null after an early failure.
      return endMarshallingBundle;
  }


}
