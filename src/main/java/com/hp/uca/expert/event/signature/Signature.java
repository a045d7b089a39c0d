/*
 * Builds and compares the identity of an event: a pattern id, a category id and an orchestration
 * type, plus the tags and leftover parameters it inherits from the filters it passed. The Event
 * constructor flattens the per-filter parameter maps through mergePassingFilterParameters and
 * strips the three signature keys out of that flat map. It checks the orchestration type with
 * isValidEnum and, when that fails, picks a type from the event's class. The copy constructor and
 * setters let a signature be rebuilt or edited later. equals and hashCode use all five fields, so
 * two signatures match only when their tags and inherited parameters match too.
 */
package com.hp.uca.expert.event.signature;

import com.hp.uca.expert.alarm.AlarmCommon;
import com.hp.uca.expert.event.Event;
import com.hp.uca.expert.troubleticket.TroubleTicket;
import com.hp.uca.expert.x733alarm.AlarmBaseInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * The signature: a pattern id, a category Id, an orchestration type, passing filters parameters, and tags
 * </p>
 */
public class Signature implements ISignature {

    /**
     * Shared by the defaulting message in the Event constructor and the error report in the merge.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Signature.class);

    /** The PATTERN_ID filter parameter */
    public static final String FILTER_PARAMETER_PATTERN_ID = "PatternId";

    /** The CATEGORY_ID filter parameter */
    public static final String FILTER_PARAMETER_CATEGORY_ID = "CategoryId";

    /** The ORCHESTRATION_TYPE filter parameter */
    public static final String FILTER_PARAMETER_ORCHESTRATION_TYPE = "OrchestrationType";

    /** The Signature filter parameters */
    private static final List<String> SIGNATURE_FILTER_PARAMETERS = 
    		Arrays.asList(FILTER_PARAMETER_PATTERN_ID, FILTER_PARAMETER_CATEGORY_ID, FILTER_PARAMETER_ORCHESTRATION_TYPE);

    /** The pattern id of this Signature */
    private String patternId;

    /** The category id of this Signature */
    private String categoryId;

    /** The orchestration type of this Signature */
    private OrchestrationType orchestrationType;

    /** The inherited tags of this Signature */
    private Set<String> inheritedTags;

    /** The inherited parameters, i.e. the passing filters parameters of this Signature except the signature ones. */
    private Map<String, String> inheritedParameters;

    /**
     * Construct a Signature from its pattern id, category id and orchestration type
     */
    public Signature(String newPatternId, String newCategoryId, OrchestrationType newOrchestrationType) {
        // The strings and the enum are stored as given, and null is accepted for each.
        this.patternId = newPatternId;
        this.categoryId = newCategoryId;
        this.orchestrationType = newOrchestrationType;
        
        // Fresh empty collections, so addInheritedTag and addInheritedParameter work straight
        // after this constructor.
        this.inheritedTags = new HashSet<String>();
        this.inheritedParameters = new HashMap<String, String>();
    }

    /**
     * Construct a Signature from information about an Event
     * 
     * @param event
     *            to extract information
     */
    public Signature(Event event) {
        // May throw IllegalArgumentException before any field is set, when two passing filters
        // give different values for a signature key.
        Map<String, String> flatPassingFilterParameters = mergePassingFilterParameters(event);

        // remove both reads and deletes each signature key, so the map copied into
        // inheritedParameters at the end holds only the other parameters. A key absent from every
        // filter leaves its field null.
        this.patternId = flatPassingFilterParameters.remove(FILTER_PARAMETER_PATTERN_ID);
        this.categoryId = flatPassingFilterParameters.remove(FILTER_PARAMETER_CATEGORY_ID);
        String orchestrationTypeString = flatPassingFilterParameters.remove(FILTER_PARAMETER_ORCHESTRATION_TYPE);
        OrchestrationType theOrchestrationType;
        // A missing key gives null. A name that matches no constant exactly also falls to the
        // default branch, because the match is case-sensitive: 'networkalarm' fails where
        // 'NetworkAlarm' passes.
        if(isValidEnum(OrchestrationType.class, orchestrationTypeString)) {
            theOrchestrationType = OrchestrationType.valueOf(orchestrationTypeString);
        } else {    
            // The default comes from the event's runtime type, checked in this order: either alarm
            // type gives NetworkAlarm, a TroubleTicket gives TroubleTicket, and anything else
            // gives RawEvent.
            if (event instanceof AlarmBaseInterface || event instanceof AlarmCommon) {
                theOrchestrationType = OrchestrationType.NetworkAlarm;
            } else if (event instanceof TroubleTicket) {
                theOrchestrationType = OrchestrationType.TroubleTicket;
            } else {
                theOrchestrationType = OrchestrationType.RawEvent;
            }
            // Logged at debug level only; when the key was missing, the message prints 'null' as
            // the value.
            if ( LOGGER.isDebugEnabled() ) {
                LOGGER.debug(String.format("The orchestration type value '%s' in passing filter parameter of event [%s] is not valid, defaulting to '%s'", orchestrationTypeString, event.toFormattedString(), theOrchestrationType.toString()));
            }
        }
        this.orchestrationType = theOrchestrationType;

        this.inheritedTags = new HashSet<String>();
        // Tags are unioned across all passing filters, so a tag that two filters share is kept
        // once.
        for (Set<String> tags : event.getPassingFiltersTags().values()) {
            this.inheritedTags.addAll(tags);
        }
        // A new HashMap holding only what remained after the three removals.
        this.inheritedParameters = new HashMap<String, String>(flatPassingFilterParameters);
    }

