package com.hp.uca.expert.x733alarm;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element ref="{http://hp.com/uca/expert/x733Alarm}AlarmDeletionInterface"/>
 *           &lt;element ref="{http://hp.com/uca/expert/x733Alarm}AlarmAttributeValueChangeInterface"/>
 *           &lt;element ref="{http://hp.com/uca/expert/x733Alarm}AlarmCreationInterface"/>
 *           &lt;element ref="{http://hp.com/uca/expert/x733Alarm}AlarmStateChangeInterface"/>
 *           &lt;element ref="{http://hp.com/uca/expert/x733Alarm}EndSynchronizationInterface"/>
 *           &lt;element ref="{http://hp.com/uca/expert/x733Alarm}BeginSynchronizationInterface"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface" })
@XmlRootElement(name = "Alarms")
public class Alarms implements Serializable {

	// Holds a mixed batch of alarm events in document order. Each element name maps to exactly one
	// class, and all of them share the AlarmBaseInterface base type.
	private final static long serialVersionUID = 12343L;
	// On output, the element name for each entry is chosen from its runtime class. The
	// copy-on-write list copies the whole array on every add, so building a batch of n entries
	// costs on the order of n squared copies. Iteration works on a snapshot and never throws
	// ConcurrentModificationException.
	@XmlElements({
		@XmlElement(name = "AlarmDeletionInterface", type = AlarmDeletionInterface.class),
        @XmlElement(name = "AlarmAttributeValueChangeInterface", type = AlarmAttributeValueChangeInterface.class),
        @XmlElement(name = "AlarmCreationInterface", type = AlarmCreationInterface.class),
        @XmlElement(name = "AlarmStateChangeInterface", type = AlarmStateChangeInterface.class),
        @XmlElement(name = "EndSynchronizationInterface", type = EndSynchronizationInterface.class),
        @XmlElement(name = "BeginSynchronizationInterface", type = BeginSynchronizationInterface.class)
    })
    protected List<AlarmBaseInterface> alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface = new CopyOnWriteArrayList<AlarmBaseInterface>();

	/**
	 * Gets the value of the
	 * alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface
	 * property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the
	 * alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link AlarmDeletionInterface
	 * } {@link AlarmAttributeValueChangeInterface }
	 * {@link AlarmCreationInterface } {@link AlarmStateChangeInterface
	 * } {@link EndSynchronizationInterface }
	 * {@link BeginSynchronizationInterface }
	 * 
	 */
	public List<AlarmBaseInterface> getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface() {
		// The initializer already creates the list. This branch only restores an empty list if the
		// field was later set to null.
		if (alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface == null) {
			alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface = new CopyOnWriteArrayList<AlarmBaseInterface>();
		}
		// Returns the live list, so changes show up in this object and in the next marshal.
		return this.alarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface;
	}

}
