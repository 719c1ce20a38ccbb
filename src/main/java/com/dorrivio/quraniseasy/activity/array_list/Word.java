/*
 * Holds one word's data as public fields: an int id, a name, serial and sentence numbers, a
 * meaning, Arabic and _ml forms, a unit id and a word count. Apart from id, every field is a
 * String with a plain getter and setter.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class Word {
	
    /**
     * Has no getter; it is set only through setId(long), which narrows its argument to int.
     */
    public int id;
	public String name;
	/**
	 * Serial and sentence numbers are kept as text, so a caller that sorts or compares them
	 * numerically must parse them first.
	 */
	public String serialno;
	public String sentenceno;
	public String meaning;
	public String word_ar;
	public String word_ml;
	public String unit_id;
	
	
	public String Word_count;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSerialno() {
		return serialno;
	}
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}
	public String getSentenceno() {
		return sentenceno;
	}
	public void setSentenceno(String sentenceno) {
		this.sentenceno = sentenceno;
	}
	public String getMeaning() {
		return meaning;
	}
	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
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
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	 public void setId(long id) {
			this.id = (int) id;
		}
	 
	 
	public String getWord_count() {
		return Word_count;
	}
	public void setWord_count(String word_count) {
		Word_count = word_count;
	}
	
	
   
}
