/*
 * Builds one indentation prefix per nesting level, where entry i is the delimiter repeated i
 * times. get can put a "[NN]" level number in front, and any index at or past maxLevel reuses the
 * deepest prefix. Changing the delimiter rebuilds the list.
 */
package com.hp.uca.common.trace.internal;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelString {

	static final Logger LOG = LoggerFactory.getLogger(LevelString.class);
	private static final String DEFAULT_DELIMITER = " . ";
	private static final Integer MAX_LEVEL = 20;
	
	private List<String> arrayList = null;
	private Integer maxLevel = 0;
	private Boolean displayLevelNumber = true; 
	private String delimiterString = DEFAULT_DELIMITER;
	
	public LevelString() {
		maxLevel = MAX_LEVEL;
		buildAppenderString();
	}
	
	public LevelString(Integer maxLevelNumber, Boolean displayLevelNumber) {
		maxLevel = maxLevelNumber;
		this.displayLevelNumber = displayLevelNumber;
		buildAppenderString();
	}
	
	public LevelString(String delimiter ,Integer maxLevelNumber, Boolean displayLevelNumber) {
		delimiterString = delimiter;
		// Only this constructor caps the level count at MAX_LEVEL (20); the two-argument
		// constructor keeps any value it is given.
		if (maxLevelNumber.intValue() <= MAX_LEVEL) {
			maxLevel = maxLevelNumber;
		}else {
			maxLevel = MAX_LEVEL;
		}
		this.displayLevelNumber = displayLevelNumber;
		buildAppenderString();
	}
	
	public String get(final Integer index) {
		StringBuffer buf = new StringBuffer();
		
		if (displayLevelNumber) {
			// For example, index 3 gives "[03]".
			buf.append(String.format("[%02d]", index));
		}
		
		// With maxLevel 20, index 25 reads entry 19, which holds 19 delimiters; a negative index
		// fails in the list lookup.
		if (index>=maxLevel) {
			buf.append(arrayList.get(maxLevel-1));
		}else {
			buf.append(arrayList.get(index));
		}	
		
		return buf.toString();
	}
	
	private void buildAppenderString() {
		String str = "";
		arrayList = new ArrayList<String>();
		// The string is added before the delimiter is appended, so entry 0 is empty.
		for (Integer i = 0; i < maxLevel; i++) {
			arrayList.add(str);
			str = str + delimiterString;
		}
	}
	
	public Integer getMaxLevel() {
		return maxLevel;
	}
	
	public void setDelimiter(String delimiter) {
		delimiterString = delimiter;
		buildAppenderString();
	}

}
