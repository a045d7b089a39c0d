/*
 * Contract for an event that also carries database identifiers (id, unique reference, type,
 * domain), a status with its ordinal, a map of String to Long impact totals, points of interest
 * keyed by string and a numeric value. clone narrows its return type to State.
 */
package com.hp.uca.expert.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.hp.uca.expert.event.Event;
import com.hp.uca.expert.topology.poi.TopologyPOIInterface;

import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

public interface State extends Event {
	
	public State clone() throws CloneNotSupportedException;

    public Long getDbId();
    public void setDbId(Long dbId);

    public String getStatus();
    public void setStatus(String status);    
    public Integer getStatusOrdinal();
    /**
     * Excluded from XML and JSON binding, so it is never written or read as a property.
     */
    @XmlTransient
    @JsonIgnore
    public boolean isStatusOk();
    public void setStatusOrdinal(Integer statusOrdinal);
    
    public String getDbUniqueIdReference();
    public void setDbUniqueIdReference(String dbUniqueIdReference);

    public String getDbType();
    public void setDbType(String dbType);
    
    public String getDbDomain();
    public void setDbDomain(String dbDomain);
    
    public Map<String, Long> getDbTotalImpactingNodesMap();
    public void setDbTotalImpactingNodesMap(Map<String, Long> dbTotalImpactingNodesMap);
    
    public Map<String, TopologyPOIInterface> getTopologyPois();
 
    public Double getValue();
    public void setValue(Double value);
}
