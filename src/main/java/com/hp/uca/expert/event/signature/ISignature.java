package com.hp.uca.expert.event.signature;

import java.util.Map;
import java.util.Set;

/**
 * <p>
 * The signature interface
 * </p>
 */
public interface ISignature {

    /**
     * Returns the Pattern Id
     * 
     * @return the Pattern Id of this Signature
     */
    public String getPatternId();

    /**
     * Returns the Category Id
     * 
     * @return the Category Id of this Signature
     */
    public String getCategoryId();

    /**
     * Returns the Orchestration Type
     * 
     * @return the Orchestration Type of this Signature
     */
    public OrchestrationType getOrchestrationType();

    /**
     * Returns the Inherited Tags
     * 
     * @return the Inherited Tags of this Signature
     */
    public Set<String> getInheritedTags();

    /**
     * Returns the Inherited Parameters
     * 
     * @return the Inherited Parameters of this Signature
     */
    public Map<String, String> getInheritedParameters();

}
