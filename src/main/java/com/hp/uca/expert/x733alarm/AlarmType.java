package com.hp.uca.expert.x733alarm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AlarmType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="AlarmType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN_ALARM_TYPE"/>
 *     &lt;enumeration value="COMMUNICATIONS_ALARM"/>
 *     &lt;enumeration value="PROCESSING_ERROR_ALARM"/>
 *     &lt;enumeration value="ENVIRONMENTAL_ALARM"/>
 *     &lt;enumeration value="QUALITY_OF_SERVICE_ALARM"/>
 *     &lt;enumeration value="EQUIPMENT_ALARM"/>
 *     &lt;enumeration value="INTEGRITY_VIOLATION"/>
 *     &lt;enumeration value="OPERATIONAL_VIOLATION"/>
 *     &lt;enumeration value="PHYSICAL_VIOLATION"/>
 *     &lt;enumeration value="SECURITY_VIOLATION"/>
 *     &lt;enumeration value="TIME_DOMAIN_VIOLATION"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AlarmType")
@XmlEnum
public enum AlarmType {

	UNKNOWN_ALARM_TYPE, COMMUNICATIONS_ALARM, PROCESSING_ERROR_ALARM, ENVIRONMENTAL_ALARM, QUALITY_OF_SERVICE_ALARM, EQUIPMENT_ALARM, INTEGRITY_VIOLATION, OPERATIONAL_VIOLATION, PHYSICAL_VIOLATION, SECURITY_VIOLATION, TIME_DOMAIN_VIOLATION;

	/**
	 * The XML value is the constant name, so renaming a constant changes the wire format.
	 */
	public String value() {
		return name();
	}

	/**
	 * Throws IllegalArgumentException for an unknown name and NullPointerException for null;
	 * matching is case-sensitive.
	 */
	public static AlarmType fromValue(String v) {
		return valueOf(v);
	}

}