    /**
     * Leaves the pattern id, category id and orchestration type null; only the two collections are
     * created.
     */
    public Signature() {
        this.inheritedTags = new HashSet<String>();
        this.inheritedParameters = new HashMap<String, String>();
        
    }

    /**
     * Copy constructor
     * 
     * @param signatureToCopy
     *            the signature to copy
     */
    public Signature(ISignature signatureToCopy) {
        // Delegating first gives this object its own empty collections, which are then filled, so
        // the copy never shares the source's tag set or parameter map. The strings and the enum
        // constant are shared, being immutable.
        this(signatureToCopy.getPatternId(), signatureToCopy.getCategoryId(), signatureToCopy.getOrchestrationType());

        // A source that returns null collections yields empty ones here rather than null.
        if (signatureToCopy.getInheritedTags() != null) {
            this.inheritedTags.addAll(signatureToCopy.getInheritedTags());
        }
        if (signatureToCopy.getInheritedParameters() != null) {
            this.inheritedParameters.putAll(signatureToCopy.getInheritedParameters());
        }
    }

    /*
     * ================================================================= |
     * Getters/Setters |
     * ===============================================================
     */
    @Override
    public String getPatternId() {
        return patternId;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public OrchestrationType getOrchestrationType() {
        return orchestrationType;
    }
    public void setOrchestrationType(OrchestrationType orchestrationType) {
        this.orchestrationType = orchestrationType;
    }

    @Override
    public Set<String> getInheritedTags() {
        return inheritedTags;
    }
    /**
     * Stores the caller's set itself, so a later change through either reference is seen by both.
     * Passing null here makes addInheritedTag throw NullPointerException.
     */
    public void setInheritedTags(Set<String> inheritedTags) {
        this.inheritedTags = inheritedTags;
    }

    @Override
    public Map<String, String> getInheritedParameters() {
        return inheritedParameters;
    }
    /**
     * Stores the caller's map itself, not a copy. Passing null here makes addInheritedParameter
     * throw NullPointerException.
     */
    public void setInheritedParameters(Map<String, String> inheritedParameters) {
        this.inheritedParameters = inheritedParameters;
    }

    public void addInheritedTag(String tag) {
        this.inheritedTags.add(tag);
    }

    public void addInheritedParameter(String key, String value) {
        this.inheritedParameters.put(key, value);
    }
    /*
     * ================================================================= | Methods |
     * ===============================================================
     */

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, in a fixed order, with null counting
        // as 0. Because the tag set and the parameter map are mutable, changing them after the
        // signature has been put in a hash-based collection changes its hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((categoryId == null) ? 0 : categoryId.hashCode());
        result = prime * result + ((inheritedParameters == null) ? 0 : inheritedParameters.hashCode());
        result = prime * result + ((inheritedTags == null) ? 0 : inheritedTags.hashCode());
        result = prime * result + ((orchestrationType == null) ? 0 : orchestrationType.hashCode());
        result = prime * result + ((patternId == null) ? 0 : patternId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares the exact class, so an instance of a subclass never equals a plain Signature,
        // even when every field is the same.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Signature other = (Signature) obj;
        if (categoryId == null) {
            if (other.categoryId != null) {
                return false;
            }
        } else if (!categoryId.equals(other.categoryId)) {
            return false;
        }
        if (inheritedParameters == null) {
            if (other.inheritedParameters != null) {
                return false;
            }
        } else if (!inheritedParameters.equals(other.inheritedParameters)) {
            return false;
        }
        if (inheritedTags == null) {
            if (other.inheritedTags != null) {
                return false;
            }
        } else if (!inheritedTags.equals(other.inheritedTags)) {
            return false;
        }
        // Identity comparison is enough for enum constants, and it also covers the case where both
        // are null.
        if (orchestrationType != other.orchestrationType) {
            return false;
        }
        if (patternId == null) {
            if (other.patternId != null) {
                return false;
            }
        } else if (!patternId.equals(other.patternId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Signature [patternId=");
        builder.append(patternId);
        builder.append(", categoryId=");
        builder.append(categoryId);
        builder.append(", orchestrationType=");
        builder.append(orchestrationType);
        builder.append(", inheritedTags=");
        builder.append(inheritedTags);
        builder.append(", inheritedParameters=");
        builder.append(inheritedParameters);
        builder.append("]");
        return builder.toString();
    }

    /*
     * ================================================================= | Private static methods
     * | ===============================================================
     */
    /**
     * Iterates the passing filter parameter of passing filters of an Event; Could throws exception if other passing
     * filter with same parameter has different value.
     * 
     * @param event
     *            that contains the passing filters to merge
     * @return the parameters as a Map
     * @throws IllegalArgumentException
     *             if two different values for a signature parameter exist
     */
    private static Map<String, String> mergePassingFilterParameters(Event event) {
        // Get signature attributes from all passing filters (must be the same)

        // Parameters are parsed per filter so that signature parameter values can be checked for consistency
        Map<String, Map<String, String>> passingFilterParametersByFilters = event.getPassingFiltersParams();
        // Example: filter A gives {PatternId=p1, x=1} and filter B gives {PatternId=p1, x=2}. The
        // result holds PatternId=p1, and x takes its value from whichever filter the loop visits
        // last. Had B given PatternId=p2, the call would throw.
        Map<String, String> flatPassingFilterParameters = new HashMap<String, String>();
        for(Map.Entry<String, Map<String, String>> passingFilterParametersForFilter : passingFilterParametersByFilters.entrySet() ) {
            for (Map.Entry<String, String> passingFilterParameter : passingFilterParametersForFilter.getValue().entrySet()) {

                // put returns the previous value for the key, which is how a clash between filters
                // is detected without a second lookup.
                String oldValue = flatPassingFilterParameters.put(passingFilterParameter.getKey(), passingFilterParameter.getValue());

                // test for signature parameters values consistency
                if (oldValue != null && !oldValue.equals(passingFilterParameter.getValue())) {
                	// Only the three signature keys must agree. Any other key quietly takes the
                	// later value, after a debug message.
                	if ( SIGNATURE_FILTER_PARAMETERS.contains(passingFilterParameter.getKey())) {
                		String errorMessage = String.format("Found in the passing filters parameters of the event with id '%s' two different values for the signature parameter '%s': '%s' and '%s'." ,
                							event.getIdentifier(), passingFilterParameter.getKey(), oldValue,
																			passingFilterParameter.getValue());
                		
                		if ( LOGGER.isErrorEnabled() ) {
                			LOGGER.error(errorMessage);
                		}
                		// Thrown after logging, so the caller gets both a log line and the
                		// exception; the Event constructor does not catch it.
                		throw new IllegalArgumentException(errorMessage);
                	} else {
                		// a non signature parameter has different values: the last one is kept
                		if ( LOGGER.isDebugEnabled() ) {
                			LOGGER.debug(String.format("The passing filter parameter '%s' was found for one passing filter with value '%s' and for another one with value '%s', '%s' will be kept and the other lost", passingFilterParameter.getKey() , oldValue , passingFilterParameter.getValue(), passingFilterParameter.getValue()));
                		}
                	}
                }
            }
        }// for each passing filters parameters for a passing filter

        return flatPassingFilterParameters;
    }
    
    private static <E extends Enum<E>> boolean isValidEnum(Class<E> enumClass, String enumName) {
    		// Enum.valueOf throws NullPointerException rather than IllegalArgumentException on a
    		// null name, so null is rejected before the call.
    		if (enumName == null) return false;
        try {
            // Called only for the exception it may throw; the constant it returns is discarded,
            // and the caller looks it up again.
            Enum.valueOf(enumClass, enumName);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
