/*
 * Turns a units document into two parallel static lists during a SAX parse: Unit objects in
 * mUnitList and, for each unit, the Word objects read inside it in mUnitWord. A units start tag
 * replaces both lists, a unit start tag begins a new Unit and word row, and a words start tag
 * begins a new Word. Fields are set as their end tags close. A Unit is appended when unittitle_ml
 * closes, a Word when word_ar closes, and the row when the unit closes.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadUnitDetailsXMLHandler extends DefaultHandler
{
	/**
	 * Set at a unit start tag and reset to 0 when that unit closes, and it gates the row append in
	 * endElement.
	 */
	public int mIsSentence = 0;
	public int wordId = 0;
    Boolean currentElement = false;
    String currentValue = "";
    String message;
    
    public  static ArrayList<Unit> mUnitList = new ArrayList<Unit>();
    private Unit mUnit;
    public  static ArrayList<ArrayList<Word>> mUnitWord = new ArrayList<ArrayList<Word>>();
    /**
     * Word row of the unit most recently started. After the parse it is the last unit's row, which
     * getUnitWord returns.
     */
    ArrayList<Word>  wordRow = new ArrayList<Word>();
    private Word mWord;
    public List<Unit> getUnitData() 
    {
        return mUnitList;
    }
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
        	 mUnitWord = new ArrayList<ArrayList<Word>>();
        	 mUnitWord.clear();
        	 
        }
        else if (localName.equals("words"))
        {
        	mWord = new Word();
      		
        }
    	else if (localName.equals("unit")) 
        {
        	// Set for every unit, so its end stores a word row, an empty one for a unit without
        	// words.
        	mIsSentence++;
    		mUnit = new Unit();
    		wordRow =  new ArrayList<Word>();
    		wordRow.clear();
           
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
        	Log.i("unitid ", ""+currentValue);
        	mUnit.setUnitid(currentValue);
        }
        else if (localName.equals("unitname")) 
        {
        	Log.i("unitname ", ""+currentValue);
        	mUnit.setUnitname(currentValue);
        }
        else if (localName.equals("unittitle_ar"))
        {
        	Log.i("unittitle_ar", ""+currentValue);
        	mUnit.setUnittitle_ar(currentValue);
        	
        }
        else if (localName.equals("unittitle_ml")) 
        {
        	Log.i("unittitle_ml ", ""+currentValue);
        	mUnit.setUnittitle_ml(currentValue);
         	// A unit is listed only when its unittitle_ml closes, and once for each such element,
         	// while its word row is appended once per unit end.
         	mUnitList.add(mUnit);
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
        	// Appending at word_ar means word_ml and word_wc are expected before it within a words
        	// element. Ones closing after it still change the listed Word, since the row holds
        	// this same object until the next words start tag.
        	wordRow.add(mWord);
        }
       
        // Every unit adds a row, so mUnitWord and mUnitList line up by index.
        if(mIsSentence !=0)
        {
        	if (localName.equals("unit")) 
            {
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
