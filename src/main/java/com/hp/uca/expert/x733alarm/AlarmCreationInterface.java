package com.hp.uca.expert.x733alarm;

import com.hp.uca.expert.alarm.AlarmCommonAttributes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://hp.com/uca/expert/x733Alarm}alarmCommonAttributesInterface">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "AlarmCreationInterface")
public class AlarmCreationInterface extends AlarmCommonAttributes implements Serializable {

	/**
	 * Adds no fields. It gives creation events their own root element name on top of the inherited
	 * AlarmCommonAttributes content.
	 */
	private final static long serialVersionUID = 12343L;

}
