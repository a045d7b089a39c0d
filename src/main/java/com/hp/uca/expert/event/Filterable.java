/*
 * Declares how an event reports the scenarios it came from, the filters it passed with their tags
 * and parameters, and its string and date fields by name.
 */
package com.hp.uca.expert.event;

import com.hp.uca.expert.alarm.UnknowEventFieldException;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

public interface Filterable {
    List<String> getSourceScenarios();
    List<ScenarioDescribable> getSourceScenariosDescription();
    
    List<String> getPassingFilters();

    
    Map<String, Set<String>> getPassingFiltersTags();
    
	Map<String, Map<String, String>> getPassingFiltersParams();

    void clearAllFilterFields();
    
    /**
     * The declared UnknowEventFieldException covers a name that is not a field of the event.
     */
    String getStringField(String name) throws UnknowEventFieldException;
    
    XMLGregorianCalendar getDateField(String fieldName) throws UnknowEventFieldException;

}
