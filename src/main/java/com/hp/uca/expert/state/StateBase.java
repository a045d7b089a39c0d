/*
 * Concrete state event that stores database identifiers, a status and its ordinal, an impact map,
 * a numeric value and a synchronized map of topology points of interest on top of DefaultEvent's
 * fields. States are created empty, from an identifier that gets the class name as prefix, or by
 * copying another state. clone keeps every field shared except the points of interest.
 * toFormattedString and toString render the fields for display.
 */
package com.hp.uca.expert.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.hp.uca.common.misc.Constants;
import com.hp.uca.expert.alarm.AlarmHelper;
import com.hp.uca.expert.alarm.UnknowEventFieldException;
import com.hp.uca.expert.event.BasicEvent;
import com.hp.uca.expert.event.DefaultEvent;
import com.hp.uca.expert.topology.poi.TopologyPOIInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

public class StateBase extends DefaultEvent implements State{

	private static final long serialVersionUID = 8950651014073077412L;

	/**
	 * Initial HashMap capacity for the points-of-interest map; it only sizes the table, which
	 * grows as entries are added.
	 */
	private static final int DEFAULT_POI_MAP_SIZE = 2;
        
     /**
      * Labels printed by toFormattedString beside each field value; F_HASH_CODE labels the
      * hashCode() result.
      */
     private static final String F_DB_REFERENCE = "dbUniqueIdReference";
     private static final String F_DB_TYPE = "dbType";
     private static final String F_DB_ID = "dbId";
     private static final String F_DB_DOMAIN = "dbDomain";
     private static final String F_DB_TOTAL_IMPACT_NODES = "dbTotalImpactingNodes";
     private static final String F_STATUS = "status";
     private static final String F_STATUS_ORDINAL = "statusOrdinal";
     private static final String F_HASH_CODE = "Java HashCode";
     private static final String F_POI = "pointOfInterest";
     private static final String F_VALUE = "value";

     private String dbUniqueIdReference;
     private String dbType;
     private String status;
     
     private Integer statusOrdinal;
     
     private Long dbId;
     private String dbDomain;
     /**
      * Assigned by reference in the copy constructor, clone and setter, so changes made through
      * one state show in every state sharing it.
      */
     private Map<String, Long> dbTotalImpactingNodesMap;
     private Double value;
     
     /**
      * This map is synchronized, and a clone gets its own copy. It is excluded from XML and JSON,
      * and it must be locked while being iterated.
      */
     @XmlTransient @JsonIgnore
     private Map<String, TopologyPOIInterface> topologyPois = Collections.synchronizedMap(new HashMap<String,TopologyPOIInterface>(DEFAULT_POI_MAP_SIZE));   
        
     /**
      * Leaves every field null and the points-of-interest map empty; isStatusOk throws until
      * statusOrdinal is set.
      */
     public StateBase() {
    }

    /**
     * Copies database fields and status but not value or points of interest: value stays null and
     * topologyPois is the fresh empty map from the field initializer. The impact map is shared,
     * not copied.
     */
    public StateBase(StateBase originalStateBase) {
        //internal event fields
        super(originalStateBase);

        //State base
        setIdentifier(originalStateBase.getIdentifier());
        this.dbUniqueIdReference = originalStateBase.dbUniqueIdReference;
        this.dbType = originalStateBase.dbType;
        this.dbId = originalStateBase.dbId;
        this.dbDomain = originalStateBase.dbDomain;
        this.dbTotalImpactingNodesMap = originalStateBase.getDbTotalImpactingNodesMap();
        this.status = originalStateBase.status;
        this.statusOrdinal =  originalStateBase.statusOrdinal; 

    }
     
    public StateBase(String identifier) {
    	// getClass() gives the runtime class, so a subclass named LinkState built with "42" gets
    	// identifier LinkState#42.
    	setIdentifier(this.getClass().getSimpleName() + "#" + identifier);
    }

    @Override
    public StateBase clone() throws CloneNotSupportedException {
        // Fields are copied by reference. The impact map is therefore shared between the clone and
        // the original; the points of interest are copied into a map of the clone's own.
        final StateBase clone = (StateBase) super.clone();
        
        clone.setDbId(this.getDbId());
    	clone.setDbUniqueIdReference(this.getDbUniqueIdReference());
    	clone.setDbType(this.getDbType());
    	clone.setDbDomain(this.getDbDomain());
    	clone.setDbTotalImpactingNodesMap(this.getDbTotalImpactingNodesMap());
    	clone.setStatus(this.getStatus());
    	clone.setStatusOrdinal(this.getStatusOrdinal());
    	clone.setValue(this.getValue());
    	// The lock is needed because the HashMap copy constructor iterates the source; a
    	// concurrent put could otherwise raise ConcurrentModificationException or copy a
    	// half-updated map.
    	synchronized (topologyPois) {
    		clone.topologyPois = Collections.synchronizedMap(new HashMap<String, TopologyPOIInterface>(topologyPois));
    	}

        return clone;
    }


