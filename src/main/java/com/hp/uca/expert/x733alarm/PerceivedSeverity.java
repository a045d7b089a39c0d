package com.hp.uca.expert.x733alarm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PerceivedSeverity.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="PerceivedSeverity">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INDETERMINATE"/>
 *     &lt;enumeration value="WARNING"/>
 *     &lt;enumeration value="MINOR"/>
 *     &lt;enumeration value="MAJOR"/>
 *     &lt;enumeration value="CRITICAL"/>
 *     &lt;enumeration value="CLEAR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PerceivedSeverity")
@XmlEnum
public enum PerceivedSeverity {

	/**
	 * Declaration order drives ordinal() and compareTo(). CLEAR comes after CRITICAL, so ordinal
	 * order does not rank CLEAR as least severe.
	 */
	INDETERMINATE, WARNING, MINOR, MAJOR, CRITICAL, CLEAR;

	public String value() {
		return name();
	}

	/**
	 * Case-sensitive. "Major" or an unlisted value throws IllegalArgumentException, and null
	 * throws NullPointerException.
	 */
	public static PerceivedSeverity fromValue(String v) {
		return valueOf(v);
	}

}
