package com.hp.uca.expert.x733alarm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for OperatorState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="OperatorState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NOT_ACKNOWLEDGED"/>
 *     &lt;enumeration value="ACKNOWLEDGED"/>
 *     &lt;enumeration value="TERMINATED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OperatorState")
@XmlEnum
public enum OperatorState {

	/**
	 * The XML value equals name(), so constant names are the wire values. Declaration order fixes
	 * ordinal() and compareTo().
	 */
	NOT_ACKNOWLEDGED, ACKNOWLEDGED, TERMINATED;

	public String value() {
		return name();
	}

	/**
	 * Exact, case-sensitive match. An unknown or lowercase string throws IllegalArgumentException,
	 * and null throws NullPointerException.
	 */
	public static OperatorState fromValue(String v) {
		return valueOf(v);
	}

}
