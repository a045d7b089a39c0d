package com.hp.uca.expert.event;

public interface Identifiable {
    /**
     * get the event identifier String
     * @return event identifier String
     */
    String getIdentifier();
    
    /**
     * get the identifier of the source of the event
     * @return source identifier String
     */
    String getSourceIdentifier();
}
