/*
 * Holds the value pack name, value pack version and scenario name that identify a scenario, and
 * renders them as one string. The two-argument constructor splits a combined name-version string
 * at the name-version separator, and toString joins the parts back with that separator and a colon
 * before the scenario name. Setters let each part change after construction.
 */
package com.hp.uca.expert.scenario.internal;

import com.hp.uca.expert.event.ScenarioDescribable;

public class ScenarioDescription implements ScenarioDescribable {

    private String valuePackName;

    private String valuePackVersion;

    private String scenarioName;

    private static final String VP_SCENARIO_SEPARATOR = ":";

    /**
     * All parts start as empty strings, so toString yields only the separators instead of "null"
     * until setters run.
     */
    public ScenarioDescription() {
        valuePackName = "";
        valuePackVersion = "";
        scenarioName = "";
    }

    /**
     * Create a scenario description
     * @param nameVersion - value pack name-version
     * @param scenarioName - scenario name
     */
    public ScenarioDescription(final String nameVersion,
            final String scenarioName) {
        // Only the first separator splits: with "vp", separator, "1.0" the name is "vp" and the
        // version "1.0". A separator at index 0, or none at all, leaves the whole string as the
        // name and the version null; a null nameVersion throws NullPointerException.
        int indexOfSeparator = nameVersion.indexOf(VP_NAME_VERSION_SEPARATOR);
        if (indexOfSeparator > 0) {
            valuePackName = nameVersion.substring(0, indexOfSeparator);
            valuePackVersion = nameVersion.substring(indexOfSeparator + 1);
        } else {
            valuePackName = nameVersion;
        }
        this.scenarioName = scenarioName;
    }

    public ScenarioDescription(String valuePackName, String valuePackVersion,
                               String scenarioName) {
        this.valuePackName = valuePackName;
        this.valuePackVersion = valuePackVersion;
        this.scenarioName = scenarioName;
    }
    
    @Override
    public String getValuePackName() {
        return valuePackName;
    }

    public void setValuePackName(final String value) {
        valuePackName = value;
    }

    @Override
    public String getValuePackVersion() {
        return valuePackVersion;
    }

    public void setValuePackVersion(String valuePackVersion) {
        this.valuePackVersion = valuePackVersion;
    }

    @Override
    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String value) {
        scenarioName = value;
    }

    @Override
    public final String toString() {
        // For name "vp", version "1.0" and scenario "s1" this gives vp, the separator, then
        // 1.0:s1; being final, this format holds in subclasses even though the getters can be
        // overridden.
        return getValuePackName() + VP_NAME_VERSION_SEPARATOR + getValuePackVersion() + VP_SCENARIO_SEPARATOR
                + getScenarioName();
    }

    @Override
    public ScenarioDescription clone() throws CloneNotSupportedException {
        ScenarioDescription clone = null;
            // The clone shares the same String instances, which cannot change.
            clone = (ScenarioDescription) super.clone();
            clone.scenarioName = scenarioName;
            clone.valuePackName = valuePackName;
            clone.valuePackVersion = valuePackVersion;
        return clone;
    }
}
