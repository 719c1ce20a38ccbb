/*
 * Builds a list of UnitAudio entries from a SAX parse of a units document. A units start tag
 * replaces the shared static list, and each audios start tag begins a new entry. The unitid,
 * audio_caption and audio_link end tags fill the entry, and the audio_link end also appends it. An
 * audios element without audio_link adds nothing, and one with two audio_link elements is added
 * twice.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.UnitAudio;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadUnitAudioXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    String test;
    private UnitAudio mAudio;
    /**
     * Static and shared by all instances. A units start tag points it at a new list, so a list
     * taken from getUnitAudioList before a later parse keeps the older entries.
     */
    public  static ArrayList<UnitAudio> mUnitAudioList = new ArrayList<UnitAudio>();
    String message;
    public ArrayList<UnitAudio> getUnitAudioList() 
    {
        return mUnitAudioList;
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
        	 mUnitAudioList = new ArrayList<UnitAudio>();
        	 mUnitAudioList.clear();
        	 // Gives unitid, audio_caption and audio_link an object to write into even if they
        	 // appear before the first audios element.
        	 mAudio = new UnitAudio();
        }
    	else if (localName.equals("audios")) 
        {
            // A new UnitAudio for each audios element, so entries already in the list are not
            // overwritten.
            mAudio = new UnitAudio();
            if (localName.equals("HasError")) {
            }
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
    	 if (localName.equals("unitid"))
         {
         	Log.i("unitid ", ""+currentValue);
         	mAudio.setUnitId(currentValue);
         }
        if (localName.equals("audio_caption")) 
        {
        	Log.i("audio_caption ", ""+currentValue);
        	mAudio.setAudio_caption(currentValue);
        } 
        else if (localName.equals("audio_link"))
        {
        	Log.i("audio_link ", ""+currentValue);
        	mAudio.setAudio_link(currentValue);
        	mUnitAudioList.add(mAudio);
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
