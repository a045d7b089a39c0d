package com.hp.uca.expert.event;

/**
 * marker interface for events whose fields can be referenced by name by a value pack
 *
 */
public interface Mapable extends Filterable {
}
