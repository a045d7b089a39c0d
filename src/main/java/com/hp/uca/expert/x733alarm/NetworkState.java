package com.hp.uca.expert.x733alarm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NetworkState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="NetworkState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NOT_CLEARED"/>
 *     &lt;enumeration value="CLEARED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "NetworkState")
@XmlEnum
public enum NetworkState {

	NOT_CLEARED, CLEARED;

	public String value() {
		return name();
	}

	/**
	 * Case-sensitive. An unknown string throws IllegalArgumentException and null throws
	 * NullPointerException.
	 */
	public static NetworkState fromValue(String v) {
		return valueOf(v);
	}

}