    @Override
    public String toFormattedString() {
        StringBuffer b = new StringBuffer();
        b.append(super.toFormattedString());
        AlarmHelper.addFormatedItem(b,F_DB_REFERENCE, getDbUniqueIdReference());
        AlarmHelper.addFormatedItem(b, F_HASH_CODE, this.hashCode());
        AlarmHelper.addFormatedItem(b, F_DB_TYPE, getDbType());
        AlarmHelper.addFormatedItem(b, F_DB_DOMAIN, getDbDomain());
        AlarmHelper.addFormatedItem(b, F_DB_TOTAL_IMPACT_NODES, getDbTotalImpactingNodesMap());
        AlarmHelper.addFormatedItem(b, F_DB_ID, getDbId());
        AlarmHelper.addFormatedItem(b, F_STATUS, getStatus());
        AlarmHelper.addFormatedItem(b, F_STATUS_ORDINAL, getStatusOrdinal());
        AlarmHelper.addFormatedItem(b, F_VALUE, getValue());
        StringBuffer buf = new StringBuffer();
        // Each entry adds GROUP_NAME_PREPEND, the type, a newline and "    -- " with the point of
        // interest's toString; an empty map prints "none", and a null value throws
        // NullPointerException.
        synchronized (getTopologyPois()) {
            if (!getTopologyPois().isEmpty()) {
                for (String type : getTopologyPois().keySet()) {
                    buf.append(Constants.GROUP_NAME_PREPEND.val()).append(type).append("\n    -- " + getTopologyPois().get(type).toString());
                }
            } else {
                buf.append("none");
            }
        }
        AlarmHelper.addFormatedItem(b, F_POI, buf.toString());
        return b.toString();
    }

    @Override
    public String toString() {
        // The %12s, %10s and other widths pad shorter values on the left but never cut longer
        // ones; points of interest and parent fields other than the identifier are not shown.
        return String.format("[Status: %12s][hashCode: %10s][identifier: %23s] [dbId: %6s][dbType: %10s][dbUniqueId: %15s][dbDomain: %10s][dbTotalImpacting: %s][statusOrdinal: %s][value: %s]",
            getStatus(),
            hashCode(),
            getIdentifier(),
            getDbId(),
            getDbType(),
            getDbUniqueIdReference(),
            getDbDomain(),
            getDbTotalImpactingNodesMap(),
            getStatusOrdinal(),
            getValue()
        );
    }

    @Override
    public String getStringField(String fieldName) throws UnknowEventFieldException {
        // Field lookup by name is handed to the static BasicEvent helper, which receives this
        // state.
        return BasicEvent.getStringField(this, fieldName);
    }

	@Override
	public Long getDbId() {
		return dbId;
	}

	@Override
	public void setDbId(Long dbId) {
		this.dbId = dbId;
	}

	@Override
	public String getStatus() {
		return status;
	}

	@Override
	public void setStatus(String state) {
		this.status = state;
	}

	@Override
	public String getDbUniqueIdReference() {
		return dbUniqueIdReference;
	}

	@Override
	public void setDbUniqueIdReference(String dbUniqueIdReference) {
		this.dbUniqueIdReference = dbUniqueIdReference;
	}

	@Override
	public String getDbType() {
		return dbType;
	}

	@Override
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}
	
	/**
	 * Final, so subclasses cannot change how domain, impact map and status ordinal are stored.
	 */
	@Override public final String getDbDomain() {
		return dbDomain;
	}

	@Override public final void setDbDomain(String dbDomain) {
		this.dbDomain = dbDomain;
	}

	@Override public final Map<String, Long> getDbTotalImpactingNodesMap() {
		return dbTotalImpactingNodesMap;
	}

	@Override public final void setDbTotalImpactingNodesMap(Map<String, Long> dbTotalImpactingNodesMap) {
		this.dbTotalImpactingNodesMap = dbTotalImpactingNodesMap;
	}
	
    @Override public final Integer getStatusOrdinal() {
		return statusOrdinal;
	}
	@Override public final void setStatusOrdinal(Integer statusOrdinal) {
		this.statusOrdinal = statusOrdinal;
	}

	/**
	 * Returns the live map rather than a copy, so changes made through it affect this state
	 * directly.
	 */
	@Override public final Map<String, TopologyPOIInterface> getTopologyPois(){
	    return topologyPois;
	}

	@Override public boolean isStatusOk(){
		// Unboxes statusOrdinal, so null throws NullPointerException; only ordinal 0 counts as OK,
		// for example 0 gives true and 2 gives false.
		return statusOrdinal==0;
	}

	@Override
	public Double getValue() {
		return value;
	}

	@Override
	public void setValue(Double value) {
		this.value = value;
	}
}
