/*
 * Collects UnitVideo entries from a units document during a SAX parse. A units start tag replaces
 * the shared static list, and each videos start tag begins a new UnitVideo. video_caption and
 * video_link fill it as their end tags close. The entry is appended when video_link closes, so the
 * list holds one entry per video_link, in document order.
 */
package com.dorrivio.quraniseasy.parse;

import android.util.Log;

import com.dorrivio.quraniseasy.activity.array_list.UnitVideo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadUnitVideoXMLHandler extends DefaultHandler
{

    Boolean currentElement = false;
    String currentValue = "";
    String test;
    private UnitVideo mVideo;
    /**
     * Static and shared by every handler instance, so getUnitVideoList returns whichever list the
     * most recent units start tag created.
     */
    public  static ArrayList<UnitVideo> mUnitVideoList = new ArrayList<UnitVideo>();
    String message;
    public List<UnitVideo> getUnitVideoList() 
    {
        return mUnitVideoList;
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
        	 mUnitVideoList = new ArrayList<UnitVideo>();
        	 mUnitVideoList.clear();
        }
        else if (localName.equals("videos")) 
        {
        	// Caption and link values can only be stored after a videos start tag, since until
        	// then mVideo is null.
        	mVideo = new UnitVideo();
            if (localName.equals("HasError")) 
            {
            }
        }
 
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)throws SAXException 
    {
       if (localName.equals("video_caption")) 
        {
        	Log.i("video_caption ", ""+currentValue);
        	mVideo.setVideo_caption(currentValue);
        } 
        else if (localName.equals("video_link"))
        {
        	Log.i("video_link ", ""+currentValue);
        	mVideo.setVideo_link(currentValue);
        	mUnitVideoList.add(mVideo);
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
