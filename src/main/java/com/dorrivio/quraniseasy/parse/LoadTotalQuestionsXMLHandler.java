/*
 * Reads the text of questions_count elements into the count field during a SAX parse. It uses the
 * same buffer scheme as the other handlers: each start tag clears currentValue and characters
 * appends to it.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.UnitQns;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadTotalQuestionsXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    String count;
    /**
     * Static, so one list is shared by every handler instance, and the callbacks below never add
     * to it or replace it.
     */
    public  static ArrayList<UnitQns> mUnittotalqunslist = new ArrayList<UnitQns>();
    public ArrayList<UnitQns> gettotalquns() 
    {
        return mUnittotalqunslist;
    }  

 
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;
        currentValue = "";
 
        if (localName.equals("workbook"))
        {
        	
        }
       
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
        if (localName.equals("questions_count")) 
        {
        	Log.i("version ", ""+currentValue);
            // A later questions_count replaces an earlier one, and the value is kept as a string.
            count = currentValue;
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
