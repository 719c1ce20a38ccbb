/*
 * Holds one sentence as public fields with plain getters and setters: a title, its Arabic and _ml
 * text, an int word id, and a list of Word objects.
 */
package com.dorrivio.quraniseasy.activity.array_list;

import java.util.ArrayList;

public class Sentence {
	
	
	
	
	public String sentence_title;
	public String sentence_ar;
	public String sentence_ml;
	public int wordId;
	
	
	/**
	 * Starts as an empty list for each instance and has no accessor, so callers read and add to
	 * this public field directly.
	 */
	public ArrayList<Word> mWords = new ArrayList<Word>();


	public String getSentence_title() {
		return sentence_title;
	}


	public void setSentence_title(String sentence_title) {
		this.sentence_title = sentence_title;
	}


	public int getWordId() {
		return wordId;
	}


	public void setWordId(int wordId) {
		this.wordId = wordId;
	}


	public String getSentence_ar() {
		return sentence_ar;
	}


	public void setSentence_ar(String sentence_ar) {
		this.sentence_ar = sentence_ar;
	}


	public String getSentence_ml() {
		return sentence_ml;
	}


	public void setSentence_ml(String sentence_ml) {
		this.sentence_ml = sentence_ml;
	}

   
}
