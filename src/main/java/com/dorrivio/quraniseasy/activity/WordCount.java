/*
 * Holds a unit ID and its word count as nullable Integer values, set and read through plain
 * accessors.
 */
package com.dorrivio.quraniseasy.activity;

public class WordCount {
	
	private Integer UnitId;
	private Integer WordCount;
	public Integer getUnitId() {
		return UnitId;
	}
	public void setUnitId(Integer unitId) {
		UnitId = unitId;
	}
	public Integer getWordCount() {
		return WordCount;
	}
	public void setWordCount(Integer wordCount) {
		WordCount = wordCount;
	}

}
