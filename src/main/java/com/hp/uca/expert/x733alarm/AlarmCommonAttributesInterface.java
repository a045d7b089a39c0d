package com.hp.uca.expert.x733alarm;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for alarmCommonAttributesInterface complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="alarmCommonAttributesInterface">
 *   &lt;complexContent>
 *     &lt;extension base="{http://hp.com/uca/expert/x733Alarm}alarmBaseInterface">
 *       &lt;sequence>
 *         &lt;element name="originatingManagedEntity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="originatingManagedEntityStructure" type="{http://hp.com/uca/expert/x733Alarm}originatingManagedEntityStructure" minOccurs="0"/>
 *         &lt;element name="sourceIndicator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="alarmType" type="{http://hp.com/uca/expert/x733Alarm}AlarmType" minOccurs="0"/>
 *         &lt;element name="probableCause" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="perceivedSeverity" type="{http://hp.com/uca/expert/x733Alarm}PerceivedSeverity" minOccurs="0"/>
 *         &lt;element name="networkState" type="{http://hp.com/uca/expert/x733Alarm}NetworkState" default="NOT_CLEARED"/>
 *         &lt;element name="operatorState" type="{http://hp.com/uca/expert/x733Alarm}OperatorState" default="NOT_ACKNOWLEDGED"/>
 *         &lt;element name="problemState" type="{http://hp.com/uca/expert/x733Alarm}ProblemState" default="NOT_HANDLED"/>
 *         &lt;element name="problemInformation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="specificProblem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="additionalInformation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="additionalText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="proposedRepairActions" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="notificationIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="correlationNotificationIdentifiers" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parents" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="children" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customFields" type="{http://hp.com/uca/expert/x733Alarm}customFields" minOccurs="0"/>
 *         &lt;element name="alarmAdditionalData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alarmCommonAttributesInterface", propOrder = {
		"originatingManagedEntity", "originatingManagedEntityStructure",
		"sourceIndicator", "alarmType", "probableCause",
		"perceivedSeverity", "networkState", "operatorState", "problemState",
		"problemInformation", "specificProblem", "additionalInformation",
		"additionalText", "proposedRepairActions", "notificationIdentifier",
		"correlationNotificationIdentifiers", "parents", "children",
		"customFields", "alarmAdditionalData" })
@XmlSeeAlso({ AlarmAttributeValueChangeInterface.class,
		AlarmCreationInterface.class, AlarmStateChangeInterface.class })
public class AlarmCommonAttributesInterface extends AlarmBaseInterface implements
		Serializable {

	// Shared attribute set written after the AlarmBaseInterface elements. No field is marked
	// required and none is initialised, so any getter may return null. propOrder must list every
	// bound field by its exact name. A field added here but missing from propOrder stops the JAXB
	// context from building, and so does a name in propOrder with no matching field.
	private final static long serialVersionUID = 12343L;
	// Optional here, while AlarmDeletionInterface marks the same element required.
	protected String originatingManagedEntity;
	// Held alongside the plain originatingManagedEntity string. The two are set independently and
	// neither is derived from the other in this class.
	protected OriginatingManagedEntityStructure originatingManagedEntityStructure;
	protected String sourceIndicator;
	// Enum fields are written as their constant names, so renaming a constant changes the XML and
	// breaks reading documents that use the old name.
	@XmlSchemaType(name = "string")
	protected AlarmType alarmType;
	protected String probableCause;
	@XmlSchemaType(name = "string")
	protected PerceivedSeverity perceivedSeverity;
	// JAXB applies this default only when the element is present but empty. An absent element
	// leaves the field null, so code that checks for NOT_CLEARED must also handle null.
	@XmlElement(defaultValue = "NOT_CLEARED")
	@XmlSchemaType(name = "string")
	protected NetworkState networkState;
	// Same rule: NOT_ACKNOWLEDGED is filled in only for an empty element, not a missing one.
	@XmlElement(defaultValue = "NOT_ACKNOWLEDGED")
	@XmlSchemaType(name = "string")
	protected OperatorState operatorState;
	// Same rule: NOT_HANDLED is filled in only for an empty element, not a missing one.
	@XmlElement(defaultValue = "NOT_HANDLED")
	@XmlSchemaType(name = "string")
	protected ProblemState problemState;
	protected String problemInformation;
	protected String specificProblem;
	protected String additionalInformation;
	protected String additionalText;
	protected String proposedRepairActions;
	protected String notificationIdentifier;
	// correlationNotificationIdentifiers, parents and children are single strings. This class does
	// no splitting or parsing, so any list format inside them is left to the code that writes and
	// reads them.
	protected String correlationNotificationIdentifiers;
	protected String parents;
	protected String children;
	// Null unless set or unmarshalled; no getter here creates an instance.
	protected CustomFields customFields;
	// Last in propOrder, so it is written after customFields.
	protected String alarmAdditionalData;

	/**
	 * Gets the value of the originatingManagedEntity property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOriginatingManagedEntity() {
		return originatingManagedEntity;
	}

	/**
	 * Sets the value of the originatingManagedEntity property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOriginatingManagedEntity(String value) {
		this.originatingManagedEntity = value;
	}

	/**
	 * Gets the value of the originatingManagedEntityStructure property.
	 * 
	 * @return possible object is {@link OriginatingManagedEntityStructure }
	 * 
	 */
	public OriginatingManagedEntityStructure getOriginatingManagedEntityStructure() {
		return originatingManagedEntityStructure;
	}

	/**
	 * Sets the value of the originatingManagedEntityStructure property.
	 * 
	 * @param value
	 *            allowed object is {@link OriginatingManagedEntityStructure }
	 * 
	 */
	public void setOriginatingManagedEntityStructure(
			OriginatingManagedEntityStructure value) {
		this.originatingManagedEntityStructure = value;
	}

	/**
	 * Gets the value of the sourceIndicator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceIndicator() {
		return sourceIndicator;
	}

	/**
	 * Sets the value of the sourceIndicator property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceIndicator(String value) {
		this.sourceIndicator = value;
	}

	/**
	 * Gets the value of the alarmType property.
	 * 
	 * @return possible object is {@link AlarmType }
	 * 
	 */
	public AlarmType getAlarmType() {
		return alarmType;
	}

	/**
	 * Sets the value of the alarmType property.
	 * 
	 * @param value
	 *            allowed object is {@link AlarmType }
	 * 
	 */
	public void setAlarmType(AlarmType value) {
		this.alarmType = value;
	}

	/**
	 * Gets the value of the probableCause property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProbableCause() {
		return probableCause;
	}

	/**
	 * Sets the value of the probableCause property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProbableCause(String value) {
		this.probableCause = value;
	}

	/**
	 * Gets the value of the perceivedSeverity property.
	 * 
	 * @return possible object is {@link PerceivedSeverity }
	 * 
	 */
	public PerceivedSeverity getPerceivedSeverity() {
		return perceivedSeverity;
	}

	/**
	 * Sets the value of the perceivedSeverity property.
	 * 
	 * @param value
	 *            allowed object is {@link PerceivedSeverity }
	 * 
	 */
	public void setPerceivedSeverity(PerceivedSeverity value) {
		this.perceivedSeverity = value;
	}

	/**
	 * Gets the value of the networkState property.
	 * 
	 * @return possible object is {@link NetworkState }
	 * 
	 */
	public NetworkState getNetworkState() {
		return networkState;
	}

	/**
	 * Sets the value of the networkState property.
	 * 
	 * @param value
	 *            allowed object is {@link NetworkState }
	 * 
	 */
	public void setNetworkState(NetworkState value) {
		// Stores the value as given, null included. The schema default is not reapplied on set.
		this.networkState = value;
	}

	/**
	 * Gets the value of the operatorState property.
	 * 
	 * @return possible object is {@link OperatorState }
	 * 
	 */
	public OperatorState getOperatorState() {
		return operatorState;
	}

	/**
	 * Sets the value of the operatorState property.
	 * 
	 * @param value
	 *            allowed object is {@link OperatorState }
	 * 
	 */
	public void setOperatorState(OperatorState value) {
		this.operatorState = value;
	}

	/**
	 * Gets the value of the problemState property.
	 * 
	 * @return possible object is {@link ProblemState }
	 * 
	 */
	public ProblemState getProblemState() {
		return problemState;
	}

	/**
	 * Sets the value of the problemState property.
	 * 
	 * @param value
	 *            allowed object is {@link ProblemState }
	 * 
	 */
	public void setProblemState(ProblemState value) {
		this.problemState = value;
	}

	/**
	 * Gets the value of the problemInformation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProblemInformation() {
		return problemInformation;
	}

	/**
	 * Sets the value of the problemInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProblemInformation(String value) {
		this.problemInformation = value;
	}

	/**
	 * Gets the value of the specificProblem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSpecificProblem() {
		return specificProblem;
	}

	/**
	 * Sets the value of the specificProblem property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSpecificProblem(String value) {
		this.specificProblem = value;
	}

	/**
	 * Gets the value of the additionalInformation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdditionalInformation() {
		return additionalInformation;
	}

	/**
	 * Sets the value of the additionalInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdditionalInformation(String value) {
		this.additionalInformation = value;
	}

	/**
	 * Gets the value of the additionalText property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdditionalText() {
		return additionalText;
	}

	/**
	 * Sets the value of the additionalText property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdditionalText(String value) {
		this.additionalText = value;
	}

	/**
	 * Gets the value of the proposedRepairActions property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProposedRepairActions() {
		return proposedRepairActions;
	}

	/**
	 * Sets the value of the proposedRepairActions property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProposedRepairActions(String value) {
		this.proposedRepairActions = value;
	}

	/**
	 * Gets the value of the notificationIdentifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNotificationIdentifier() {
		return notificationIdentifier;
	}

	/**
	 * Sets the value of the notificationIdentifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNotificationIdentifier(String value) {
		this.notificationIdentifier = value;
	}

	/**
	 * Gets the value of the correlationNotificationIdentifiers property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCorrelationNotificationIdentifiers() {
		return correlationNotificationIdentifiers;
	}

	/**
	 * Sets the value of the correlationNotificationIdentifiers property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCorrelationNotificationIdentifiers(String value) {
		this.correlationNotificationIdentifiers = value;
	}

	/**
	 * Gets the value of the parents property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getParents() {
		return parents;
	}

	/**
	 * Sets the value of the parents property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setParents(String value) {
		this.parents = value;
	}

	/**
	 * Gets the value of the children property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getChildren() {
		return children;
	}

	/**
	 * Sets the value of the children property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setChildren(String value) {
		this.children = value;
	}

	/**
	 * Gets the value of the customFields property.
	 * 
	 * @return possible object is {@link CustomFields }
	 * 
	 */
	public CustomFields getCustomFields() {
		return customFields;
	}

	/**
	 * Sets the value of the customFields property.
	 * 
	 * @param value
	 *            allowed object is {@link CustomFields }
	 * 
	 */
	public void setCustomFields(CustomFields value) {
		this.customFields = value;
	}

	/**
	 * Gets the value of the alarmAdditionalData property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlarmAdditionalData() {
		return alarmAdditionalData;
	}

	/**
	 * Sets the value of the alarmAdditionalData property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlarmAdditionalData(String value) {
		this.alarmAdditionalData = value;
	}

}
