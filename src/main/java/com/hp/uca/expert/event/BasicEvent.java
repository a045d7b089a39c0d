package com.hp.uca.expert.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.alarm.AlarmHelper;
import com.hp.uca.expert.alarm.UnknowEventFieldException;
import com.hp.uca.expert.event.signature.ISignature;
import com.hp.uca.expert.event.signature.OrchestrationType;
import com.hp.uca.expert.event.signature.Signature;
import com.hp.uca.expert.localvariable.LocalVariable;
import com.hp.uca.expert.orchestra.OrchestraException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.SerializationException;
import org.apache.commons.lang.SerializationUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jackson skips every engine-state property listed here. With field access, JAXB leaves out
 * transient fields, so BasicEvent itself marshals only the two synchronization flags. Equality and
 * hashing rest on getIdentifier() alone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basicEvent", propOrder = { "beginOfSynchronization", "endOfSynchronization" })
@JsonIgnoreProperties({"sourceScenarios","sourceScenariosDescription", "passingFilters","passingFiltersTags",
	"passingFiltersParams","signature","patternId","categoryId","inheritedTags","orchestrationType","inheritedParameters",
	"instanceMappings", "eventUuid", "orchestraData","var","convergenceComplete","justInserted","aboutToBeRetracted","mappings",
	"receivedDuringResynchronization","lastEventReceivedFirst","tickFlagAware","hasChanged","beginOfSynchronization","endOfSynchronization"
})
public abstract class BasicEvent implements Cloneable, Event {
	/**
	 * Serialization version
	 */
	private static final long serialVersionUID = 8492575976841260559L;

	// Constants are named like the field Id.
	private static final String F_IDENTIFIER = "identifier";
	private static final String F_PASSING_FILTERS = "passingFilters";
	private static final String F_PASSING_FILTERS_TAGS = "passingFiltersTags";
	private static final String F_PASSING_FILTERS_PARAMS = "passingFiltersParams";
	private static final String F_TARGET_VALUEPACK = "targetValuePack";
	private static final String F_SOURCE_SCENARIOS = "sourceScenarios";
	private static final String F_SOURCE_SCENARIOSDESCRIPTION = "sourceScenariosDescription";
	private static final String F_JUST_INSERTED = "justInserted";
	private static final String F_ABOUT_TO_BE_RETRACTED = "aboutToBeRetracted";
	private static final String F_RECEIVED_DURING_RESYNCHRONIZATION = "receivedDuringResynchronization";
	private static final String F_LAST_EVENT_RECEIVED_FIRST = "lastEventReceivedFirst";
	private static final String F_PREPEND = "    - ";
	private static final String FORMATED_SEPARATOR = "\n";
	private static final String F_ORCHESTRA_DATA = "orchestraData";
	private static final String CANNOT_FIND_FIELD_NAMED_S_IN_EVENT = "Cannot find field named [%s] in EVENT";
	
	/** Uca logger */
	private static Logger log = LoggerFactory.getLogger(BasicEvent.class);

	/**
	 * List of scenarios that have processed the event.
	 */
	protected transient List<String> sourceScenarios = new CopyOnWriteArrayList<>();

	/**
	 * List of scenariosDescription that have processed the event.
	 */
	protected transient List<ScenarioDescribable> sourceScenariosDescription = new CopyOnWriteArrayList<>();

	/**
	 * List of filters that have been evaluated as 'true' for the event.
	 */
	protected transient List<String> passingFilters = new CopyOnWriteArrayList<>();

	/**
	 * Map of Tag set indic. to the event by filter name
	 */
	protected transient Map<String, Set<String>> passingFiltersTags = new HashMap<>();
	
	/**
	 * Map of parameters name/value indicated to the event by filter name
	 */
	protected transient Map<String, Map<String, String>> passingFiltersParams = new HashMap<>();

	/**
	 * Map synthesizing all mappings between the signature and the identifiers
	 * of an instance.
	 */
	protected transient Map<String, String> instanceMappings = new HashMap<>();

	/**
	 * Signature of this event.
	 */
	protected transient ISignature signature;

