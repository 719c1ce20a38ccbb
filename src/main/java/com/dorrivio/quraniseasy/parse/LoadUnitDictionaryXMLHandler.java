/*
 * Builds dictionary data from a SAX parse. Unit entries holding dictionary_unit and
 * dictionary_name go into mUnitdata, and for each unit a row of Word entries holding meaning,
 * sentenceno, serialno and name goes into mUnitWord. A dictionary start tag replaces both static
 * lists, a unit start tag begins a new Unit, Word and row, and a word start tag begins a new Word.
 * Each value is set when its end tag closes. A Unit is listed when dictionary_name closes, a Word
 * joins the row when name closes, and the row is appended when the unit closes.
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

public class LoadUnitDictionaryXMLHandler extends DefaultHandler
{
	int i;
	public int mIsSentence = 0;
	public int wordId = 0;
    Boolean currentElement = false;
    String currentValue = "";
    String test;
    /**
     * Static like mUnitWord, so every handler instance and every caller of getUnitData sees one
     * list until a dictionary start tag swaps in a new one.
     */
    public  static ArrayList<Unit> mUnitdata = new ArrayList<Unit>();
    private Unit mUnit;
    public  static ArrayList<ArrayList<Word>> mUnitWord = new ArrayList<ArrayList<Word>>();
    ArrayList<Word>  wordRow = new ArrayList<Word>();
    private Word mWord;
    private Word WordUnit_id;
    String message;
    public List<Unit> getUnitData() 
    {
        return mUnitdata;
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
 
        if (localName.equals("dictionary"))
        {
        	 mUnitdata = new ArrayList<Unit>();
        	 mUnitdata.clear();
        	 mUnitWord = new ArrayList<ArrayList<Word>>();
        	 mUnitWord.clear();
        	 WordUnit_id = new Word();
        	 
        }
        else if (localName.equals("word"))
        {
        	mWord = new Word();
      
        }
    	else if (localName.equals("unit")) 
        {
    		// A fresh Word here lets meaning, sentenceno, serialno and name write somewhere even
    		// if they appear in a unit before any word element.
    		mWord = new Word();
    		wordRow =  new ArrayList<Word>();
    		wordRow.clear();
            mIsSentence++;
            mUnit = new Unit();
            if (localName.equals("HasError")) 
            {
            }
        }
 
    }
 


	@Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
        if (localName.equals("dictionary_unit"))
        {
        	Log.i("uri ", ""+uri);
             System.out.print(uri);
        	Log.i("dictionary_unit ", ""+currentValue);
        	mUnit.setDictionary_unit(currentValue);
        }
        else if (localName.equals("dictionary_name")) 
        {
        	Log.i("dictionary_name ", ""+currentValue);
        	mUnit.setDictionary_name(currentValue);
         	mUnitdata.add(mUnit);
        }
        else if (localName.equals("meaning"))
        {
        	Log.i("meaning ", ""+currentValue);
        	mWord.setMeaning(currentValue);
        }
        else if (localName.equals("sentenceno")) 
        {
        	Log.i("sentenceno", ""+currentValue);
        	mWord.setSentenceno(currentValue);
        }
        else if (localName.equals("serialno")) 
        {
        	Log.i("serialno", ""+currentValue);
        	mWord.setSerialno(currentValue);
        }
        else if (localName.equals("name")) 
        {
        	Log.i("name", ""+currentValue);
        	mWord.setName(currentValue);
        	// Closing name completes a word, so the word's other fields are expected before it,
        	// and a word without name is never added to the row.
        	wordRow.add(mWord);
        }
       
        // mIsSentence is raised at each unit start and cleared here, so every unit end adds
        // exactly one row, which is empty when the unit had no name elements.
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
    public void characters(char [] ch, int start, int length)throws SAXException 
    {
        if (currentElement) 
        {
            currentValue = currentValue + new String(ch, start, length);
        } 
    }
}
