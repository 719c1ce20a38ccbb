/*
 * Shows a splash screen: onCreate parses the bundled uqmdictionary.xml asset on the UI thread,
 * opens the local progress and dictionary stores whose AppManager flags are unset, and opens
 * HomeNew after a three-second background sleep. The inner AsyncTasks form a chain that fetches
 * data over HTTP with SAX. InitionalParsing loads the units, DictionaryVersion compares the server
 * version with the stored one, DictionaryParsing writes units and words to the dictionary store,
 * and ProgressDBCreate seeds zeroed progress rows before callHome. The steps pass results through
 * shared fields (mUnitList, mDicversion, unitData, unitWord) and choose the next step in
 * onPostExecute on the UI thread.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.parse.LoadDictionaryVersionXMLHandler;
import com.dorrivio.quraniseasy.parse.LoadUnitDictionaryXMLHandler;
import com.dorrivio.quraniseasy.parse.LoadUnitXMLHandler;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LoginActivity extends Activity{
	
	SAXParserFactory spf;
	SAXParser sp;
	XMLReader xr;
	private LoadUnitXMLHandler mUnitXMLHandler;
	/**
	 * Static, so the unit list filled by parsingUnits is visible to other classes;
	 * ProgressDBCreate iterates it to seed progress rows.
	 */
	public static List<Unit> mUnitList;
	public static ProgressWheel progressWheel ;	
	private String outMenuTitle = "Understand Quran Malayalam";	
	Button mLoginbutton;
	TextView mForgotext;
	LinearLayout mLoginlayout;
	/**
	 * Opened in onCreate only when the progress-table flag is unset, otherwise null;
	 * ProgressDBCreate writes through it and onDestroy closes it.
	 */
	private ProgressDataSource Progressdatasource;
	/**
	 * Dictionary store, opened only when the dictionary flag is unset; DictionaryParsing inserts
	 * through it, so that task needs the flag unset when the activity is created.
	 */
	private CommentsDataSource datasource;
	private AppManager mAppManager;
	Integer value;
	
	private LoadUnitDictionaryXMLHandler mLoadUnitDictionaryXMLHandler;
	

	private DictionaryParsing mDictionaryParsing;
	private InitionalParsing mInitionalParsing;

	private String mURL_dictionary = "http://vocab-server.example/api/units/dictionary/";
	private String mURL_dictionary_Version = "http://www.vocab-server.example/api/units/dictionaryversion";
	/**
	 * Version text set by parsingVersion and read by DictionaryVersion.onPostExecute, which hands
	 * it to Integer.parseInt.
	 */
	private String mDicversion;
	
	private static List<Unit> unitData = new ArrayList<Unit>();
	/**
	 * Parallel to unitData: entry i holds the words of unit i, because DictionaryParsing indexes
	 * both lists with the same i.
	 */
	private List<ArrayList<Word>> unitWord = new ArrayList<ArrayList<Word>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.loginnew);
		
		// Parses the bundled dictionary asset synchronously, before the splash thread starts.
		parseXML();
		
		// Splash delay, then move on to the home screen
		Thread welcomeThread = new Thread() {

			@Override
			public void run() {

				try {

					super.run();
					sleep(3000); // Delay of 3 seconds
				} catch (Exception e) {

				} finally {

					// Placed in finally so HomeNew opens even when the sleep is interrupted;
					// finish removes the splash from the back stack.
					Intent i = new Intent(LoginActivity.this, HomeNew.class);
					startActivity(i);
					overridePendingTransition(R.anim.fadein,
							R.anim.fadeout);
					finish();
				}
			}
		};
		welcomeThread.start();
		
		mAppManager = AppManager.getInstance(LoginActivity.this);	
		// Each store is opened only while its AppManager flag is false, so once both flags are set
		// both fields stay null and onDestroy skips closing them.
		if(!mAppManager.getIsProgressDB()){
			Progressdatasource = new ProgressDataSource(this);
			Progressdatasource.open();			
		}		
		if(!mAppManager.getIsDictionaryOn()){
			datasource = new CommentsDataSource(this);
			datasource.open();
		} 	
	}
	
	private void parsingDictionary() {
		try {
			// Lifts the StrictMode thread policy on the calling thread so that openStream below
			// can read from the network.
			initParse();
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			mLoadUnitDictionaryXMLHandler = new LoadUnitDictionaryXMLHandler();
			xr.setContentHandler(mLoadUnitDictionaryXMLHandler);
			URL _url_unit = new URL(mURL_dictionary);
			xr.parse(new InputSource(_url_unit.openStream()));
				// The handler's lists replace the static unitData and the parallel unitWord; on a
				// parse or network error both keep their earlier contents.
				unitData = mLoadUnitDictionaryXMLHandler.getUnitData();		
				unitWord = mLoadUnitDictionaryXMLHandler.getUnitWords();
				Log.i("Value of unitData", ""+unitData.size());
				Log.i("Value of unitWord", ""+unitWord.size());
						
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse  error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "Sax error", se);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	private void parsingVersion() {
		try {
			initParse();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			LoadDictionaryVersionXMLHandler mLoadDictionaryVersionXMLHandler = new LoadDictionaryVersionXMLHandler();
			xr.setContentHandler(mLoadDictionaryVersionXMLHandler);
			URL _url_unit = new URL(mURL_dictionary_Version);
			xr.parse(new InputSource(_url_unit.openStream()));
			// On failure mDicversion keeps its previous value, which the version check then reads.
			mDicversion = mLoadDictionaryVersionXMLHandler.getVersion();
			
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "Sax error", se);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void parsingUnits() {
		try {
			initParse();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			mUnitXMLHandler = new LoadUnitXMLHandler();
			xr.setContentHandler(mUnitXMLHandler);

			// Reads the same dictionary URL as parsingDictionary, but LoadUnitXMLHandler extracts
			// only the unit list.
			URL _url_unit = new URL(mURL_dictionary);
			xr.parse(new InputSource(_url_unit.openStream()));
				mUnitList = mUnitXMLHandler.getUnitData();
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "Sax error", se);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns the static list, which stays null until parsingUnits stores a result.
	 */
	public List<Unit> getmUnitList() {
		return mUnitList != null ? mUnitList : null;		
	}	
	
	private void initParse() {
		try {			
			// Allow network access on the calling thread
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);

			}
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "sax parse error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "sax error", se);
		}
	}	

	/**
	 * Shows responce in a dialog that setCancelable(false) keeps open until OK is pressed.
	 */
	private void alert(String responce) {
	      AlertDialog.Builder builder = new AlertDialog.Builder(this);
	      TextView myMsg = new TextView(this);
	      myMsg.setText(responce);
	      myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
	      builder.setTitle("Alert!");
	      builder.setMessage(myMsg.getText().toString())
	             .setCancelable(false)
	             .setNeutralButton("OK", new DialogInterface.OnClickListener() {
	                 public void onClick(DialogInterface dialog, int id) {
	                     dialog.dismiss();                   }
	               });
	      AlertDialog alert = builder.create();
	      alert.show();
	}
	
	/**
	 * Records that network data was loaded, then replaces this screen with HomeNew using the fade
	 * animations.
	 */
	public void callHome(){
				
		mAppManager.saveIsNetwork(true);		
		Intent in = new Intent(LoginActivity.this, HomeNew.class);
		finish();
		startActivity(in);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_dictionary) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Home and Back both close the splash with the fade transition; returning false reports each
	 * key as unhandled, so the system still processes it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
		return false;
	}
	
	public void finishActivity() {		
		finish();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
	
	@Override
	public void finish() {
	    super.finish();	  
	}

	@Override
	protected void onDestroy() {
		if (Progressdatasource != null) Progressdatasource.close();
		if (datasource != null) datasource.close();
		super.onDestroy();
	}
	
	/**
	 * Second step of the chain: fetches the server dictionary version and picks the next task.
	 */
	class DictionaryVersion extends AsyncTask<String, String, String> {
		int DicVersion;
		@Override
		protected String doInBackground(String... params) {

			try {
				parsingVersion();				
			} catch (Exception e) {				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Example: with stored version 3 and server text "4", 3 < 4, so 4 is saved and
			// DictionaryParsing downloads again; with server text "3" the download is skipped and
			// either progress rows are seeded or HomeNew opens. An empty string starts nothing.
			if(!mDicversion.equals("")){
				DicVersion = Integer.parseInt(mDicversion);
				if(mAppManager.getDictionaryVersion() < DicVersion){
					mAppManager.saveDictionaryVersion(DicVersion);
					mDictionaryParsing  = new DictionaryParsing();
					mDictionaryParsing.execute(new String[]{""});
				}
				else {		
					if(!mAppManager.getIsProgressDB()){
						ProgressDBCreate mProgressDBCreate = new ProgressDBCreate();
						mProgressDBCreate.execute(new String[]{""});	
					} else {				
					callHome();
					}
				}
			}
			

			super.onPostExecute(result);
		}
	}
	
	/**
	 * Seeds, for each unit in mUnitList, one progress row of six zeros and one word-based row of
	 * two zeros.
	 */
	class ProgressDBCreate extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {

			// A non-numeric unit id throws, and the catch ends the loop, so later units get no
			// rows.
			try {								
				for(int i=0; i < mUnitList.size(); i++){
					Unit mUnit = mUnitList.get(i);
					String unitId = mUnit.getUnitid();
					Progressdatasource.createComment(Integer.parseInt(unitId), 0, 0,0,0,0,0);
					Progressdatasource.createWBComment(Integer.parseInt(unitId), 0, 0);					
				}				
			} catch (Exception e) {				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			com.dorrivio.quraniseasy.activity.array_list.Progress mProgress;
			List<com.dorrivio.quraniseasy.activity.array_list.Progress> values = Progressdatasource.getAllComments();
			// Requires at least one row; an audio value of zero on the first row confirms the
			// seeding, and saving the flag keeps later launches from running this task again.
			mProgress = values.get(0);     
			if(mProgress.getAudio() == 0) {
			
				mAppManager.saveIsProgressDB(true);	
				callHome();
				
			}
			
			super.onPostExecute(result);
		}
	}
	
	class DictionaryParsing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			try {
				parsingDictionary();				
			} catch (Exception e) {				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {  

			// Each unit is inserted followed by its words from unitWord.get(i), so both lists must
			// be the same length.
			if (unitData != null) {
				for (int i = 0; i < unitData.size(); i++) {
					Unit unit = unitData.get(i);
					datasource.createComment(unit.getUnitid(), unit.getUnitname(), unit.getUnittitle_ar(), unit.getUnittitle_ml());					
					for (int j = 0; j < unitWord.get(i).size(); j++) {
						Word mWord = unitWord.get(i).get(j);
						datasource.createComment_word(mWord.getUnit_id(),
								mWord.getWord_ar(), mWord.getWord_ml(),
								mWord.getWord_count());
					}
				}
	
				List<Unit> values = datasource.getAllComments();
				Log.i("Value", ""+values.size());
				// Index 1 needs at least two stored units; that unit's words serve as a check that
				// word rows were written.
				Unit unit = values.get(1);
				
				List<Word> wordsValue = datasource.getAllComments_Words(unit.getUnitid());
				Log.i("wordsValue", ""+wordsValue.size());
				if (values != null && wordsValue != null) {
					mAppManager.saveIsDictionaryOn(true);
				} else {
					mAppManager.saveIsDictionaryOn(false);
				}
				// Only starts ProgressDBCreate when the progress flag is unset; that task is the
				// one that calls callHome.
				if(!mAppManager.getIsProgressDB()){
					ProgressDBCreate mProgressDBCreate = new ProgressDBCreate();
					mProgressDBCreate.execute(new String[]{""});	
				}
			} else {
				alert("Error in retrieving data. Please Try again...");
			}
				
			super.onPostExecute(result);
		}
	}
	
	/**
	 * First step of the chain: loads the unit list, then starts DictionaryVersion when the list is
	 * non-empty.
	 */
	class InitionalParsing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			try {
				parsingUnits();				
			} catch (Exception e) {				
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {  
			try {
				// A null mUnitList throws here and lands in the catch, so it shows the same alert
				// as an empty list.
				if (mUnitList.size() == 0) {
					alert("Error in retrieving data. Please Try again...");
				} else {				
					DictionaryVersion mDictionaryVersion = new DictionaryVersion();
					mDictionaryVersion.execute(new String[]{""});
					
				}
			} catch (Exception e) {
				alert("Error in retrieving data. Please Try again...");
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Reads uqmdictionary.xml from assets into mLoadUnitDictionaryXMLHandler; any failure is only
	 * printed.
	 */
	private void parseXML() {		
		AssetManager assets = getBaseContext().getAssets();
		try {		    	
		    InputStream is = assets.open("uqmdictionary.xml");
		    SAXParserFactory spf = SAXParserFactory.newInstance();			
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			mLoadUnitDictionaryXMLHandler = new LoadUnitDictionaryXMLHandler();
			xr.setContentHandler(mLoadUnitDictionaryXMLHandler);			
			InputSource inStream = new InputSource(is);			
			xr.parse(inStream);			
			is.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

}
