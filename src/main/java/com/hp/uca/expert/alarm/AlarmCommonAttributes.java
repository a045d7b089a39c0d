/*
 * Models an alarm whose parent and child links are held twice: as space-separated strings of
 * context:source:alarmId entries in the inherited children and parents fields, and as parsed lists
 * of AlarmAssoInfo. The public setters and adders for either form rebuild the other, through
 * buildChildrenInfo/buildParentsInfo (string to list) or buildChildren/buildParents (list to
 * string). Custom fields likewise live both in the inherited CustomFields list and in a transient
 * name-keyed map, which setCustomFields, clone and readObject rebuild. The raised time is kept
 * both as an XML calendar and as a millisecond count, and each of their setters updates the other.
 * Marshalling to and from text goes through one shared static helper.
 */
package com.hp.uca.expert.alarm;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.alarm.marshal.AlarmMarshallingHelper;
import com.hp.uca.expert.marshal.GenericHelper;
import com.hp.uca.expert.marshal.MarshallingBundleInterface;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;
import com.hp.uca.expert.x733alarm.AlarmCommonAttributesInterface;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.ClassInstance;
import com.hp.uca.expert.x733alarm.CustomField;
import com.hp.uca.expert.x733alarm.CustomFields;
import com.hp.uca.expert.x733alarm.NetworkState;
import com.hp.uca.expert.x733alarm.OperatorState;
import com.hp.uca.expert.x733alarm.OriginatingManagedEntityStructure;
import com.hp.uca.expert.x733alarm.PerceivedSeverity;
import com.hp.uca.expert.x733alarm.ProblemState;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JAXB root element. The two info lists and the custom field map are transient and are derived
 * from other state, so clone and readObject recreate them rather than relying on copied values.
 */
@XmlRootElement
public class AlarmCommonAttributes extends AlarmCommonAttributesInterface implements AlarmCommon {

	/***
	 * Class Attributes
	 */
	private static final long serialVersionUID = -8445147936696928755L;

	// Separator between Engine's elements
	public static final String ALARM_DELIMITER = " ";

	// Big Separator between UCA of one Engine element
	public static final String ALARM_ASSO_INFO_DELIMITER = ":";

	private static Logger log = LoggerFactory.getLogger(AlarmCommonAttributes.class);
	
	/**
	 * Parsed form of the children string, one AlarmAssoInfo per space-separated token. After a
	 * rebuild it is null exactly when children is null, and each rebuild replaces it with a new
	 * list, so references obtained earlier go stale.
	 */
	private transient List<AlarmAssoInfo> childrenInfo;
	
	/**
	 * Parsed form of the parents string, kept under the same rules as childrenInfo.
	 */
	private transient List<AlarmAssoInfo> parentsInfo;
	
	/**
	 * Cache from custom field name to the CustomField object held in the inherited list. It holds
	 * those same objects, so a value set through either one is seen by both.
	 */
	private transient Map<String,CustomField> customFieldsMap = Collections.synchronizedMap(new HashMap<String,CustomField>(10));
	
	/**
	 * One marshalling helper shared by all instances, used by both marshal and unmarshal.
	 */
	private static final GenericHelper helper = new AlarmMarshallingHelper();

	

	/**
	 * Constructors
	 */
	public AlarmCommonAttributes() {
		// Unlike the copy constructor, this one overrides the inherited defaults for the three
		// state fields with the same values that resetInternalFields restores.
		super();

		// Redefining default values

		this.networkState = NetworkState.NOT_CLEARED;
		this.operatorState = OperatorState.NOT_ACKNOWLEDGED;
		this.problemState = ProblemState.NOT_HANDLED;
	}

	/**
	 * Does not chain to the no-arg constructor, so every field, including the three states, comes
	 * from originalAlarm through replaceAllFields. The custom field map starts empty from its
	 * initializer and is filled when the source has custom fields.
	 */
	public AlarmCommonAttributes(AlarmCommonAttributes originalAlarm) {
		this.replaceAllFields(originalAlarm);
	}

	/*******
	 * Analyze Methods
	 *         * 
	 **********/

	@Override
	public AlarmCommonAttributes clone() throws CloneNotSupportedException {
		if (log.isTraceEnabled()){
			LogHelper.method(log, "clone()");
		}				
		AlarmCommonAttributes clone = null;
		// Object cloning copies fields shallowly, so at this point the clone shares the custom
		// field map and both info lists with this alarm.
		clone = (AlarmCommonAttributes) super.clone();
		// We need to create fresh CustomFieldsMap for clone
		clone.customFieldsMap = null; 
		// Deep-copies the custom fields and the managed entity structure into the clone, whose
		// nulled map is recreated by getCustomFieldsMap. The copied children and parents strings
		// are then reparsed into new lists owned by the clone.
		clone.replaceAdditionnalFields(this);
		return clone;
	}

