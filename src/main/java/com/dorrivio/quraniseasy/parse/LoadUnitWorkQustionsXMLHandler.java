/*
 * Reads questions, each with four options and an answer, from a units document during a SAX parse
 * into Work_Questions objects. A units start tag replaces the shared static list, and each
 * questions start tag begins a new object. The question, option_1 to option_4 and answer end tags
 * set its fields. The answer end appends it, so each questions element is expected to end with
 * answer.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.Work_Questions;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadUnitWorkQustionsXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    String test;
    private Work_Questions mWorkQuestions;
    /**
     * Static, so the same list is returned to every caller until a later units start tag replaces
     * it with a new one.
     */
    public  static ArrayList<Work_Questions> mUnitWorkQuestions = new ArrayList<Work_Questions>();
    String message;
    public List<Work_Questions> getUnitWorkQuestions() 
    {
        return mUnitWorkQuestions;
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
        // The buffer is cleared at every start tag, so at an end tag it holds only the text read
        // since the latest start tag, which is the element's own text for leaf elements like
        // option_1.
        currentElement = true;
        currentValue = "";
 
        if (localName.equals("units"))
        {
        	 mUnitWorkQuestions = new ArrayList<Work_Questions>();
        	 mUnitWorkQuestions.clear();
        }
        else if (localName.equals("questions")) 
        {
        	mWorkQuestions = new Work_Questions();
            if (localName.equals("HasError")) 
            {
            }
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
        if (localName.equals("question"))
        {
        	Log.i("question ", ""+currentValue);
        	mWorkQuestions.setQuestion(currentValue);
        }
        else if (localName.equals("option_1")) 
        {
        	Log.i("option_1 ", ""+currentValue);
        	mWorkQuestions.setOption_1(currentValue);
        }
        else if (localName.equals("option_2"))
        {
        	Log.i("option_2 ", ""+currentValue);
        	mWorkQuestions.setOption_2(currentValue);
        	
        }
        else if (localName.equals("option_3")) 
        {
        	Log.i("option_3 ", ""+currentValue);
        	mWorkQuestions.setOption_3(currentValue);
        } 
        else if (localName.equals("option_4"))
        {
        	Log.i("option_4 ", ""+currentValue);
        	mWorkQuestions.setOption_4(currentValue);
        }
        else if (localName.equals("answer"))
        {
        	Log.i("answer ", ""+currentValue);
        	mWorkQuestions.setAnswer(currentValue);
        	// A questions element lacking answer is never listed, and fields closing after answer
        	// still update the listed object.
        	mUnitWorkQuestions.add(mWorkQuestions);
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
