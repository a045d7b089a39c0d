package com.hp.uca.expert.x733alarm;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.hp.uca.expert.x733alarm package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _EndSynchronizationInterfaceSourceIdentifier_QNAME = new QName(
			"http://hp.com/uca/expert/x733Alarm", "sourceIdentifier");

	/**
	 * Create a new ObjectFactory that can be used to create new instances
	 * of schema derived classes for package: com.hp.uca.expert.x733alarm
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link AlarmAttributeValueChangeInterface }
	 * 
	 */
	public AlarmAttributeValueChangeInterface createAlarmAttributeValueChangeInterface() {
		return new AlarmAttributeValueChangeInterface();
	}

	/**
	 * Create an instance of {@link AlarmCreationInterface }
	 * 
	 */
	public AlarmCreationInterface createAlarmCreationInterface() {
		return new AlarmCreationInterface();
	}

	/**
	 * Create an instance of {@link AlarmStateChangeInterface }
	 * 
	 */
	public AlarmStateChangeInterface createAlarmStateChangeInterface() {
		return new AlarmStateChangeInterface();
	}

	/**
	 * Create an instance of {@link AlarmDeletionInterface }
	 * 
	 */
	public AlarmDeletionInterface createAlarmDeletionInterface() {
		return new AlarmDeletionInterface();
	}

	/**
	 * Create an instance of {@link AlarmBaseInterface }
	 * 
	 */
	public AlarmBaseInterface createAlarmBaseInterface() {
		return new AlarmBaseInterface();
	}

	/**
	 * Create an instance of {@link OriginatingManagedEntityStructure }
	 * 
	 */
	public OriginatingManagedEntityStructure createOriginatingManagedEntityStructure() {
		return new OriginatingManagedEntityStructure();
	}

	/**
	 * Create an instance of {@link ClassInstance }
	 * 
	 */
	public ClassInstance createClassInstance() {
		return new ClassInstance();
	}

	/**
	 * Create an instance of {@link Alarms }
	 * 
	 */
	public Alarms createAlarms() {
		return new Alarms();
	}

	/**
	 * Create an instance of {@link EndSynchronizationInterface }
	 * 
	 */
	public EndSynchronizationInterface createEndSynchronizationInterface() {
		return new EndSynchronizationInterface();
	}

	/**
	 * Create an instance of {@link BeginSynchronizationInterface }
	 * 
	 */
	public BeginSynchronizationInterface createBeginSynchronizationInterface() {
		return new BeginSynchronizationInterface();
	}

	/**
	 * Create an instance of {@link AlarmIdentifier }
	 * 
	 */
	public AlarmIdentifier createAlarmIdentifier() {
		return new AlarmIdentifier();
	}

	/**
	 * Create an instance of {@link AttributeChange }
	 * 
	 */
	public AttributeChange createAttributeChange() {
		return new AttributeChange();
	}

	/**
	 * Create an instance of {@link AttributeChanges }
	 * 
	 */
	public AttributeChanges createAttributeChanges() {
		return new AttributeChanges();
	}

	/**
	 * Create an instance of {@link ClearanceAlarmIdentifierList }
	 * 
	 */
	public ClearanceAlarmIdentifierList createClearanceAlarmIdentifierList() {
		return new ClearanceAlarmIdentifierList();
	}

	/**
	 * Create an instance of {@link CustomField }
	 * 
	 */
	public CustomField createCustomField() {
		return new CustomField();
	}

	/**
	 * Create an instance of {@link CustomFields }
	 * 
	 */
	public CustomFields createCustomFields() {
		return new CustomFields();
	}

	/**
	 * Create an instance of {@link AlarmCommonAttributesInterface }
	 * 
	 */
	public AlarmCommonAttributesInterface createAlarmCommonAttributesInterface() {
		return new AlarmCommonAttributesInterface();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://hp.com/uca/expert/x733Alarm", name = "sourceIdentifier", scope = EndSynchronizationInterface.class)
	public JAXBElement<String> createEndSynchronizationInterfaceSourceIdentifier(String value) {
		// The scope argument ties the element to EndSynchronizationInterface. This lets the
		// unmarshaller tell it apart from the identically named element under
		// BeginSynchronizationInterface.
		return new JAXBElement<>(_EndSynchronizationInterfaceSourceIdentifier_QNAME, String.class,
				EndSynchronizationInterface.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://hp.com/uca/expert/x733Alarm", name = "sourceIdentifier", scope = BeginSynchronizationInterface.class)
	public JAXBElement<String> createBeginSynchronizationInterfaceSourceIdentifier(String value) {
		// Same QName as above, but scoped to BeginSynchronizationInterface. Reusing the End method
		// would attach the wrong scope.
		return new JAXBElement<>(_EndSynchronizationInterfaceSourceIdentifier_QNAME, String.class,
				BeginSynchronizationInterface.class, value);
	}

}
