/*
 * Collects one UnitGrammar per unit element of a SAX stream into a list read through getItemsList
 * after parsing. Start tags clear the text buffer and create objects, characters appends to it,
 * and end tags copy it into the current unit.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.UnitGrammar;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads bhashaparichayam.xml: units, each unit with its unitname and grammar text.
 */
public class LoadBPXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    private UnitGrammar mUnitGrammar;
    private ArrayList<UnitGrammar> itemsList = new ArrayList<UnitGrammar>();
    public ArrayList<UnitGrammar> getItemsList() 
    {
        return itemsList;
    }  
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;
        // Clearing at each start tag means a field gets only the text since its own opening tag,
        // however SAX splits it into characters calls.
        currentValue = "";
 
        // Matching on localName needs a namespace-aware parser; otherwise it is empty and nothing
        // matches.
        if (localName.equals("units"))
        {
        	 // A units element replaces the list, so a second one drops units read earlier.
        	 itemsList = new ArrayList<UnitGrammar>();
        }
        else if (localName.equals("unit")) 
        {
        	mUnitGrammar = new UnitGrammar();
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
        if (localName.equals("unitname"))
        {
        	Log.i("unitname ", ""+currentValue);
        	mUnitGrammar.setUnitname(currentValue);
        }
        else if (localName.equals("grammar"))
        {
        	mUnitGrammar.setGrammar(currentValue);
        }
        else if (localName.equals("unit"))
        {
        	// Stored when unit closes, so unitname and grammar may come in either order.
        	itemsList.add(mUnitGrammar);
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
