package com.hp.uca.expert.event;

/**
 * these methods allow an alarm to be serialized to a String
 * @Deprecated
 */
@Deprecated
public interface Marshallable {
    /**
     * returns the alarm serialized to a String
     * @return the alarm serilized to a String
     */
    String marshal();


}
