/*
 * Collects UnitPdf entries from a units document during a SAX parse. A units start tag replaces
 * the shared static list, and each document start tag begins a new UnitPdf. document_title and
 * document_url fill it as they close, and the document_url end appends it to the list. Text is
 * gathered by clearing currentValue on every start tag and appending in characters.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.UnitPdf;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadUnitPdfXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    String test;
    private UnitPdf mPdf;
    /**
     * Static, so the latest parse's list is visible through every instance, while earlier
     * references keep the list they were given.
     */
    public  static ArrayList<UnitPdf> mUnitPdfList = new ArrayList<UnitPdf>();
    String message;
    public List<UnitPdf> getUnitPdfList() 
    {
        return mUnitPdfList;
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
        	 mUnitPdfList = new ArrayList<UnitPdf>();
        	 mUnitPdfList.clear();
        }
        else if (localName.equals("document")) 
        {
        	mPdf = new UnitPdf();
            if (localName.equals("HasError")) 
            {
            }
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
       if (localName.equals("document_title")) 
        {
        	Log.i("document_title ", ""+currentValue);
        	mPdf.setDocument_title(currentValue);
        } 
        else if (localName.equals("document_url"))
        {
        	Log.i("document_url ", ""+currentValue);
        	mPdf.setDocument_url(currentValue);
        	// A document element without document_url adds nothing. A title closing after the url
        	// still updates the listed entry until the next document start tag.
        	mUnitPdfList.add(mPdf);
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
