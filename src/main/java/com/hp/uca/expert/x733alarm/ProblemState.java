package com.hp.uca.expert.x733alarm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ProblemState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ProblemState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NOT_HANDLED"/>
 *     &lt;enumeration value="HANDLED"/>
 *     &lt;enumeration value="CLOSED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ProblemState")
@XmlEnum
public enum ProblemState {

	/**
	 * Constant names double as the XML values, so renaming one changes what is written and
	 * accepted.
	 */
	NOT_HANDLED, HANDLED, CLOSED;

	public String value() {
		return name();
	}

	/**
	 * Only exact constant names parse. Anything else throws IllegalArgumentException, and null
	 * throws NullPointerException.
	 */
	public static ProblemState fromValue(String v) {
		return valueOf(v);
	}

}
