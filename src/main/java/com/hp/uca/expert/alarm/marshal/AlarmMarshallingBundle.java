/*
 * Thin subclass of the shared marshalling bundle for alarm messages. Both constructors pass their
 * arguments straight to the parent, which does all initialization, and then log a trace entry. One
 * constructor takes class names as strings, the other takes Class objects.
 */
package com.hp.uca.expert.alarm.marshal;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.marshal.MarshallingBundle;
import com.hp.uca.expert.marshal.MarshallingBundleInterface;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmMarshallingBundle extends MarshallingBundle implements MarshallingBundleInterface {

  private static Logger log = LoggerFactory.getLogger(AlarmMarshallingBundle.class);

  /**
   * Constructor
   * @param classesStr
   * @param objectFactoryStr
   * @param listenerClassStr
   * @throws BundleInitializationException
   */
  public AlarmMarshallingBundle(String classesStr, String objectFactoryStr, String listenerClassStr) throws BundleInitializationException {
      super(classesStr, objectFactoryStr, listenerClassStr);
      // The trace entry is reached only after the parent constructor returns without throwing, so
      // a failed initialization writes no entry message.
      if (log.isTraceEnabled()) {
          LogHelper.enter(log, "AlarmMarshallingBundle(String...)");
      }
  }
  
  /**
   * Constructor
   * @param objectClass
   * @param objectFactoryClass
   * @param listenerClass
   * @throws BundleInitializationException
   */   
  public AlarmMarshallingBundle(Class<?> objectClass, Class<?> objectFactoryClass, Class<?> listenerClass) throws BundleInitializationException {
      super(objectClass, objectFactoryClass, listenerClass);
      if (log.isTraceEnabled()) {
          LogHelper.enter(log, "AlarmMarshallingBundle(Class...)");
      }
  }

}
