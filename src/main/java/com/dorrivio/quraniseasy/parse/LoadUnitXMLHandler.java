/*
 * Parses a units document into three static lists: Unit objects in mUnitList, Sentence objects in
 * mUnitSentence, and for each sentence its Word objects in mUnitWord. A units start tag replaces
 * all three lists. A unit start tag begins a new Unit, a sentence start tag a new Sentence and
 * word row, and a words start tag a new Word. Fields are set as their end tags close. A Unit is
 * listed when unittitle_ml closes, a Word joins the row when word_ar closes, and a Sentence and
 * its row are appended together when the sentence closes.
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

public class LoadUnitXMLHandler extends DefaultHandler
{
	/**
	 * Raised at a sentence start and reset to 0 when the sentence closes, so each sentence end
	 * appends exactly one Sentence and one row.
	 */
	public int mIsSentence = 0;
	/**
	 * Counter handed to sentences in the order they close. It is never reset, so it keeps counting
	 * across units and across parses with the same handler.
	 */
	public int wordId = 0;
    Boolean currentElement = false;
    String currentValue = "";
    String test;
    public  static ArrayList<Unit> mUnitList = new ArrayList<Unit>();
    private Unit mUnit;
    public  static ArrayList<Sentence> mUnitSentence = new ArrayList<Sentence>();
    private Sentence mSentence;
    public  static ArrayList<ArrayList<Word>> mUnitWord = new ArrayList<ArrayList<Word>>();
    ArrayList<Word>  wordRow = new ArrayList<Word>();
    private Word mWord;
    String message;
    public List<Unit> getUnitData() 
    {
        return mUnitList;
    }
    
    public List<Sentence> getUnitSentence() 
    {
        return mUnitSentence;
    }
     /**
      * Returns the row of the most recently started sentence, the same object as the last row of
      * mUnitWord once that sentence has closed.
      */
     public List<Word> getUnitWord() 
    {
        return wordRow;
    }
    
    public List<ArrayList<Word>> getUnitWords() 
    {
        return mUnitWord;
    }

    private static Boolean isError = false;
    Boolean item_present = false;
    /** Boolean flag to check for error message */
    public Boolean isErrorMessage() {
        return isError;
    }
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;
        currentValue = "";
 
        if (localName.equals("units"))
        {
        	 mUnitList = new ArrayList<Unit>();
        	 mUnitList.clear();
        	 mUnitSentence = new ArrayList<Sentence>();
        	 mUnitSentence.clear();
        	 mUnitWord = new ArrayList<ArrayList<Word>>();
        	 mUnitWord.clear();
        	 
        }
        else if (localName.equals("sentence"))
        {
        	wordRow =  new ArrayList<Word>();
    		wordRow.clear();
        	mSentence = new Sentence();
        	mIsSentence++;
      		
        }
        else if (localName.equals("words"))
        {
        	mWord = new Word();
        	
      		
        }
    	else if (localName.equals("unit")) 
        {
    		mUnit = new Unit();
           
            if (localName.equals("HasError")) 
            {
            }
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
        if (localName.equals("unitid"))
        {
        	Log.i("offerid ", ""+currentValue);
        	mUnit.setUnitid(currentValue);
        }
        else if (localName.equals("unitname")) 
        {
        	Log.i("unitname ", ""+currentValue);
        	mUnit.setUnitname(currentValue);
        }
        else if (localName.equals("unittitle_ar"))
        {
        	Log.i("unittitle_ml ", ""+currentValue);
        	mUnit.setUnittitle_ar(currentValue);
        	
        }
        else if (localName.equals("unittitle_ml")) 
        {
        	Log.i("unittitle_ml ", ""+currentValue);
        	mUnit.setUnittitle_ml(currentValue);
         	mUnitList.add(mUnit);
        } 
        else if (localName.equals("grammer")) 
        {
        	Log.i("grammer ", ""+currentValue);
        	// grammer may close after unittitle_ml. The Unit is then already listed, but the list
        	// holds this same object, so the value still reaches it.
        	mUnit.setUnitGrammer(currentValue);
        }
        else if (localName.equals("sentence_title")) 
        {
        	Log.i("sentence_title ", ""+currentValue);
        	mSentence.setSentence_title(currentValue);
        }
        else if (localName.equals("sentence_arabic")) 
        {
        	Log.i("sentence_arabic ", ""+currentValue);
        	mSentence.setSentence_ar(currentValue);
        }
        else if (localName.equals("word_ml"))
        {
        	Log.i("word_ml", ""+currentValue);
        	mWord.setWord_ml(currentValue);
        }
        else if (localName.equals("word_wc")) 
        {
        	Log.i("word_wc", ""+currentValue);
        	mWord.setWord_count(currentValue);
        }
        else if (localName.equals("word_ar")) 
        {
        	Log.i("word_ar", ""+currentValue);
        	mWord.setWord_ar(currentValue);
        	wordRow.add(mWord);
        }
       
        if(mIsSentence !=0)
        {
        	if (localName.equals("sentence")) 
            {
        		// Post-increment, so with a fresh handler the first sentence gets 0, the second 1,
        		// and so on. This matches each sentence's index in mUnitSentence and mUnitWord,
        		// because both lists grow together here.
        		mSentence.setWordId(wordId++);
        		mUnitSentence.add(mSentence);
        		mUnitWord.add(wordRow);
        		
        		mIsSentence =0;
            }
        }
        
    }
 
    @Override
    public void characters(char[] ch, int start, int length)throws SAXException 
    {
        if (currentElement) 
        {
            currentValue = currentValue + new String(ch, start, length);
        } 
    }
}
