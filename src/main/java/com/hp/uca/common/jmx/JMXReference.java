package com.hp.uca.common.jmx;

/**
 * 
 * References for several JMX MBeans.
 *
 */
public enum JMXReference {

    /*
     * EBC properties. 
     */
    Properties_uca_ebc,

    /**
     * Class Loader of the application.
     */
    MainClassLoader,
    
    /**
     * reference that can be used within any module that must be accessed using jmx
     */
    Properties_Application
}