	/**
	 * Unique id automatically generated at the creation of every event instance,
	 * kept when the event is cloned.
	 */
	private transient UUID eventUuid;

	/**
	 * Container for orchestra data: Map< scenarioFullName , orchestra data per scenario >
	 */
	private transient Map<String, Serializable> orchestraData = null;

	/**
	 * Local variable attached to the event.
	 */
	protected transient LocalVariable var = new LocalVariable();

	/**
	 * Flag indicating if the convergence process has ended for this event.
	 */
	private transient boolean convergenceComplete = true;

	/**
	 * Flag indicating that the event has just been inserted in working memory
	 */
	private transient boolean justInserted = true;

	/**
	 * Marker for event that is about to be retracted.
	 */
	private transient boolean aboutToBeRetracted = false;
	

	/**
	 * Map with transient mappings (intermediate). Deprecated
	 */
	@Deprecated
	protected transient Map<String, String> mappings = null;

	/**
	 * Flag to mark the Events received during resynchronization 
	 */
	private transient boolean receivedDuringResynchronization = false;

	/**
	 * Flag to mark if the last event was received first during resynchronization
	 */
	private transient boolean lastEventReceivedFirst = false;
	
	/**
	 * Tick flag of the event
	 */
	private transient boolean tickFlagAware = false;

	// Transient and not restored by readObject, so a subclass must set it again after
	// deserialization or event sorting sees 0.
	protected transient long timeInMilliseconds;

	/**
	 * set to true if there is a change in any field of the event.
	 * Requires setHasChanged(true) to be called.
	 */
	private transient boolean hasChanged = false;

	// Partition and offset are carried by clone() through super.clone(), but replaceAllFields does
	// not copy them, so the copy constructor leaves them at 0.
	private transient int partition;
	private transient long offset;
	
	// Null and false both read as false through isBeginOfSynchronization.
	@XmlElement(required = false, defaultValue = "false", namespace = "http://hp.com/uca/expert/x733Alarm")
	private Boolean beginOfSynchronization;
	
	@XmlElement(required = false, defaultValue = "false", namespace = "http://hp.com/uca/expert/x733Alarm")
	private Boolean endOfSynchronization;

	/**
	 * Constructor
	 */
	public BasicEvent() {
		// Only this constructor draws a fresh UUID; the copy constructor takes the source's UUID
		// through replaceAllFields.
		eventUuid = UUID.randomUUID();
	}

	/**
	 * Constructor.
	 * 
	 * @param originalEvent
	 */
	public BasicEvent(BasicEvent originalEvent) {
		// Field initializers run first, so justInserted, aboutToBeRetracted and the
		// resynchronization flags keep their defaults here, whereas clone() keeps the source's
		// values for them.
		replaceAllFields(originalEvent);
	}