    /**
     * Copies each listed field from source. The order matters for time: setTimeInMilliseconds runs
     * after the other copies, so the raised time ends up rebuilt from source's millisecond count
     * in the local default time zone.
     */
    public void replaceAllFields(AlarmCommonAttributes source) {
    	if (log.isTraceEnabled()){
			LogHelper.method(log, "replaceAllFields(AlarmCommonAttributes)");
		}	
        super.replaceAllFields(source);
        this.setIdentifier(source.getIdentifier());
        this.setAdditionalInformation(source.getAdditionalInformation());
        this.setAdditionalText(source.getAdditionalText()); 
        this.setAlarmAdditionalData(source.getAlarmAdditionalData());
        this.setAlarmType(source.getAlarmType());
        this.setCorrelationNotificationIdentifiers(source.getCorrelationNotificationIdentifiers());
        this.setNetworkState(source.getNetworkState());
        this.setNotificationIdentifier(source.getNotificationIdentifier());
        this.setOperatorState(source.getOperatorState());
        this.setOriginatingManagedEntity(source.getOriginatingManagedEntity());
        this.setPerceivedSeverity(source.getPerceivedSeverity());
        this.setProbableCause(source.getProbableCause());
        this.setProblemInformation(source.getProblemInformation());
        this.setProblemState(source.getProblemState());
        this.setProposedRepairActions(source.getProposedRepairActions());
        this.setSourceIdentifier(source.getSourceIdentifier());
        this.setSpecificProblem(source.getSpecificProblem());
        this.setTargetValuePack(source.getTargetValuePack());
        // The base setters store the strings without parsing them, so the lists are built only
        // once, by replaceAdditionnalFields at the end.
        super.setChildren(source.getChildren());
        super.setParents(source.getParents());

        this.setLastEventReceivedFirst(source.isLastEventReceivedFirst());
        this.setTimeInMilliseconds(source.getTimeInMilliseconds());

        this.replaceAdditionnalFields(source);
    }    
    
    /**
     * Deep-copies the custom fields and managed entity structure of source into new objects, so
     * later edits on either alarm stay separate, then reparses this alarm's own children and
     * parents strings. When source has neither of these, this alarm keeps its current custom
     * fields and structure.
     */
    public void replaceAdditionnalFields(AlarmCommonAttributes source) {
    	if (log.isTraceEnabled()){
			LogHelper.method(log, "replaceAdditionnalFields(AlarmCommonAttributes, AlarmCommonAttributes)");
		}	
        if (source.getCustomFields() != null) {
            CustomFields customfields = new CustomFields();
            for (CustomField refCustomField : source.getCustomFields().getCustomField()) {
                CustomField customField = new CustomField();
                customField.setName(refCustomField.getName());
                customField.setValue(refCustomField.getValue());
                customfields.getCustomField().add(customField);
            }
            // Goes through the overridden setter, so the name map is rebuilt from the copies.
            this.setCustomFields(customfields);
        }

        if (source.getOriginatingManagedEntityStructure() != null) {
        	OriginatingManagedEntityStructure originatingManagedEntityStructure = new OriginatingManagedEntityStructure();
        	// Attached before it is filled; the loop below adds into this same object.
        	this.setOriginatingManagedEntityStructure(originatingManagedEntityStructure);
			ClassInstance classInstance = null;
            for (ClassInstance refClassInstance : source.getOriginatingManagedEntityStructure().getClassInstance()) {
                classInstance = new ClassInstance();
                classInstance.setClazz(refClassInstance.getClazz());
                classInstance.setInstance(refClassInstance.getInstance());
                originatingManagedEntityStructure.getClassInstance().add(classInstance);
            }
        }
        
        // creation des liens 
        
        this.buildChildrenInfo();
        // Both lists are rebuilt from the strings already present, which is what gives a clone
        // lists of its own.
        this.buildParentsInfo();
    }
    
    /**
     * Stores the count, then derives the XML raised time from it through a GregorianCalendar in
     * the default time zone. It calls the base setter directly, bypassing the override below that
     * would convert back to milliseconds. If no DatatypeFactory can be created, the count is still
     * set but the raised time keeps its former value, and only a warning is logged.
     */
    @Override
    public final void setTimeInMilliseconds(long timeInMilliseconds) {
		 if (log.isTraceEnabled()){
			 LogHelper.method(log, "setTimeInMilliseconds()");
		 }
         this.timeInMilliseconds = timeInMilliseconds;
         GregorianCalendar gc = new GregorianCalendar();
         gc.setTimeInMillis(timeInMilliseconds);
         
         try {
        	 DatatypeFactory dtf = DatatypeFactory.newInstance();
        	 XMLGregorianCalendar xgc = dtf.newXMLGregorianCalendar(gc);
        	 super.setAlarmRaisedTime(xgc);
         } catch (DatatypeConfigurationException e) {
        	 log.warn("Cannot set event time");
         }
         
    }
    
