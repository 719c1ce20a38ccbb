/*
 * Collects the text of the last version element met during a SAX parse and exposes it through
 * getVersion. Each start tag clears the text buffer and characters appends to it, so at endElement
 * the buffer holds only the text read since the most recent start tag. No other element is acted
 * on, and these callbacks never change the Unit field or the error flag.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.Unit;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadDictionaryVersionXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    String version;
    String message;
    private Unit mUnit;
    public String getVersion() 
    {
        // Null until a version element has closed, and a later version element replaces an earlier
        // one.
        return version;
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
 
        if (localName.equals("settings"))
        {
        }
        else if (localName.equals("unit")) 
        {
            if (localName.equals("HasError")) {
            }
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
        if (localName.equals("version")) 
        {
        	Log.i("version ", ""+currentValue);
            version = currentValue;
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
