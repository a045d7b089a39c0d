package com.hp.uca.expert.troubleticket;

import com.hp.uca.expert.alarm.TimeStampedAttributeChanges;
import com.hp.uca.expert.alarm.UnknowEventFieldException;
import com.hp.uca.expert.event.BasicEvent;
import com.hp.uca.expert.event.DefaultEvent;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.troubleticket.internal.InternalToStringStyle;
import com.hp.uca.expert.troubleticket.jaxb.TroubleTicketMarshallingHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Generic TroubleTicket class. <br>
 * This ticket is encoded in XML.<br>
 * <br>
 * <b>Supported String fields ({@link TroubleTicket#getStringField(String)}) :</b> <br>
 * <ul>
 * <li>{@value TroubleTicket#IDENTIFIER} :
 * {@link TroubleTicket#getIdentifier()}</li>
 * <li>{@value TroubleTicket#STATUS} : {@link TroubleTicket#getStatus()}</li>
 * <li>{@value TroubleTicket#SOURCE_IDENTIFIER} :
 * {@link TroubleTicket#getSourceIdentifier()}</li>
 * <li>{@value TroubleTicket#TARGET_VALUE_PACK} :
 * {@link TroubleTicket#getTargetValuePack()}</li>
 * <li>{@value TroubleTicket#SUMMARY} : {@link TroubleTicket#getSummary()}</li>
 * <li>{@value TroubleTicket#DESCRIPTION} :
 * {@link TroubleTicket#getDescription()} </li>
 * <li>{@value TroubleTicket#LOCATION} : {@link TroubleTicket#getLocation()}</li>
 * <li>{@value TroubleTicket#FAULTY_ENTITY} :
 * {@link TroubleTicket#getFaultyEntity()}</li>
 * <li>{@value TroubleTicket#PRIORITY} : {@link TroubleTicket#getPriority()}
 * </li>
 * <li>{@value TroubleTicket#CUSTOMERID} : {@link TroubleTicket#getCustomerId()}
 * </li>
 * <li>{@value TroubleTicket#IMPACTED_ENTITIES} :
 * {@link TroubleTicket#getImpactedEntities()}</li>
 * <li>{@value TroubleTicket#RELATED_ALARMS} :
 * {@link TroubleTicket#getRelatedAlarms()}</li>
 * <li>{@value TroubleTicket#ASSIGNED_TO} :
 * {@link TroubleTicket#getAssignedTo()}</li>
 * <li>{@value TroubleTicket#GROUP_INFO} :
 * {@link TroubleTicket#getGroupInfo()}</li>
 * <li>any key of {@link TroubleTicket#getCustomFields()}</li>
 * </ul>
 * (get may return null if field has not been set)<br>
 * <br>
 * <b>Supported Date fields ({@link TroubleTicket#getDateField(String)}) :</b> <br>
 * <ul>
 * <li>{@value TroubleTicket#ACKNOWLEDGED_TIME_STAMP} :
 * {@link TroubleTicket#getAcknowledgedTimestamp()}</li>
 * <li>{@value TroubleTicket#CANCELED_TIME_STAMP} :
 * {@link TroubleTicket#getCanceledTimestamp()}</li>
 * <li>{@value TroubleTicket#RESOLVED_TIME_STAMP} :
 * {@link TroubleTicket#getResolvedTimestamp()}</li>
 * <li>{@value TroubleTicket#CLOSED_TIME_STAMP} :
 * {@link TroubleTicket#getClosedTimestamp()}</li>
 * <li>{@value TroubleTicket#EVENT_TIME} :
 * {@link TroubleTicket#getEventTime()}</li>
 * </ul>
 * <br>
 * <b>Supported Setter :</b><br>
 * <ul>
 * <li>{@value TroubleTicket#SUMMARY} : {@link TroubleTicket#setSummary(String)}
 * </li>
 * <li>{@value TroubleTicket#DESCRIPTION} :
 * {@link TroubleTicket#setDescription(String)}</li>
 * <li>{@value TroubleTicket#LOCATION} :
 * {@link TroubleTicket#setLocation(String)}</li>
 * <li>{@value TroubleTicket#FAULTY_ENTITY} :
 * {@link TroubleTicket#setFaultyEntity(String)}</li>
 * <li>{@value TroubleTicket#PRIORITY} :
 * {@link TroubleTicket#setPriority(TroubleTicketPriority)}</li>
 * <li>{@value TroubleTicket#CUSTOMERID} :
 * {@link TroubleTicket#setCustomerId(String)}</li>
 * <li>{@value TroubleTicket#IMPACTED_ENTITIES} :
 * {@link TroubleTicket#setImpactedEntities(List)}</li>
 * <li>{@value TroubleTicket#RELATED_ALARMS} :
 * {@link TroubleTicket#setRelatedAlarms(List)}</li>
 * <li>{@value TroubleTicket#ASSIGNED_TO} :
 * {@link TroubleTicket#setAssignedTo(String)}</li>
 * </ul>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TroubleTicket")
@XmlRootElement(name = "troubleTicket")
public class TroubleTicket extends DefaultEvent {

	/**
	 * Changing this value makes serialized tickets written with the old value unreadable by Java
	 * deserialization.
	 */
	private static final long serialVersionUID = -1565540064310573207L;

	private static final String CANNOT_FIND_FIELD_NAMED_S_IN_EVENT = "Cannot find field named [%s] in "
			+ TroubleTicket.class;

	/**
	 * Date Field getter to be used with {@link TroubleTicket#getDateField(String)}
	 */
	public final static String ACKNOWLEDGED_TIME_STAMP = "acknowledgedTimestamp";
	/**
	 * Date Field getter to be used with {@link TroubleTicket#getDateField(String)}
	 */
	public final static String CANCELED_TIME_STAMP = "canceledTimestamp";
	/**
	 * Date Field getter to be used with {@link TroubleTicket#getDateField(String)}
	 */
	public final static String RESOLVED_TIME_STAMP = "resolvedTimestamp";
	/**
	 * Date Field getter to be used with {@link TroubleTicket#getDateField(String)}
	 */
	public final static String CLOSED_TIME_STAMP = "closedTimestamp";
	/**
	 * Date Field getter to be used with {@link TroubleTicket#getDateField(String)}
	 */
	public final static String EVENT_TIME = "eventTime";

	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String IDENTIFIER = "identifier";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String STATUS = "status";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String SOURCE_IDENTIFIER = "sourceIdentifier";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String TARGET_VALUE_PACK = "targetValuePack";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String SUMMARY = "summary";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String DESCRIPTION = "description";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String LOCATION = "location";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String FAULTY_ENTITY = "faultyEntity";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String PRIORITY = "priority";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String CUSTOMERID = "customerId";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String IMPACTED_ENTITIES = "impactedEntities";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String RELATED_ALARMS = "relatedAlarms";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String ASSIGNED_TO = "assignedTo";
	/**
	 * String Field getter to be used with {@link TroubleTicket#getStringField(String)}
	 */
	public final static String GROUP_INFO = "groupInfo";

	
	
	/**
	 * Names here are resolved by reflection as "get" plus the name with its first letter
	 * capitalized, so each entry needs a matching public no-argument getter. These names are
	 * checked before custom fields, so a custom field with the same key is never returned by
	 * getStringField.
	 */
	private final static List<String> LIST_OF_STRING_GETTERS = new ArrayList<String>(
			Arrays.asList(IDENTIFIER, STATUS, SOURCE_IDENTIFIER, TARGET_VALUE_PACK, SUMMARY, DESCRIPTION, LOCATION,
					FAULTY_ENTITY, PRIORITY, CUSTOMERID, IMPACTED_ENTITIES, RELATED_ALARMS, ASSIGNED_TO, GROUP_INFO));

	/*
	 * fields
	 */
	private transient TimeStampedAttributeChanges stateChanges;
	/**
	 * Both change records are transient, so Java serialization skips them, and so does JAXB with
	 * FIELD access. They are therefore never in the XML.
	 */
	private transient TimeStampedAttributeChanges attributeValueChanges;
	private TroubleTicketStatus status;
	/**
	 * These timestamps are milliseconds since the epoch and default to 0 when never set.
	 * getDateField turns 0 into 1970-01-01T00:00:00Z rather than reporting the field as unset.
	 */
	private long acknowledgedTimestamp;
	private long canceledTimestamp;
	private long resolvedTimestamp;
	private long closedTimestamp;
	private String summary;
	private String description;
	private String location;
	private String faultyEntity;
	private TroubleTicketPriority priority;
	private String customerId;
	/**
	 * Written as <impactedEntities><entity>a</entity><entity>b</entity></impactedEntities>;
	 * relatedAlarms below uses <relatedAlarms><alarm>...</alarm></relatedAlarms> in the same way.
	 */
	@XmlElement(name = "entity")
	@XmlElementWrapper(name = "impactedEntities")
	private List<String> impactedEntities;
	@XmlElement(name = "alarm")
	@XmlElementWrapper(name = "relatedAlarms")
	private List<String> relatedAlarms;
	private String assignedTo;
	@XmlElementWrapper(name = "groupInfos")
	private Set<TroubleTicketGroupInfo> groupInfo;

	/**
	 * Starts as an empty map, but setCustomFields(null) makes it null, so readers must handle both
	 * cases.
	 */
	@XmlElementWrapper(name = "customFields")
	private Map<String, String> customFields = new HashMap<String, String>();

	/**
	 * Constructor.
	 */
	public TroubleTicket() {
	}

	/**
	 * Constructor.
	 * 
	 * @param identifier
	 *            proposed Identifier for Trouble Ticket
	 * 
	 */
	public TroubleTicket(String identifier) {
		super();
		// Only this constructor sets the status. The no-argument one, which JAXB uses, leaves
		// status null until it is set or read from XML.
		status = TroubleTicketStatus.New;
		setIdentifier(identifier);
	}

	public TroubleTicketStatus getStatus() {
		return status;
	}

	public void setStatus(TroubleTicketStatus status) {
		this.status = status;
	}

	public long getAcknowledgedTimestamp() {
		return acknowledgedTimestamp;
	}

	public void setAcknowledgedTimestamp(long acknowledgedTimestamp) {
		this.acknowledgedTimestamp = acknowledgedTimestamp;
	}

	public long getCanceledTimestamp() {
		return canceledTimestamp;
	}

	public void setCanceledTimestamp(long canceledTimestamp) {
		this.canceledTimestamp = canceledTimestamp;
	}

	public long getResolvedTimestamp() {
		return resolvedTimestamp;
	}

	public void setResolvedTimestamp(long resolvedTimestamp) {
		this.resolvedTimestamp = resolvedTimestamp;
	}

	public long getClosedTimestamp() {
		return closedTimestamp;
	}

	public void setClosedTimestamp(long closedTimestamp) {
		this.closedTimestamp = closedTimestamp;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getFaultyEntity() {
		return faultyEntity;
	}

	public void setFaultyEntity(String faultyEntity) {
		this.faultyEntity = faultyEntity;
	}

	public TroubleTicketPriority getPriority() {
		return priority;
	}

	public void setPriority(TroubleTicketPriority priority) {
		this.priority = priority;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public List<String> getImpactedEntities() {
		return impactedEntities;
	}

	public void setImpactedEntities(List<String> impactedEntities) {
		// The setter stores a copy, so later changes to the caller's list do not show up here. The
		// getter, however, returns the stored list itself.
		this.impactedEntities = impactedEntities == null ? null : new ArrayList<String>(impactedEntities);
	}

	public List<String> getRelatedAlarms() {
		return relatedAlarms;
	}

	public void setRelatedAlarms(List<String> relatedAlarms) {
		this.relatedAlarms = relatedAlarms == null ? null : new ArrayList<String>(relatedAlarms);
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Set<TroubleTicketGroupInfo> getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(Set<TroubleTicketGroupInfo> groupInfo) {
		this.groupInfo = groupInfo == null ? null : new HashSet<TroubleTicketGroupInfo>(groupInfo);
	}

	public Map<String, String> getCustomFields() {
		return customFields;
	}

	public void setCustomFields(Map<String, String> customFields) {
		// A null argument stores null rather than an empty map; getStringField checks for that.
		this.customFields = customFields == null ? null : new HashMap<String, String>(customFields);
	}

	public TimeStampedAttributeChanges getStateChanges() {
		return stateChanges;
	}

	public void setStateChanges(TimeStampedAttributeChanges stateChanges) {
		this.stateChanges = stateChanges;
	}

	public TimeStampedAttributeChanges getAttributeValueChanges() {
		return attributeValueChanges;
	}

	public void setAttributeValueChanges(TimeStampedAttributeChanges attributeValueChanges) {
		this.attributeValueChanges = attributeValueChanges;
	}

	/**
	 * This method allows to build a trouble ticket from an XML String.
	 * 
	 * @param xml
	 *            the XML String
	 * @return a trouble ticket
	 */
	public static TroubleTicket unmarshal(String xml) {
		return TroubleTicketMarshallingHelper.INSTANCE.unmarshal(xml, TroubleTicket.class);
	}

	@Override
	public String marshal() {
		StringBuffer buffer = new StringBuffer();
		try {
			// The helper's returned buffer is used, not the one passed in. Marshalling failures
			// are rethrown unchecked.
			buffer = TroubleTicketMarshallingHelper.INSTANCE.marshal(this, buffer);
		} catch (BundleMarshallingException e) {
			throw new RuntimeException(e);
		}
		return buffer.toString();
	}
	
	@Override
	public String toXMLString(){
		return marshal();
	}

	@Override
	public String toString() {
		// Transient fields such as the change records are printed, statics are not, and reflection
		// goes up through BasicEvent but no further.
		return ReflectionToStringBuilder.toString(this, new InternalToStringStyle(), true, false, BasicEvent.class);
	}
	
	@Override
	public String toFormattedString(){
		return toString();
	}

	@Override
	public TroubleTicket clone() throws CloneNotSupportedException {
		// super.clone is shallow, so each collection below is rebuilt. The two change records stay
		// shared between the original and the clone.
		TroubleTicket clone = (TroubleTicket) super.clone();
		if (this.impactedEntities != null) {
			List<String> cloneOfImpactedEntities = new ArrayList<String>(this.impactedEntities.size());
			for (String attribute : this.impactedEntities) {
				cloneOfImpactedEntities.add(attribute);
			}
			clone.setImpactedEntities(cloneOfImpactedEntities);
		}
		if (this.relatedAlarms != null) {
			List<String> cloneOfRelatedAlarms = new ArrayList<String>(this.relatedAlarms.size());
			for (String attribute : this.relatedAlarms) {
				cloneOfRelatedAlarms.add(attribute);
			}
			clone.setRelatedAlarms(cloneOfRelatedAlarms);
		}
		if (this.customFields != null) {
			Map<String, String> cloneOfCustomFields = new HashMap<String, String>(this.customFields.size());
			for (Map.Entry<String, String> entry : this.customFields.entrySet()) {
				cloneOfCustomFields.put(entry.getKey(), entry.getValue());
			}
			clone.setCustomFields(cloneOfCustomFields);
		}
		if (this.groupInfo != null) {
			Set<TroubleTicketGroupInfo> cloneOfGroupInfo = new HashSet<>(this.groupInfo.size());
			for (TroubleTicketGroupInfo groupInfoEntry : this.groupInfo) {
				// Entries are rebuilt through the constructor because TroubleTicketGroupInfo has
				// no setters; master and groupKey carry over.
				TroubleTicketGroupInfo clonedGroupInfoEntry = new TroubleTicketGroupInfo(groupInfoEntry.isMaster(), groupInfoEntry.getGroupKey());
				cloneOfGroupInfo.add(clonedGroupInfoEntry);
			}
			clone.setGroupInfo(cloneOfGroupInfo);
		}
		return clone;
	}

	@Override
	public String getStringField(String fieldName) throws UnknowEventFieldException {
		// If the name is not built in, only custom fields are searched. A key present with a null
		// value returns null; an absent key, or a null map, throws.
		if (!LIST_OF_STRING_GETTERS.contains(fieldName)) {
			if ((this.getCustomFields() == null) || (!this.getCustomFields().containsKey(fieldName))) {
				throw new UnknowEventFieldException(String.format(CANNOT_FIND_FIELD_NAMED_S_IN_EVENT, fieldName));
			}
			return this.getCustomFields().get(fieldName);
		}
		// call standard getters
		try {
			// Example: "faultyEntity" becomes "getFaultyEntity". Non-String results go through
			// toString, so priority gives "Critical" and a list gives "[a, b]".
			String methodName = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
			// Looked up on the runtime class, so an override in a subclass is the one invoked.
			Method method = this.getClass().getMethod(methodName);
			Object result = method.invoke(this);
			if (result == null) {
				return null;
			}
			return result.toString();
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
				| SecurityException e) {
			// Any reflection failure, including an exception thrown by the getter itself, is
			// reported as an unknown field.
			throw new UnknowEventFieldException(String.format(CANNOT_FIND_FIELD_NAMED_S_IN_EVENT, fieldName));
		}

	}

	@Override
	public XMLGregorianCalendar getDateField(String fieldName) throws UnknowEventFieldException {
		// Rejecting null here also keeps the equals chain below from throwing
		// NullPointerException.
		if ((fieldName == null) || (fieldName.isEmpty())) {
			throw new UnknowEventFieldException(String.format(CANNOT_FIND_FIELD_NAMED_S_IN_EVENT, fieldName));
		}

		long dateField;
		if (fieldName.equals(ACKNOWLEDGED_TIME_STAMP)) {
			dateField = getAcknowledgedTimestamp();
		} else if (fieldName.equals(CANCELED_TIME_STAMP)) {
			dateField = getCanceledTimestamp();
		} else if (fieldName.equals(RESOLVED_TIME_STAMP)) {
			dateField = getResolvedTimestamp();
		} else if (fieldName.equals(CLOSED_TIME_STAMP)) {
			dateField = getClosedTimestamp();
		} else if (fieldName.equals(EVENT_TIME)) {
			dateField = getEventTime();
		} else {
			throw new UnknowEventFieldException(String.format(CANNOT_FIND_FIELD_NAMED_S_IN_EVENT, fieldName));
		}

		// GMT makes the result carry a zero offset whatever the JVM default zone. Example:
		// 86400000 gives 1970-01-02T00:00:00.000Z.
		GregorianCalendar gcalendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		gcalendar.setTimeInMillis(dateField);

		try {
			// A new factory is created per call. A configuration failure is reported as an unknown
			// field.
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcalendar);
		} catch (DatatypeConfigurationException ex) {
			throw new UnknowEventFieldException(String.format(CANNOT_FIND_FIELD_NAMED_S_IN_EVENT, fieldName));
		}

	}

}
