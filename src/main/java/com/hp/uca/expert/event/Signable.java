/*
 * Declares what an event exposes for signing: pattern and category ids, orchestration type,
 * inherited tags and parameters, and a replaceable signature.
 */
package com.hp.uca.expert.event;

import com.hp.uca.expert.event.signature.ISignature;
import com.hp.uca.expert.event.signature.OrchestrationType;

import java.util.Map;
import java.util.Set;

public interface Signable {
    String getPatternId();
    String getCategoryId();
    OrchestrationType getOrchestrationType();
    Set<String> getInheritedTags();
    Map<String, String> getInheritedParameters();
    ISignature getSignature();
    void setSignature(ISignature signature);


}