    /**
     * Keeps timeInMilliseconds in step with the XML time. An invalid calendar is stored as null,
     * and a null time leaves timeInMilliseconds at its previous value rather than zeroing it.
     */
    @Override
    public void setAlarmRaisedTime(XMLGregorianCalendar timeParam) {
    	if (log.isTraceEnabled()){
    		LogHelper.method(log, "setAlarmRaisedTime()");
        }
    	// compute timeInMilliseconds and date in same resolution
    	XMLGregorianCalendar time = timeParam;
    	if (time != null && !time.isValid()) {
    		time = null;
    	}
    	if (time != null) {
    		// toGregorianCalendar uses the calendar's timezone field when it is set and the
    		// default zone otherwise, so the result is one absolute instant.
    		GregorianCalendar c = time.toGregorianCalendar();
    		Date date = c.getTime();
    		this.timeInMilliseconds = date.getTime();
    	}
    	
    	super.setAlarmRaisedTime(time);
    }
    	 
    /**
     * Returns a new Date on each call, so callers cannot change the stored count through it.
     */
    public final Date getDateTimestamp() {
    	return new Date(this.timeInMilliseconds);
    }
    
   
	/**
	 * Parent and children methods
	 */
	public final boolean hasParents() {
		// Tests the raw string, so an empty string counts as no parents even though
		// buildParentsInfo turns it into an empty list rather than null.
		return getParents() != null && getParents().length() > 0;
	}

	public final boolean hasChildren() {
		return getChildren() != null && getChildren().length() > 0;
	}

	public final boolean isParentOf(String alarmId) {
		// A substring test on the whole delimited string: it is true whenever alarmId occurs
		// anywhere in it, including inside a context, a source or a longer id.
		return getChildren() != null && getChildren().contains(alarmId);
	}

	public final boolean isChildOf(String alarmId) {
		// Same substring test, applied to the parents string.
		return getParents() != null && getParents().contains(alarmId);
	}
	
	
    public final List<AlarmAssoInfo> getChildrenInfo() {
		// Returns the live list, not a copy; adding to it does not update the children string
		// until buildChildren runs.
		return childrenInfo;
	}

	public final List<AlarmAssoInfo> getParentsInfo() {
		return parentsInfo;
	}

	public final int getChildrenNumber() {
		// Counts parsed entries, including placeholders flagged with a format error.
		return (childrenInfo == null) ? 0 : childrenInfo.size();
	}
	
	public final int getParentsNumber() {
		return (parentsInfo == null) ? 0 : parentsInfo.size();
	}
	
