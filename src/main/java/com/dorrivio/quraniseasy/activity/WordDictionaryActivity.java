/*
 * Shows the word list for one dictionary unit. onCreate parses the bundled uqmdictionary.xml asset
 * with SAX into a LoadUnitDictionaryXMLHandler, finds the unit whose dictionary name matches the
 * one stored in AppManager, and passes that unit's words to a CustomListWordDictionaryAdapter.
 * AppManager is the shared state: it supplies the selected dictionary name, the previous-screen
 * code read under "DWORD", and the network flag that picks which menu items show. The database
 * source is opened in onCreate and closed in onDestroy. Navigation either goes back with a fade
 * transition or starts the dictionary or home screen from the menu.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.parse.LoadUnitDictionaryXMLHandler;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListWordDictionaryAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WordDictionaryActivity  extends  BaseActivity implements View.OnClickListener{

	private  ListView listView;
	private TextView mText_UnitHead_ar;
	private  CustomListWordDictionaryAdapter adapter;
	private LinearLayout mLin_Progress;
	List<Word> values;
	/**
	 * Opened in onCreate and closed in onDestroy; the background task queries it between those two
	 * calls.
	 */
	private CommentsDataSource datasource;
	List<Unit> mUnitValues;
	Intent intent;
	/**
	 * mUnitId is the key passed to both datasource queries in InitionalParsing.
	 */
	String  mUnitId, mUnitName;
	private ImageView mButtonUnitDictonary, mButtonBack, mButtonHome,mButtonMore,
	mButtonAudio,mButtonVideo, mButtonPDF,  mButtonWorkBook;
	/**
	 * Read once in onCreate and later tested by BackActivity, while onClick reads the code from
	 * AppManager again on each tap.
	 */
	private String mFrom;
	private Word mWord;
	private  List<Word>mWordList = new ArrayList<Word>();

	private AppManager mAppManager;
	private String mfrom1;
	private InitionalParsing mInitionalParsing;

	String  unit_name,position;
	Integer value;
	Sentence mSentence;
    /**
     * Created with the activity so that parseXML in onCreate can fill it before its unit and word
     * lists are read.
     */
    LoadUnitDictionaryXMLHandler mLoadUnitDictionaryXMLHandler  = new  LoadUnitDictionaryXMLHandler();

	/**
	 * Index shared by unitdetails and worddetails; it keeps its default 0 when no unit name
	 * matches, so the first unit's words are shown.
	 */
	int pos;

	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	@SuppressLint("Recycle")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.word_dictionary_list);

		navMenuTitles = getResources()
				.getStringArray(R.array.nav_drawer_items);

		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);

		set(navMenuTitles, navMenuIcons);

		// Must run before getUnitWords and getUnitData below, because those lists are filled only
		// while the XML is being parsed.
		parseXML();

		mAppManager = AppManager.getInstance(this);

		mFrom = mAppManager.getPrevActivity("DWORD");

		unit_name = mAppManager.getCurrentUnitName();
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#007AB3")));

		datasource = new CommentsDataSource(this);

		datasource.open();
		
		mUnitName =mAppManager.getCurrentgndictionaryNAME();
		
		
		worddetails = mLoadUnitDictionaryXMLHandler.getUnitWords();
		unitdetails = mLoadUnitDictionaryXMLHandler.getUnitData();
		
		// find the unit whose dictionary name matches the current selection
		for (int i = 0; i < unitdetails.size(); i++) {
			if(unitdetails.get(i).getDictionary_name().equals(mUnitName))
			{
				pos = i;
				position = unitdetails.get(i).getDictionary_unit();
			}
		}
		
		
		// Relies on worddetails being indexed in parallel with unitdetails, one word list per
		// unit.
		words = worddetails.get(pos);

		Log.d("position=mAppManager.getCurrentgndictionaryID()", mAppManager.getCurrentgndictionaryID());
		Log.d("mFrom", mFrom);
		Log.d("unit_name", unit_name);
		Log.d("pos", pos+"");
		

		// setupView has to come first, because setData writes the header into mText_UnitHead_ar,
		// which setupView looks up.
		setupView();
		callList();

	}

	private void setupView() {
		mText_UnitHead_ar = (TextView) findViewById(R.id.text_unithead_ar);
		mLin_Progress = (LinearLayout) findViewById(R.id.progressbar);

		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);

		mButtonHome = (ImageView) findViewById(R.id.imageButton4_home);

		mButtonMore = (ImageView) findViewById(R.id.imageButton1_more);

		mButtonAudio = (ImageView) findViewById(R.id.imageButton2_audio);

		mButtonVideo = (ImageView) findViewById(R.id.imageButton3_video);

		 mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);

		mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);

		mButtonWorkBook = (ImageView) findViewById(R.id.imageButton6_workbook);

		// Only back and home stay visible, and only back gets a click listener.
		mButtonMore.setVisibility(View.INVISIBLE);
		mButtonAudio.setVisibility(View.INVISIBLE);
		mButtonVideo.setVisibility(View.INVISIBLE);
		mButtonPDF.setVisibility(View.INVISIBLE);
		mButtonWorkBook.setVisibility(View.INVISIBLE);

		
		mButtonBack.setOnClickListener(this);

		mLin_Progress.setVisibility(View.GONE);

	}

	private void callList() {
		// setData is what finds listView, so it must run before setAdapter is called on it.
		setData();
		adapter = new CustomListWordDictionaryAdapter(this, this.words);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton5_back:
			
			// Each known previous-screen code (UD, DL, BP, WB) leads back with a fade; any other
			// code makes the tap do nothing.
			if (mAppManager.getPrevActivity("DWORD").equals("UD")) {
				onBackPressed();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
			
			else if (mAppManager.getPrevActivity("DWORD").equals("DL")) {
				onBackPressed();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
			else if (mAppManager.getPrevActivity("DWORD").equals("BP")) {
				onBackPressed();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
			else if (mAppManager.getPrevActivity("DWORD").equals("WB")) {
				onBackPressed();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
			break;
		}


	}
	
	/**
	 * Filled in onCreate from the parsed XML: the units, one word list per unit, and the selected
	 * unit's words that the adapter shows.
	 */
	List<Unit> unitdetails=null;
	List<ArrayList<Word>> worddetails=null;
	List<Word> words=null;


	private void setData() {

		String fontPath = "fonts/me_quran.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(R.id.list);

		Unit mUnit = new Unit();
		
		mText_UnitHead_ar.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/Meera.ttf"));
		mText_UnitHead_ar.setTypeface(mText_UnitHead_ar.getTypeface(),
				android.graphics.Typeface.BOLD);

		
		mText_UnitHead_ar.setText(mUnitName);

		// Replaces the plain title with a custom view reading the unit string plus position; for
		// example, position "3" gives "<unit> 3".
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);

		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

		((TextView) v.findViewById(R.id.title)).setText(getResources()
				.getString(R.string.unit) + " " + position);
		((TextView) v.findViewById(R.id.title)).setTypeface(Typeface
				.createFromAsset(getAssets(), "fonts/Meera.ttf"));

		ActionBar.LayoutParams p = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		p.gravity = Gravity.CENTER;

		getSupportActionBar().setCustomView(v);
	}

	/**
	 * Runs the two database queries on a background thread; onPostExecute then either shows the
	 * empty-result alert or rebuilds the list.
	 */
	public void parseData() {
		mInitionalParsing = new InitionalParsing();

		mInitionalParsing.execute("");

	}

	private void alert(String responce) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

		builder.setTitle("Alert!");
		// The message is taken back out of the TextView's text, so the dialog shows the responce
		// text as given. It cannot be cancelled and offers only an OK button that dismisses it.
		builder.setMessage(myMsg.getText().toString())
				.setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {

						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);

		// Items are addressed by position, so R.menu.main needs at least three items. With
		// network, item 1 is hidden and item 2 shown; without network it is the reverse. Item 0 is
		// always hidden.
		if (mAppManager.getIsNetwork()) {
			menu.getItem(1).setVisible(false);
			menu.getItem(2).setVisible(true);

		} else {
			menu.getItem(1).setVisible(true);
			menu.getItem(2).setVisible(false);

		}

		menu.getItem(0).setVisible(false);

		return true;

	}

	private void BackActivity() {
		// Both branches go back with the same fade transition, whatever mFrom holds.
		if (mFrom.equals("WB")) {

			onBackPressed();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		} else {
			onBackPressed();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
	}

	private void alertMsg() {
		new AlertDialog.Builder(this)
				.setTitle("Alert!")
				.setMessage("No Items ...")
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					// Leaving the screen is the only action offered when the query returned no
					// words.
					public void onClick(DialogInterface dialog, int which) {
						BackActivity();
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Both handled items finish this screen before starting the target screen, and the method
		// returns true only for them.
		if (id == R.id.action_dictionary) {

			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			startActivity(new Intent(getApplicationContext(),
					UnitDictionaryActivity.class));

		} else if (id == R.id.action_home) {

			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			startActivity(new Intent(getApplicationContext(), HomeNew.class));

		} else {

			return super.onOptionsItemSelected(item);
		}

		return true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// HOME finishes the activity and then ends the whole process.
		if (keyCode == KeyEvent.KEYCODE_HOME) {

			finish();
			System.exit(0);

		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BackActivity();

		}

		// Returns false for every key, reporting the event as not consumed, even after
		// BackActivity has already handled BACK.
		return false;

	}

	public void finishActivity() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	protected void onDestroy() {
		// Closes the source opened in onCreate before the base class tears the activity down.
		datasource.close();
		super.onDestroy();
	}
	

	SAXParser sp;
	SAXParserFactory spf;
	XMLReader xr;

	private void parseXML() {
		AssetManager am = this.getBaseContext().getAssets();
		InputStream is;
		try {
			is = am.open("uqmdictionary.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(mLoadUnitDictionaryXMLHandler);

			InputSource inStream = new InputSource(is);
			xr.parse(inStream);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * doInBackground fills mUnitValues and values from the datasource and silently ignores errors.
	 * onPostExecute runs on the UI thread, hides the progress bar and checks values.
	 */
	class InitionalParsing extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {

			try {

				mUnitValues = datasource.getAllComments(mUnitId);

				values = datasource.getAllComments_Words(mUnitId);

			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			mLin_Progress.setVisibility(View.GONE);

			// An empty word list leads to the "No Items" dialog; otherwise callList rebuilds the
			// adapter from words.
			if (values.size() == 0) {
				alertMsg();
			}

			else {

				callList();
			}

			super.onPostExecute(result);
		}

	}


}
