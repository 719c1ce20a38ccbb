/*
 * Carries one unit's data as public fields with getters and setters: a numeric id, a text unit id,
 * a name, Arabic and _ml titles, a sentence title, grammer text, a word id and two dictionary
 * fields. Some accessor names differ from their fields, such as getUnitgrammer and setUnitGrammer
 * for grammer.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class Unit {
	
	/**
	 * Has no getter; it is written only through setId(long).
	 */
	public int id;
	/**
	 * A String key kept apart from the int id, so the two are set separately.
	 */
	public String unitid;
	public String unitname;
	public String unittitle_ar;
	public String unittitle_ml;
	public String sentence_title;
	public String grammer;
	public int wordId;
	
	public String dictionary_unit;
	public String dictionary_name;

	
	
	public String getDictionary_unit() {
		return dictionary_unit;
	}

	public void setDictionary_unit(String dictionary_unit) {
		this.dictionary_unit = dictionary_unit;
	}

	public String getDictionary_name() {
		return dictionary_name;
	}

	public void setDictionary_name(String dictionary_name) {
		this.dictionary_name = dictionary_name;
	}

	public String getUnitid() {
		return unitid;
	}

	public String getUnitname() {
		return unitname;
	}

	public String getUnittitle_ar() {
		return unittitle_ar;
	}

	public String getUnittitle_ml() {
		return unittitle_ml;
	}

	

	public String getSentence_title() {
		return sentence_title;
	}

	public String getUnitgrammer() {
		return grammer;
	}
	
	public void setUnitid(String Unitid) {
		this.unitid =Unitid;
	}
	public void setUnitname(String Unitname) {
		this.unitname = Unitname;
	}
	public void setUnittitle_ar(String Unittitle_ar) {
		this.unittitle_ar = Unittitle_ar;
	}
	public void setUnittitle_ml(String Unittitle_ml) {
		this.unittitle_ml = Unittitle_ml;
	}
	
	public void setSentence_title(String Sentence_title) {
		this.sentence_title = Sentence_title;
	}
	public void setUnitGrammer(String Grammer) {
		this.grammer = Grammer;
	}

	public int getWordId() {
		return wordId;
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}
   /**
    * Takes a long so a caller can pass a SQLite row id directly; the cast keeps only the low 32
    * bits of that value.
    */
   public void setId(long id) {
		this.id = (int) id;
	}
}