	@Override
	public BasicEvent clone() throws CloneNotSupportedException {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "clone()");
		}
		BasicEvent clone = null;
		// Shallow copy first, then every collection replaceAllFields handles is rebuilt so the
		// clone does not share those lists and maps with this event.
		clone = (BasicEvent) super.clone();
		clone.replaceAllFields(this);
		return clone;
	}
	
	@Override
	abstract public String getIdentifier();
	
	@Override
	abstract public String getSourceIdentifier();
	
	@Override
	abstract public String getTargetValuePack();

	abstract public void setTargetValuePack(String targetValuePack);

	@Override
	public String toXMLString() {
		// Returns null at this level; marshal() returns the same value.
		return null;
	}

	/**
	 * Alias to toXMLString.
	 * 
	 * @return a string representing this object.
	 */
	public String marshal() {
		return toXMLString();
	}
	
	@Override
	public String toFormattedString() {
		return toFormattedStringBuffer(this).toString();
	}

	@Override
	public final List<String> getSourceScenarios() {
		// Returns the live list, not a copy; callers and clearAllFilterFields mutate it in place.
		return sourceScenarios;
	}

	@Override
	public final List<ScenarioDescribable> getSourceScenariosDescription() {
		return sourceScenariosDescription;
	}

	// -------------------------------------------------
	// Filterable
	// -------------------------------------------------

	@Override
	public final List<String> getPassingFilters() {
		return passingFilters;
	}
	
	@Override
	public final Map<String, Set<String>> getPassingFiltersTags() {
		return passingFiltersTags;
	}
	
	@Override
	public final Map<String, Map<String, String>> getPassingFiltersParams() {
		return passingFiltersParams;
	}

	/**
	 * @return the pattern id
	 */
	@Override
	public String getPatternId() {
		// Without a signature, the id getters return null while inherited tags and parameters come
		// back empty and immutable.
		return signature != null ? signature.getPatternId() : null;
	}
	
	/**
	 * @return the category id
	 */
	@Override
	public String getCategoryId() {
		return signature != null ? signature.getCategoryId() : null;
	}
	
	/**
	 * @return the Orchestration type
	 */
	@Override
	public OrchestrationType getOrchestrationType() {
		return signature != null ? signature.getOrchestrationType() : null;
	}
	
	/**
	 * @return the inherited tags
	 */
	@Override
	public Set<String> getInheritedTags() {
		return signature != null ? signature.getInheritedTags() : Collections.emptySet();
	}
	
	/**
	 * @return the inherited parameters
	 */
	@Override
	public Map<String, String> getInheritedParameters() {
		return signature != null ? signature.getInheritedParameters() : Collections.emptyMap();
	}
	
	/**
	 * @return the signature
	 */
	@Override
	public ISignature getSignature() {
		return signature;
	}

	@Override
	public void setSignature(ISignature signature) {
		this.signature = signature;
	}

	/**
	 * @return the uuid
	 */
	@Override
	public final UUID getEventUuid() {
		return eventUuid;
	}

	@Override
	public void setEventUuid(UUID eventUuid) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setEventUuid(UUID)");
		}
		this.eventUuid = eventUuid;
	}

	@Override
	public boolean isBeginOfSynchronization() {
		// A missing (null) flag counts as false.
		return beginOfSynchronization != null ? beginOfSynchronization.booleanValue() : false;
	}
	
	@Override
	public boolean isEndOfSynchronization() {
		return endOfSynchronization != null ? endOfSynchronization.booleanValue() : false;
	}
	
	@Override
	public void setBeginOfSynchronization(Boolean beginOfSynchronization) {
		this.beginOfSynchronization = beginOfSynchronization;
	}

	@Override
	public void setEndOfSynchronization(Boolean endOfSynchronization) {
		this.endOfSynchronization = endOfSynchronization;
	}

	@Override
	public final Map<String, Serializable> getOrchestraData() {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, " getOrchestraData()");
		}
		// Created lazily. ConcurrentHashMap rejects null keys and values, so every put into it
		// must supply non-null ones.
		if (orchestraData == null) {
			orchestraData = new ConcurrentHashMap<>(10);
		}
		return orchestraData;
	}

	@Override
	public final Serializable getOrchestraData(String scenarioFullName) throws OrchestraException {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, " getOrchestraData(String)");
		}
		// Throws instead of returning null, with a separate message for "no data at all" and
		// "nothing from this scenario".
		if (orchestraData == null || orchestraData.isEmpty()) {
			throw new OrchestraException("Orchestra data is empty");
		} else if (orchestraData.containsKey(scenarioFullName)) {
			return orchestraData.get(scenarioFullName);
		} else {
			throw new OrchestraException("Scenario " + scenarioFullName + " has not added any orchestra data to event.");
		}
	}

	@Override
	public final void addOrchestraData(Map<String, Serializable> orchestraData) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "addOrchestraData(Map<String,Serializable>)");
		}
		// Each value is deep-copied by Java serialization so the caller's later changes do not
		// reach the event. Entries whose value cannot be serialized are logged and dropped, and
		// existing keys are overwritten.
		if (orchestraData != null && !orchestraData.isEmpty()) {
			Serializable clone = null;
			for (Map.Entry<String, Serializable> data : orchestraData.entrySet()) {
				clone = null;
				try {
					clone = (Serializable) SerializationUtils.clone(data.getValue());
				} catch (SerializationException e) {
					log.error("Orchestra: Deep cloning is not possible for orchestraData structure. " + e.getMessage());
				}
				// A null copy is skipped, which also keeps it out of the ConcurrentHashMap.
				if (clone != null) {
					getOrchestraData().put(data.getKey(), clone);
				}
			}
		}
	}

	@Override
	public void resetUuidAndClearOrchestraData() {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "resetUuidAndClearOrchestraData()");
		}
		// A new identity for the event: fresh UUID, no orchestra data, convergence marked complete
		// again.
		this.eventUuid = UUID.randomUUID();
		if (orchestraData != null) {
			orchestraData.clear();
		}
		this.convergenceComplete = true;
	}

	@Override
	public String getStringField(String fieldName) throws UnknowEventFieldException {
		// Only "identifier" is recognised here; a null fieldName throws NullPointerException
		// rather than UnknowEventFieldException.
		if (fieldName.equals(F_IDENTIFIER)) {
			return getIdentifier();
		} else {
			throw new UnknowEventFieldException(String.format(CANNOT_FIND_FIELD_NAMED_S_IN_EVENT, fieldName));
		}
	}

	@Override
	public XMLGregorianCalendar getDateField(String fieldName) throws UnknowEventFieldException {
		// Always null at this level.
		return null;
	}

	/**
	 * @parent VariableAware
	 * @return the local variable
	 */
	@Override
	public final LocalVariable getVar() {
		return var;
	}

	/**
	 * @parent VariableAware
	 * @param var
	 *            the value of var to set
	 */
	@Override
	public final void setVar(LocalVariable var) {
		this.var = var;
	}

	@Override
	public final boolean isConvergenceComplete() {
		return convergenceComplete;
	}

	@Override
	public final void setConvergenceComplete(boolean convergenceComplete) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setConvergenceComplete(boolean)");
		}
		this.convergenceComplete = convergenceComplete;
	}
	
	@Override
	public boolean isJustInserted() {
		return justInserted;
	}

	@Override
	public void setJustInserted(boolean justInserted) {
		this.justInserted = justInserted;
	}
	
	@Override
	public boolean isAboutToBeRetracted() {
		return aboutToBeRetracted;
	}
	
	@Override
	public void setAboutToBeRetracted(boolean aboutToBeRetracted) {
		this.aboutToBeRetracted = aboutToBeRetracted;
	}
	
	@Override
	public boolean isLastEventReceivedFirst() {
		return lastEventReceivedFirst;
	}
	
	@Override
	public void setLastEventReceivedFirst(boolean lastEventReceivedFirst) {
		this.lastEventReceivedFirst = lastEventReceivedFirst;
	}
	
	@Override
	public boolean isReceivedDuringResynchronization() {
		return receivedDuringResynchronization;
	}
	
	@Override
	public void setReceivedDuringResynchronization(boolean receivedDuringResynchronization) {
		this.receivedDuringResynchronization = receivedDuringResynchronization;
	}

	/**
	 * This event is uniquely defined (amongst all events) through Identifier.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash depends on the identifier only, matching equals; e.g. a null identifier gives 31 *
		// 1 + 0 = 31. Changing the identifier while the event sits in a hash set makes it
		// unreachable there.
		result = prime * result + ((getIdentifier() == null) ? 0 : getIdentifier().hashCode());
		return result;
	}

	/**
	 * Method to verify that 2 events have the same identifier (equal events)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		} else {
			BasicEvent other = (BasicEvent) obj;
			if (getIdentifier() == null) {
				if (other.getIdentifier() != null) {
					return false;
				}
			} else if (!getIdentifier().equals(other.getIdentifier())) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Utility method for cloning, replacing all the fields of the event to a new object.
	 * 
	 * @param source
	 */
	public final void replaceAllFields(BasicEvent source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "replaceAllFields()");
		}
		// Copy list, no depth duplication
		this.sourceScenarios = new CopyOnWriteArrayList<>(source.sourceScenarios);
		this.sourceScenariosDescription = new CopyOnWriteArrayList<>();
		// Descriptions are cloned one by one; one that refuses cloning is left out with a warning.
		for (ScenarioDescribable sourceScenarioDescription : source.sourceScenariosDescription) {
			try {
				this.sourceScenariosDescription.add(sourceScenarioDescription.clone());
			} catch (CloneNotSupportedException e) {
				log.warn("Cloning scenario description full name");
			}
		}
		this.passingFilters = new CopyOnWriteArrayList<>(source.passingFilters);
		
		// Tag sets and parameter maps are copied one level deep; a null set or map under a key
		// throws NullPointerException.
		this.passingFiltersTags = new HashMap<String, Set<String>>(source.passingFiltersTags.size());
		Set<String> sourceSet = null;
		Set<String> newSet = null;
		for (String topFilter : source.passingFiltersTags.keySet()) {
			sourceSet = source.passingFiltersTags.get(topFilter);
			newSet = new HashSet<String>(sourceSet.size());
			for(String value : sourceSet){
				newSet.add(value);
			}
			this.passingFiltersTags.put(topFilter, newSet);
		}
		
		this.passingFiltersParams = new HashMap<String, Map<String, String>>(source.passingFiltersParams.size());
		Map<String, String> newMap = null;
		Map<String, String> sourceMap = null;
		for (String topFilter : source.passingFiltersParams.keySet()) {
			sourceMap = source.passingFiltersParams.get(topFilter);
			newMap = new HashMap<String, String>(sourceMap.size());
			for(String paramName : sourceMap.keySet()){
				newMap.put(paramName, sourceMap.get(paramName));
			}
			this.passingFiltersParams.put(topFilter, newMap);
		}
		
		// With no source signature, this event keeps whatever signature it already had.
		if (source.getSignature() != null) {
			this.setSignature(new Signature(source.getSignature()));
		}
		// Fresh LocalVariable with the same keys; the values themselves are shared.
		this.setVar(new LocalVariable());
		for (String key : source.getVar().getKeys()) {
			this.getVar().put(key, source.getVar().get(key));
		}

		// The UUID is kept so the clone and the original count as the same event instance.
		this.eventUuid = source.eventUuid;
		// deep clone only for orchestraData map; an empty one is replaced too, so that a clone
		// never shares it
		if (source.orchestraData != null) {
			this.orchestraData = new ConcurrentHashMap<>(source.orchestraData.size());
			this.addOrchestraData(source.orchestraData);
		}

		this.convergenceComplete = source.convergenceComplete;
		this.tickFlagAware = source.tickFlagAware;
		this.timeInMilliseconds = source.timeInMilliseconds;
		this.hasChanged = source.hasChanged;
		if(source.beginOfSynchronization != null){
			this.beginOfSynchronization = source.beginOfSynchronization;
		}
		if(source.endOfSynchronization != null){
			this.endOfSynchronization = source.endOfSynchronization;
		}
	}

	/**
	 * to no duplicate towards Interface Event the formated String is implemented in basicEvent class
	 * 
	 * @param e
	 * 
	 * @return the formatted description of the event
	 */
	public static StringBuffer toFormattedStringBuffer(Event e) {

		// The output order follows these calls; orchestra data is created empty by
		// getOrchestraData if absent.
		StringBuffer b = new StringBuffer();
		AlarmHelper.addFormatedItem(b, BasicEvent.F_IDENTIFIER, e.getIdentifier());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_TARGET_VALUEPACK, e.getTargetValuePack());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_SOURCE_SCENARIOS, e.getSourceScenarios());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_SOURCE_SCENARIOSDESCRIPTION, e.getSourceScenariosDescription());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_PASSING_FILTERS, e.getPassingFilters());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_PASSING_FILTERS_TAGS, e.getPassingFiltersTags());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_PASSING_FILTERS_PARAMS, e.getPassingFiltersParams());
		AlarmHelper.addFormattedSignature(b, e.getSignature());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_JUST_INSERTED, e.isJustInserted());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_ABOUT_TO_BE_RETRACTED, e.isAboutToBeRetracted());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_RECEIVED_DURING_RESYNCHRONIZATION, e.isReceivedDuringResynchronization());
		AlarmHelper.addFormatedItem(b, BasicEvent.F_LAST_EVENT_RECEIVED_FIRST, e.isLastEventReceivedFirst());
		AlarmHelper.addFormatedOrchestraData(b, e.getOrchestraData());
		b.append(BasicEvent.F_PREPEND + e.getVar() + FORMATED_SEPARATOR);
		
		return b;
	}

	/**
	 * Reads a String field of the event through its getter, found by reflection.
	 * 
	 * @param event
	 * @param fieldName
	 * @return the field value
	 * @throws UnknowEventFieldException
	 */
	public static String getStringField(Event event, String fieldName) throws UnknowEventFieldException {
		String string = null;
		try {
			// Builds the getter name, e.g. "sourceIdentifier" gives "getSourceIdentifier". Any
			// failure (empty or null name, missing getter, non-String result) becomes
			// UnknowEventFieldException.
			char c = fieldName.charAt(0);
			String methodName = "get" + Character.toUpperCase(c) + fieldName.substring(1);
			Method method = event.getClass().getMethod(methodName);
			string = (String) method.invoke(event);
		} catch (Exception e) {
			throw new UnknowEventFieldException("Unknown field: " + fieldName, e);
		}
		return string;
	}

	/**
	 * Clears all the current filter list, filter params list and filter tags in the event
	 */
	@Override
	public void clearAllFilterFields() {
		// Clears the live collections, so references held by others see them emptied.
		getPassingFilters().clear();
		getPassingFiltersParams().clear();
		getPassingFiltersTags().clear();
	}

	@Override
	public final boolean isTickFlagAware() {
		return tickFlagAware;
	}

	@Override
	public final void setTickFlagAware(boolean tickFlagAware) {
		this.tickFlagAware = tickFlagAware;
	}

	@Override
	public final long getTimeInMilliseconds() {
		return this.timeInMilliseconds;
	}

	// timeInMilliseconds field is mandatory after deserialization otherwise we won t be able to sort the event
	@Override
	public void setTimeInMilliseconds(long timeInMilliseconds) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setTimeInMilliseconds()");
		}
		this.timeInMilliseconds = timeInMilliseconds;
	}

	// Partition of the consumer
	public int getPartition() {
		return partition;
	}

	public void setPartition(int partition) {
		this.partition = partition;
	}
	
	// Offset of the consumer for the incoming event
	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	
	@Override
	public void setHasChanged(boolean val) {
		this.hasChanged = val;
	}
	
	@Override
	public boolean isHasChanged() {
		return this.hasChanged;
	}

	/**
	 * Reset all the map and object not needed after event publication
	 */
	public void resetInternalFields() {
		// Leaves the UUID, orchestra data, source scenario descriptions and flags untouched.
		getPassingFilters().clear();
		getPassingFiltersTags().clear();
		getPassingFiltersParams().clear();
		setSignature(null);
		getSourceScenarios().clear();
		getVar().clear();
	}

	/**
	 * Custom implementation of readObject() from Serializable.
	 * Only transient parameters (classic params initialized at creation) are (re-)initialized accordingly.
	 * 
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// Deserialization skips field initializers, so transients arrive as null/false/0. They are
		// rebuilt below; signature, UUID, orchestra data, time, tick flag, hasChanged, partition
		// and offset stay at null/false/0 here.
		ois.defaultReadObject();
		// UUID and OrchestraData Map are not restored here
		// Proper init for transients
		this.sourceScenarios = new CopyOnWriteArrayList<>();
		this.sourceScenariosDescription = new CopyOnWriteArrayList<>();
		this.passingFilters = new CopyOnWriteArrayList<>();
		this.passingFiltersTags = new HashMap<>();
		this.passingFiltersParams = new HashMap<>();
		this.instanceMappings = new HashMap<>();
		this.var = new LocalVariable();
		this.convergenceComplete = true;
		this.justInserted = true;
		this.aboutToBeRetracted = false;
		this.receivedDuringResynchronization = false;
		this.lastEventReceivedFirst = false;
	}
}
