/*
 * Builds unit, sentence and word lists from a SAX parse of unit XML. startElement clears the text
 * buffer and creates a fresh Unit, Sentence or Word when that element opens. characters appends
 * text to the buffer, and endElement copies the buffer into the field of the object that is
 * currently open. A unit is stored when its grammer tag closes, a word when its word_ar tag
 * closes, and a sentence with its row of words when the sentence tag closes, so those tags must
 * come last within their parent. Results sit in static lists that each units tag replaces.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadUnit_detXMLHandler extends DefaultHandler {
	/**
	 * These lists are static, so every handler instance and every caller of the getters share
	 * them. mUnitSentence and mUnitWord are parallel: index i of one matches index i of the other.
	 */
	public static ArrayList<Unit> mUnitdata = new ArrayList<Unit>();
	public static ArrayList<Sentence> mUnitSentence = new ArrayList<Sentence>();
	public static ArrayList<ArrayList<Word>> mUnitWord = new ArrayList<ArrayList<Word>>();

	Boolean item_present=false;
	Boolean currentElement = false;
	String currentValue = "";

	private Unit mUnit;
	private Sentence mSentence;
	private Word mWord;

	private static Boolean isError = false;

	String message;
	ArrayList<Word> wordRow = new ArrayList<Word>();
	/**
	 * Raised when a sentence opens and reset to 0 once that sentence is stored, so a closing
	 * sentence tag with no matching start adds nothing.
	 */
	public int mIsSentence =0;
	/**
	 * Counts the sentences stored by this handler: the first sentence gets 0 and the second gets
	 * 1.
	 */
	public int wordId = 0;
	int i;
	String test;

	public List<Unit> getUnitData() {
		return this.mUnitdata;
	}
	public List<Sentence> getUnitSentence() {
		return this.mUnitSentence;
	}

	public List<ArrayList<Word>> getUnitWords() {
		return this.mUnitWord;
	}

	public Boolean isErrorMessage() {
		return isError;
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {


		currentElement = true;
		currentValue = "";
	 
		if (localName.equals("units")) {
			mUnitdata = new ArrayList<Unit>();
			mUnitdata.clear();
			mUnitSentence = new ArrayList<Sentence>();
			mUnitSentence.clear();
			mUnitWord = new ArrayList<ArrayList<Word>>();
			mUnitWord.clear();
		}


		if(localName.equals("sentence")){
			wordRow = new ArrayList<Word>();
			wordRow.clear();
			mSentence = new Sentence();
			mIsSentence++;
		}

		if (localName.equals("words")) {
			mWord = new Word();
		}
		if (localName.equals("unit")) {
			mUnit = new Unit();
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("unitid")) {
			Log.i("uri ", "" + uri);
			System.out.print(uri);
			Log.i("unitid ", "" + currentValue);
			mUnit.setUnitid(currentValue);
		} else if (localName.equals("unitname")) {
			Log.i("unitname ", "" + currentValue);
			mUnit.setUnitname(currentValue);
		}else if (localName.equals("unittitle_ar")) {
			Log.i("unittitle_ar ", "" + currentValue);
			mUnit.setUnittitle_ar(currentValue);
		}else if (localName.equals("unittitle_ml")) {
			Log.i("unittitle_ml ", "" + currentValue);
			mUnit.setUnittitle_ml(currentValue);
		}else if (localName.equals("grammer")) {
			Log.i("grammer ", "" + currentValue);
			mUnit.setUnitGrammer(currentValue);
			mUnitdata.add(mUnit);
		}
		
		else if (localName.equals("sentence_malayalam")) {
			Log.i("sentence_malayalam ", "" + currentValue);
			mSentence.setSentence_ml(currentValue);
		}else if (localName.equals("sentence_arabic")) {
			Log.i("sentence_arabic ", "" + currentValue);
			mSentence.setSentence_ar(currentValue);			
		}
		else if (localName.equals("word_ml")) {
			Log.i("word_ml", "" + currentValue);
			mWord.setWord_ml(currentValue);			
		}else if (localName.equals("word_wc")) {
			Log.i("word_wc", "" + currentValue);
			mWord.setWord_count(currentValue);
		}
		else if (localName.equals("word_ar")) {
			Log.i("word_ar", "" + currentValue);
			mWord.setWord_ar(currentValue);
			
			wordRow.add(mWord);
	
		}

		if(mIsSentence !=0){
			if (localName.equals("sentence")) {
				mSentence.setWordId(wordId++); 								
				mUnitSentence.add(mSentence);									
				mUnitWord.add(wordRow);
				mIsSentence = 0;
			}
		}
	
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// SAX may deliver one element's text in several chunks, so each chunk is appended to
			// the buffer rather than replacing it.
			currentValue = currentValue + new String(ch, start, length);
		}

	}
}
