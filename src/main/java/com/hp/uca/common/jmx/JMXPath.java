package com.hp.uca.common.jmx;

/**
 * <p>
 * Definition of JMX Path. This enumeration can be used in several modules.
 */
public enum JMXPath {
	/**
	 * UCA EBC path.
	 */
    uca_ebc;
}