	/**
	 * Returns null when childrenInfo is null and an empty list when no entry matches, so callers
	 * must handle both. The compareTo test against zero means exact, case-sensitive equality.
	 */
	public final List<AlarmAssoInfo> getChildrenInfoByContext(String context) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getChildrenInfoByContext()",context);
		}
		List<AlarmAssoInfo> list = null;
		if (this.childrenInfo != null) {
			AlarmAssoInfo alarmInfo;
			list = new LinkedList<AlarmAssoInfo>();
			Iterator<AlarmAssoInfo> iterator = this.childrenInfo.iterator();
			while (iterator.hasNext()) {
				alarmInfo = iterator.next();
				if (alarmInfo.getContext().compareTo(context) == 0) {
					list.add(alarmInfo);
				}
			}
		}
		return list;
	}
	
	/**
	 * Same contract as getChildrenInfoByContext, matching on the source part of each entry.
	 */
	public final List<AlarmAssoInfo> getChildrenInfoBySource(String source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getChildrenInfoBySource()",source);
		}	
	    List<AlarmAssoInfo> list = null;
		if (this.childrenInfo != null) {
			AlarmAssoInfo alarmInfo;
			list = new LinkedList<AlarmAssoInfo>();
			Iterator<AlarmAssoInfo> iterator = this.childrenInfo.iterator();
			while (iterator.hasNext()) {
				 alarmInfo = iterator.next();
				if (alarmInfo.getSource().compareTo(source) == 0) {
					list.add(alarmInfo);
				}
			}
		}
		return list;
		
	}
    
	/**
	 * Returns the first entry whose alarmId equals the argument, or null. A miss is logged at warn
	 * level, also when there are no children at all.
	 */
	public final AlarmAssoInfo getChildrenInfoByAlarmId(String alarmId) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getChildrenInfoByAlarmId()",alarmId);
		}
		AlarmAssoInfo alarmInfo ;
		if (this.childrenInfo != null) {
			Iterator<AlarmAssoInfo> iterator = this.childrenInfo.iterator();
			while (iterator.hasNext()) {
				alarmInfo = iterator.next();
				if (alarmInfo.getAlarmId().compareTo(alarmId) == 0) {
					if (log.isDebugEnabled()) {
						log.debug("alarm: " + identifier + " child found with alarmId: " + alarmId);
					}
					return alarmInfo;
				}			
			}
		}
		log.warn("alarm: " + identifier + " no child found with alarmId: " + alarmId);
		return null;
	}


	/**
	 * Parent counterpart of getChildrenInfoByContext: null without parent info, otherwise a
	 * possibly empty list of exact context matches.
	 */
	public final List<AlarmAssoInfo> getParentsInfoByContext(String context) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getParentsInfoByContext()",context);
		}
		AlarmAssoInfo alarmInfo ;
		List<AlarmAssoInfo> list = null;
		if (this.parentsInfo != null) {
			list = new LinkedList<AlarmAssoInfo>();
			Iterator<AlarmAssoInfo> iterator = this.parentsInfo.iterator();
			while (iterator.hasNext()) {
				alarmInfo = iterator.next();
				if (alarmInfo.getContext().compareTo(context) == 0) {
					list.add(alarmInfo);
				}
			}
		} 
		return list;
	}
	
	/**
	 * Parent counterpart of getChildrenInfoBySource, with the same null and empty results.
	 */
	public final List<AlarmAssoInfo> getParentsInfoBySource(String source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getParentsInfoBySource()",source);
		}
		AlarmAssoInfo alarmInfo ;
		List<AlarmAssoInfo> list = null;
		if (this.parentsInfo != null) {
			list = new LinkedList<AlarmAssoInfo>();
			Iterator<AlarmAssoInfo> iterator = this.parentsInfo.iterator();
			while (iterator.hasNext()) {
				alarmInfo = iterator.next();
				if (alarmInfo.getSource().compareTo(source) == 0) {
					list.add(alarmInfo);
				}
			}
		}
		return list;
	}
    
	/**
	 * Parent counterpart of getChildrenInfoByAlarmId: the first exact match, otherwise null with a
	 * warning.
	 */
	public final AlarmAssoInfo getParentsInfoByAlarmId(String alarmId) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getParentsInfoByAlarmId()",alarmId);
		}
		AlarmAssoInfo alarmInfo ;
		if (this.parentsInfo != null) {
			Iterator<AlarmAssoInfo> iterator = this.parentsInfo.iterator();
			while (iterator.hasNext()) {
				alarmInfo = iterator.next();
				if (alarmInfo.getAlarmId().compareTo(alarmId) == 0) {
					if (log.isDebugEnabled()) {
						log.debug("alarm: " + identifier + " parent found with alarmId: " + alarmId);
					}
					return alarmInfo;
				}
			}
		} 
		log.warn("alarm: " + identifier + " no parent found with alarmId: " + alarmId);
		return null;
	}

	/**
	 * Returns the children string itself, which buildChildren produces from the list.
	 */
	public final String getChildrenAsChildrenInfo() {
		return this.getChildren();
	}

    /**
     * Stores the caller's list itself as childrenInfo and regenerates the children string from it.
     * Passing null clears both forms.
     */
    public final void setChildrenAsChildrenInfo(List<AlarmAssoInfo> childrenInfo) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setChildrenAsChildrenInfo()");
		}
		this.childrenInfo = childrenInfo; 
		this.buildChildren();
	} 
	
	public final String getParentsAsParentsInfo() {
		return this.getParents();
	}

    /**
     * Stores the caller's list itself as parentsInfo and regenerates the parents string; null
     * clears both forms.
     */
    public final void setParentsAsParentsInfo(List<AlarmAssoInfo> parentsInfo) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setParentsAsParentsInfo()");
		}
        this.parentsInfo = parentsInfo; 
        this.buildParents();
	}

	/**
	 * Each change to the string reparses it, replacing childrenInfo with a new list.
	 */
	@Override
	public final void setChildren(String children) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setChildren()",children);
		}
		super.setChildren(children);
		buildChildrenInfo();
	}
    
    @Override
	public final void setParents(String parents) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setParents()",parents);
		}
		super.setParents(parents);
		buildParentsInfo();
	}
	

    /**
     * Appends to the existing string and reparses the whole string. For example, children
     * "c1:s1:a1" plus "c2:s2:a2" gives "c1:s1:a1 c2:s2:a2", which parses into two entries. The
     * argument may itself hold several space-separated entries.
     */
    public final void addChildren(String children) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "addChildren()",children);
		}
		// When children was null or empty, the leading delimiter yields no token, because
		// StringTokenizer skips empty tokens.
		super.setChildren((this.children == null ? "" : this.children) + this.getAlarmDelimiter() + children);
		buildChildrenInfo();
	}
    
    /**
     * Parent counterpart of addChildren; a null or empty current string is handled the same way.
     */
    public final void addParents(String parents) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "addParents()",parents);
		}
		super.setParents((this.parents == null ? "" : this.parents) + this.getAlarmDelimiter() + parents);
		buildParentsInfo();
	}

    /**
     * Appends the given entries in order to the existing list and then rewrites the string, so
     * childrenInfo must already be non-null, as it is after setChildren with a non-null string.
     */
    public final void addChildrenAsChildrenInfo(List<AlarmAssoInfo> childrenInfo) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "addChildrenAsChildrenInfo()");
		}
    	for (int i = 0 ; i < childrenInfo.size() ; i++) {
			this.childrenInfo.add(childrenInfo.get(i));
		}
        this.buildChildren();
	}

    /**
     * Appends to the existing parentsInfo, which must already be non-null, then rewrites the
     * parents string.
     */
    public final void addParentsAsParentsInfo(List<AlarmAssoInfo> parentsInfo) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "addParentsAsParentsInfo()");
		}
    	for (int i = 0 ; i < parentsInfo.size() ; i++) {
			this.parentsInfo.add(parentsInfo.get(i));
		}
        this.buildParents();
	}

	/**
     * Get the Alarm delimiter spacer (separator between
     * different children/parent event) For ChildrenInfo and ParentInfo
     * 
     * @return alarmDelimiter
     */
    protected String getAlarmDelimiter() {
        // Used both to split the strings in buildChildrenInfo/buildParentsInfo and to join entries
        // in buildChildren/buildParents, so overriding it changes both directions. StringTokenizer
        // treats each character of it as a separator.
        return ALARM_DELIMITER;
    }

    /**
     * Get the Alarm associated info delimiter spacer (separator between elements of a Child 
     * or Parent Alarm) For ChildrenInfo and ParentInfo
     * 
     * @return alarmAssoInfoDelimiter
     */
    protected String getAlarmAssoInfoDelimiter() {
    	// Separates the three parts inside one entry; buildAlarmInfo and buildAlarmInfoAsString
    	// both rely on it.
    	return ALARM_ASSO_INFO_DELIMITER;
    }

	/**
	 * Splits one entry at its first two delimiters: text before the first is the context, text
	 * between them the source, and everything after the second the alarmId, which may itself
	 * contain the delimiter. For example, "ctx:src:id:9" gives context "ctx", source "src" and
	 * alarmId "id:9", while ":src:id" gives an empty context. It never returns null: an entry with
	 * fewer than two delimiters becomes a placeholder that holds the raw text and a format-error
	 * flag, and an error is logged.
	 */
	protected final AlarmAssoInfo buildAlarmInfo(String alarmInfo) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "buildAlarmInfo()");
		}
		boolean error = false;
		String source;
		String alarmId;
		String context;
		AlarmAssoInfo info = null;
		int index = 0;
		int index2 = 0;

		index = alarmInfo.indexOf(getAlarmAssoInfoDelimiter(), 0);
		if (index == -1) {
			error = true;
		} else {
			context = alarmInfo.substring(0, index);
			// Searches from just after the first delimiter so the same position is not found
			// twice.
			index2 = alarmInfo.indexOf(getAlarmAssoInfoDelimiter(), index + 1);
			if (index2 == -1) {
				error = true;
			} else {
				source = alarmInfo.substring(index + 1, index2);
				alarmId = alarmInfo.substring(index2 + 1);
				info = new AlarmAssoInfo(context, source, alarmId);
			}
		}
		if (error) {
			info = new AlarmAssoInfo();
			info.setAlarmInfoAsString(alarmInfo);
			info.setFormatError(true);
			log.error("Alarm: " + this.getIdentifier() + " The alarm associated: " + alarmInfo + " does not follow the convention context" + getAlarmAssoInfoDelimiter() + "source" + getAlarmAssoInfoDelimiter() + "alarmId");
		}
		return info;	
	}
     
	/**
	 * Inverse of buildAlarmInfo for a well-formed entry: context, source and alarmId joined by the
	 * info delimiter. A null argument gives null.
	 */
	public final String buildAlarmInfoAsString(AlarmAssoInfo childInfo) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "buildAlarmInfoAsString()");
		}
		if (childInfo != null) {

			StringBuffer buff = new StringBuffer();
			buff.append(childInfo.getContext());
			buff.append(getAlarmAssoInfoDelimiter());

			buff.append(childInfo.getSource());
			buff.append(getAlarmAssoInfoDelimiter());

			buff.append(childInfo.getAlarmId());

			if (log.isTraceEnabled()) {
				LogHelper.method(log, "buildAlarmInfoAsString()", buff.toString());
			}
			return buff.toString();
		} 

		return null;
	}
	
    /**
     * Tokenizes the children string on the alarm delimiter. Runs of spaces produce no empty
     * tokens, so an empty or blank string gives an empty list, while a null string gives a null
     * list. A new list is created on every call.
     */
    public final void buildChildrenInfo() {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "buildChildrenInfo()");
		}
		if (this.children != null) {
			this.childrenInfo = new LinkedList<AlarmAssoInfo>();
			StringTokenizer token;
			token = new StringTokenizer(this.children, this.getAlarmDelimiter());
			while (token.hasMoreTokens()) {
				String alarmInfo = token.nextToken();
				this.childrenInfo.add(buildAlarmInfo(alarmInfo));
			}
		}
		else {
			this.childrenInfo = null;
		}
	}
    
    /**
     * Parent counterpart of buildChildrenInfo, with the same empty, blank and null results.
     */
    public final void buildParentsInfo() {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "buildParentsInfo()");
		}
		if (this.parents != null) {
			this.parentsInfo = new LinkedList<AlarmAssoInfo>();
			StringTokenizer token;
			token = new StringTokenizer(this.parents, this.getAlarmDelimiter());
			while (token.hasMoreTokens()) {		
				String alarmInfo = token.nextToken();
				this.parentsInfo.add(buildAlarmInfo(alarmInfo));
			}
		}
		else {
			this.parentsInfo = null;
		}
    }

	/**
	 * Joins the entries of childrenInfo with the alarm delimiter and no trailing separator: the
	 * loop writes every entry but the last, each followed by a delimiter, and then the last one is
	 * written alone. Two entries give "c1:s1:a1 c2:s2:a2". A null list sets children to null.
	 */
	public final void buildChildren() {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "buildChildren()");
		}
		if (this.childrenInfo != null) {
			
			StringBuffer buff = new StringBuffer();
			for (int i = 0 ; i < this.childrenInfo.size() - 1 ; i++) {
				buff.append(buildAlarmInfoAsString(this.childrenInfo.get(i)));
				buff.append(getAlarmDelimiter());
			}
			buff.append(buildAlarmInfoAsString(this.childrenInfo.get(this.childrenInfo.size() - 1)));
			this.children = buff.toString();
		}
		else {
			this.children = null;
		}
	}
    
    /**
     * Parent counterpart of buildChildren, writing the parents string.
     */
    public final void buildParents() {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "buildParents()");
		}
		if (this.parentsInfo != null) {
			StringBuffer buff = new StringBuffer();
			for (int i = 0 ; i < this.parentsInfo.size() - 1 ; i++) {
				buff.append(buildAlarmInfoAsString(this.parentsInfo.get(i)));
				buff.append(getAlarmDelimiter());
			}
			buff.append(buildAlarmInfoAsString(this.parentsInfo.get(this.parentsInfo.size() - 1)));
			this.parents = buff.toString();
		}
		else {
			this.parents = null;
		}
    }



	/**
     * Get the highest severity of two given severities
     * 
     * @param severity1
     * @param severity2
     * @return the highest severity between severity1 and severity2
     */
    public static final PerceivedSeverity getHighestSeverity(PerceivedSeverity severity1, PerceivedSeverity severity2) {
        // CLEAR ranks below everything regardless of its enum position, so if either argument is
        // CLEAR the other one is returned, and CLEAR is returned only when both are CLEAR.
        // Otherwise the constant with the larger ordinal wins and a tie returns severity1, so the
        // result depends on the declaration order of PerceivedSeverity.
        PerceivedSeverity ret;
        if (severity1 == PerceivedSeverity.CLEAR) {
            ret = severity2;
        } else if (severity2 == PerceivedSeverity.CLEAR) {
            ret = severity1;
        } else {
            if (severity1.ordinal() >= severity2.ordinal()) {
                ret = severity1;
            } else {
                ret = severity2;
            }
        }
        return ret;
    }    

	
	/***********
	 * CustomFields methods 
	 ************/
   	/**
	 * Get CustomField value by CustomField name
	 * @param fieldName : name of CustomField
	 * @return Value of corresponding CustomField or null if not found
	 */
	public final String getCustomFieldValue(String fieldName) {
	   	// Returns null both when the field is missing and when it exists with a null value.
	   	if (log.isTraceEnabled()) {
	   		LogHelper.enter(log, "getCustomFieldValue()", this.getIdentifier() + "/" + fieldName);
	   	}	
	   	String ret = null;
	   	CustomField customField = getCustomField(fieldName);
	   	if (customField != null) {
	   		ret = customField.getValue();
	   	}	
		if (log.isTraceEnabled()) {
			LogHelper.exit(log, "getCustomFieldValue()", ret);
		}
	   	return ret;
	}
	
   	/**
   	 * Get CustomField object by its name
   	 * @param fieldName : name of CustomField
   	 * @return corresponding CustomField
   	 */
   	private CustomField getCustomField(String fieldName) {
		// Looks in the map first; on a miss it scans the list in order and caches the first match,
		// so a field added to the list directly is still found. Misses are not cached. With
		// duplicate names, once the map has been rebuilt it holds the last of them, and that one
		// is returned.
		CustomField customField = getCustomFieldsMap().get(fieldName);
		if (customField == null && getCustomFields() != null) {
			for(CustomField cField : getCustomFields().getCustomField() ) {
				if (cField.getName().compareTo(fieldName)==0) {
					customField = cField;
					getCustomFieldsMap().put(fieldName,customField);
					break;
				}
			}
		}
		return customField;
	}
   	 
   	/**
	 * Set a CustomField value. Call newCustomField() if no such field is found and
	 * then add this newly created customField to the CustomFields list
	 * @param fieldName: name of CustomField to set
	 * @param value : value to set
	 * @return true if the field already exists, false otherwise
	 */
	public final boolean setCustomFieldValue(String fieldName, String value) {
	   	// When no CustomFields exist, a new empty one is installed, which also clears the map, and
	   	// the lookup is skipped because nothing can match. A missing field is appended through
	   	// newCustomField; either way the value is set on the object shared by the list and the
	   	// map. Returns true only when the name was already present.
	   	if (log.isTraceEnabled()) {
	   		LogHelper.enter(log, "setCustomFieldValue()", getIdentifier() + " / " + fieldName + " [" + value + "] ");
	   	}	
	   	CustomField customField = null;
	   	boolean fieldExist = false;
	   	
		if (getCustomFields() == null) {
			this.setCustomFields(new CustomFields());		
		} else {
		   	customField = getCustomField(fieldName);
		}
		
		if (customField == null ) {
			customField = newCustomField(fieldName);		
		} else {
			fieldExist = true;
		}
	   	
    	customField.setValue(value);
	   	
		if (log.isTraceEnabled()) {
			LogHelper.exit(log, "setCustomFieldValue()", String.valueOf(fieldExist));
		}  
		return fieldExist;
	}

   	/**
   	 * Set a new CustomField object with its name	
	 * @param fieldName : name of the new CustomField
   	 * @return the new CustomField
   	 */
   	private CustomField newCustomField(String fieldName) {
		// Requires getCustomFields() to be non-null. It registers the new field in both the list
		// and the map, so later lookups hit the map.
		CustomField customField = new CustomField();
		customField.setName(fieldName);
		getCustomFields().getCustomField().add(customField);
		getCustomFieldsMap().put(fieldName, customField);
		return customField;
	}
	
	/**
	 * Set CustomFields object and rebuild CustomFieldsMap
	 * @param value : customFields value 
	 */
   	@Override
	public void setCustomFields(CustomFields value) {
		// Every replacement of the CustomFields object goes through here, so the map never points
		// at fields of a previous list. Direct edits to the list are not seen by the map until
		// this runs again, which is why readObject calls it after removing entries.
		super.setCustomFields(value);
		rebuildCustomFieldsMap();
	}

	/**
	 * Rebuild CustomFieldsMap depending on CustomFields value
	 */
	private void rebuildCustomFieldsMap() {
		// Clearing first drops names that are no longer in the list, and a later entry with a
		// duplicate name overwrites an earlier one. The loop holds the map's own lock, the one the
		// synchronized wrapper uses, so other calls on the map wait until the refill ends.
		getCustomFieldsMap().clear();
		if (getCustomFields() != null) {
			synchronized (this.getCustomFieldsMap()) {
				for (CustomField customField : getCustomFields().getCustomField()) {
					getCustomFieldsMap().put(customField.getName(), customField);
				}
			}
		}
	}
	
	private final Map<String, CustomField> getCustomFieldsMap() {
		// Recreates the map when it is null, as it is in a clone. The second check inside the lock
		// stops two threads from each installing their own map.
		if (customFieldsMap == null) {
			synchronized(this) {
				if (customFieldsMap == null) {
					customFieldsMap = Collections.synchronizedMap(new HashMap<String,CustomField>(10));
				}
			}
		}
		return customFieldsMap;
	}

	private final void setCustomFieldsMap(Map<String, CustomField> customFieldsMap) {
		this.customFieldsMap = customFieldsMap;
	}

	/**
	 * Get String value of a EventField By its name
	 * @param field : event field name
	 * @return string value of event or null if not found
	 * @throws UnknowEventFieldException if field is not a event field
	 */
	@Override
	public String getStringField(String field) throws UnknowEventFieldException {
		// Delegates the lookup by field name to AlarmHelper, passing this alarm.
		return AlarmHelper.getAlarmStringField(this, field);
    }

	/**
	 * Get DateTime value of a EventField By its name
	 * @param field : event field name
	 * @return DateTime value of event or null if not found
	 * @throws UnknowEventFieldException if field is not a event field
	 */
	@Override
	public XMLGregorianCalendar getDateField(String field) throws UnknowEventFieldException {
		return AlarmHelper.getAlarmDateField(this, field);
	}

	
	
	@Override
	public void resetInternalFields() {
		// The base reset runs first, then the three states are set to the same defaults as in the
		// no-arg constructor.
		super.resetInternalFields();
		this.setOperatorState(OperatorState.NOT_ACKNOWLEDGED);
		this.setNetworkState(NetworkState.NOT_CLEARED);
		this.setProblemState(ProblemState.NOT_HANDLED);
	}
	
	/**
	 * Extends resetInternalFields by optionally clearing the parent and child links and the custom
	 * fields.
	 */
	public void resetAllInternalFields(boolean resetNavigationFields, boolean resetCustomFields) {
		// reset basic fields and operatorState / networkState / problemState
		resetInternalFields();
		
		// if asked, reset parent and children
		if ( resetNavigationFields ) {
		    // reset navigation fields
			this.setChildren("");
			// Empty strings rather than null: after reparsing, both info lists are empty, so the
			// count methods return zero and the context and source lookups return empty lists
			// instead of null.
			this.setParents("");
		}
		
		// A fresh empty CustomFields also empties the map through setCustomFields.
		if ( resetCustomFields ) {
			// reset custom fields by creating a new one
			this.setCustomFields(new CustomFields());
		}
		
	}
	
	/**
	 * Restores transient state after default deserialization: a new map built from the custom
	 * fields, timeInMilliseconds recomputed from the raised time, and both info lists. Custom
	 * fields named parent or children, in any letter case, are moved into the parents and children
	 * strings and removed from the custom fields.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        // defaultReadObject leaves transient fields null, because field initializers do not run
        // for a deserialized object.
        customFieldsMap = Collections.synchronizedMap(new HashMap<String,CustomField>(10));
        this.rebuildCustomFieldsMap();
        
        // compute timeInMilliseconds
        setAlarmRaisedTime(getAlarmRaisedTime());
        
        // Handling parents / children which could be in old customFields style
        CustomFields customFields = this.getCustomFields();
        // These flags record which lists setParents or setChildren has already rebuilt, so the
        // fallback below rebuilds only the other ones.
        boolean parentInfoBuilt = false;
        boolean childrenInfoBuilt = false;
        if (customFields != null) {
            int foundParentorChildren = 0;
            // Matches are collected and removed after the loop, since removing from the list
            // during the for-each would throw ConcurrentModificationException.
            List<CustomField> customFieldToRemove = new ArrayList<CustomField>(2);
            for (CustomField customField : customFields.getCustomField()) {
            	if (customField.getName().equalsIgnoreCase("parent")) {
                    customFieldToRemove.add(customField);
                    foundParentorChildren++;
                    this.setParents(customField.getValue());
                    parentInfoBuilt = true;
                } else if (customField.getName().equalsIgnoreCase("children")) {
                    customFieldToRemove.add(customField);
                    foundParentorChildren++;
                    this.setChildren(customField.getValue());
                    childrenInfoBuilt = true;
                }
                // Any two matches end the scan; two parent entries, for example, stop it before a
                // children entry is seen, and the later parent value wins.
                if (foundParentorChildren >= 2) {
                    break;
                }
            }
            // Remove found CustomFields
            if (customFieldToRemove.size() > 0) {
                // removeAll drops every matched entry, and setCustomFields then rebuilds the map
                // without them.
                customFields.getCustomField().removeAll(customFieldToRemove);
                this.setCustomFields(customFields);
            }
        }

        // Without such custom fields, the lists are parsed from the deserialized strings.
        if (!parentInfoBuilt) {
            this.buildParentsInfo();
        }
        if (!childrenInfoBuilt) {
            this.buildChildrenInfo();
        }
	}

	
	
	/*******
	 * Marshalling methods
	 * 
	 **********/

	@Override
	public String marshal() {
		// The helper writes into the buffer it returns. A marshalling failure is logged and
		// rethrown unchecked, so callers never receive a partial string.
		StringBuffer buffer = new StringBuffer();
		try {
			buffer = helper.marshal(this, buffer);
		} catch (BundleMarshallingException e) {
			log.error("BundleMarshallingException caught: " + e.getMessage());
			throw new RuntimeException(e);
		}
		return buffer.toString();
	}

	/**
	 * Looks up the bundle registered for AlarmCreationInterface and casts its result.
	 * Initialization or parsing failures are logged and give null, while a result of another type
	 * throws ClassCastException.
	 */
	public static AlarmCommonAttributes unmarshal(String message) {
		AlarmCommonAttributes alarm = null;
		try {
			MarshallingBundleInterface marshallingBundle = helper.retrieveBundle(AlarmCreationInterface.class);
			alarm = (AlarmCommonAttributes) marshallingBundle.unmarshal(message);
		} catch (BundleInitializationException e) {
			log.error("BundleInitializationException caught: " + e.getMessage());
		} catch (BundleParsingException e) {
			log.error("BundleParsingException caught: " + e.getMessage());
		}
		return alarm;
	}

}
