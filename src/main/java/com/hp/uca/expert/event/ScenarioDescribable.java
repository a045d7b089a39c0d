package com.hp.uca.expert.event;

/**
 * this interface is used in several places for identifying the targetted "scenario" of a {@link MetaInformation}<br>
 * Particulary
 *  <ol>
 *   <li>events are tagged with the scenario identifier(s) for processing</li>
 *   <li>alarms are tagged with the scenario identifier for displaying the source of the alarm to the client</li>
 *  </ol>
 *
 */
public interface ScenarioDescribable extends Cloneable {
    
	public static final String VP_NAME_VERSION_SEPARATOR = "-";
	
    /**
     * @return the name of the scenario generating this event
     */
    public String getScenarioName();

    /**
     * @return the name of the value pack generating this event
     */
    public String getValuePackName();

    /**
     * @return the version of the value pack of this event
     */
    public String getValuePackVersion();

    /**
     * @return the clone of this event
     */
	public ScenarioDescribable clone() throws CloneNotSupportedException;

}
