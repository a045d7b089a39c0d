/*
 * Read-only view of a topology point of interest exposing its reference, context and type as
 * strings.
 */
package com.hp.uca.expert.topology.poi;

public interface TopologyPOIInterface {
	String getReference();
	String getContext();
	String getType();
}
