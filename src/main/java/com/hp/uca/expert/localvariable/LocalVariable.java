package com.hp.uca.expert.localvariable;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds local variables for rules execution. The life time of local variables is from rule start to rule end.<br>
 * This class provides many methods for easy access to local variables, such as get variable of wanted type.<br>
 * Access to local variables values is synchronized.
 */
public class LocalVariable {

	/**
	 * Container for rule variables.
	 */
	private Map<String, Object> var = Collections.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Set a variable
	 * @param key Name of the variable
	 * @param value Value of the variable
	 */
	public final void put(String key, Object value) {
		getMap().put(key, value);
	}

	/**
	 * Is variable container empty ?
	 * @return True is the variable container is empty, false otherwise.
	 */
	public final boolean isEmpty() {
		return getMap().isEmpty();
	}

	/**
	 * Container contains the name of the variable ?
	 * @param key Name of the variable
	 * @return True is variable exist, false otherwise.
	 * @exception ClassCastException the key is of an inappropriate type for this map
	 * @exception NullPointerException the key is null and this map does not not permit null keys
	 */
	public final boolean containsKey(Object key) throws ClassCastException, NullPointerException {
		return getMap().containsKey(key);
	}

	/**
	 * Get value of the variable
	 * @param key Name of the variable
	 * @return Value of the variable or null if variable name doesn't exist
	 */
	public final Object get(String key) {
		return getMap().get(key);
	}

	/**
	 * Remove the variable in local variables.
	 * @param key Name of the variable
	 * @return Value of the removed variable if exists or null.
	 */
	public final Object remove(String key) {
		return getMap().remove(key);
	}

	/**
	 * @return the var
	 */
	public Map<String, Object> getMap() {
		// Returns the live synchronized map, not a copy, and every accessor goes through it. Code
		// that iterates it must synchronize on the returned map.
		return var;
	}

	/**
	 * Get name of local variables  in container.
	 * @return <b>Set<String></b> Names of local variables.
	 */
	public final Set<String> getKeys() {
		Set<String> keys = new HashSet<String>();

		// Iterating a synchronized map's key set needs the map's own lock, or a concurrent put can
		// throw ConcurrentModificationException. The keys are copied so callers can iterate
		// without holding the lock.
		synchronized (getMap()) {
			for (String key : getMap().keySet()) {
				keys.add(key);
			}
		}

		return keys;
	}

	/**
	 * Clear content of local variables container.
	 */
	public final void clear() {
		synchronized (getMap()) {
			getMap().clear();
		}
	}

	/**
	 * Get the value of a boolean variable.
	 * @param key Name of the boolean variable
	 * @return Value of a boolean variable or false if variable is not a Boolean.
	 */
	public final boolean getBoolean(String key) {
		// A missing key, a null value and a non-Boolean value all give false, so the result cannot
		// tell an absent variable from a stored false.
		boolean ret = false;
		Object object = get(key);
		if (object instanceof Boolean) {
			ret = (Boolean)object;
		}
		return ret;
	}

	/**
	 * Get the value of a String variable.
	 * @param key Name of the String variable
	 * @return <b>string</b> Value of a String variable or null if variable is not a String.
	 */
	public final String getString(String key) {
		// Null comes back for a missing key, a stored null or a value of another type.
		String ret = null;
		Object object = get(key);
		if (object instanceof String) {
			ret = (String)object;
		}
		return ret;
	}

	/**
	 * Returns a string representation of the local variables.
	 */
	@Override
	public final String toString() {
		StringBuilder buf = new StringBuilder();

		// The lock is held for the whole walk, so each value's toString runs while the map is
		// locked. Null values print as "[null]" instead of their class and value.
		synchronized (getMap()) {
			if (getMap().size() > 0) {
				buf.append("var                           = ");
				for (Map.Entry<String, Object> entry :  getMap().entrySet()) {
					if (entry.getValue() != null) {
						buf.append("\n  -> " + entry.getKey() + " [" + entry.getValue().getClass().getName() + "]");
						buf.append("\n    = " + entry.getValue().toString());
					} else {
						buf.append("\n  -> " + entry.getKey() + " [null]");
					}
				}
			} else {
				buf.append("var                           = none");
			}
		}

		return buf.toString();
	}
}
