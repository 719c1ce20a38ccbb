/*
 * Plain data holder for a word's Arabic and _ml text plus a word count, all kept as strings with
 * matching getters and setters.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class SentenceAndWord {
	
	
	/**
	 * The count is a String, not a number; the setter stores it without parsing.
	 */
	public String Word_count;
	
	public String word_ar;
	public String word_ml;
	
	public String getWord_ar() {
		return word_ar;
	}
	public void setWord_ar(String word_ar) {
		this.word_ar = word_ar;
	}
	public String getWord_ml() {
		return word_ml;
	}
	public void setWord_ml(String word_ml) {
		this.word_ml = word_ml;
	}
	public String getWord_count() {
		return Word_count;
	}
	public void setWord_count(String word_count) {
		Word_count = word_count;
	}
	

	
   
}
