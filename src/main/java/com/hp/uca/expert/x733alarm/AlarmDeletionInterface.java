package com.hp.uca.expert.x733alarm;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *     &lt;extension base="{http://hp.com/uca/expert/x733Alarm}alarmBaseInterface">
 *       &lt;sequence>
 *         &lt;element name="originatingManagedEntity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="originatingManagedEntityStructure" type="{http://hp.com/uca/expert/x733Alarm}originatingManagedEntityStructure" minOccurs="0"/>
 *         &lt;element name="sourceIndicator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="operatorState" type="{http://hp.com/uca/expert/x733Alarm}OperatorState" default="NOT_ACKNOWLEDGED"/>
 *         &lt;element name="additionalText" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "originatingManagedEntity",
		"originatingManagedEntityStructure", "sourceIndicator",
		"operatorState", "additionalText" })
@XmlRootElement(name = "AlarmDeletionInterface")
public class AlarmDeletionInterface extends AlarmBaseInterface implements Serializable {

	// Extends AlarmBaseInterface directly, not AlarmCommonAttributesInterface. A deletion
	// therefore carries only these five elements on top of the base ones, with no severity,
	// network state, problem state or custom fields.
	private final static long serialVersionUID = 12343L;
	// Required here, while the common attribute set leaves it optional. The requirement appears
	// only in the generated schema and is not checked by plain unmarshalling.
	@XmlElement(required = true)
	protected String originatingManagedEntity;
	protected OriginatingManagedEntityStructure originatingManagedEntityStructure;
	protected String sourceIndicator;
	// Used only when the element is present but empty; a missing operatorState leaves the field
	// null.
	@XmlElement(defaultValue = "NOT_ACKNOWLEDGED")
	@XmlSchemaType(name = "string")
	protected OperatorState operatorState;
	// Required in the schema, with the same caveat as originatingManagedEntity: an absent element
	// unmarshals to null.
	@XmlElement(required = true)
	protected String additionalText;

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

}
