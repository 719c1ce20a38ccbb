/*
 * Shows the word list for one unit of a dictionary. onCreate parses the bundled unitdictionary.xml
 * asset into a SAX handler and reads the current unit id from AppManager. It then takes the
 * matching unit's title and word list and builds the header, the action-bar title and the list
 * adapter. The audio, video, PDF and workbook buttons need a network connection and show a dialog
 * when offline. Those buttons and the more and back buttons each finish this screen and open a
 * sibling screen, and most of them record "DWORD" as the previous activity under a key for the
 * target. The Back key returns to the screen that BackActivityClass picks from mFrom.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.parse.LoadUnitDetailsXMLHandler;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomUnitdetailsAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class UnitDictionaryDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listView;
	private CustomUnitdetailsAdapter adapter;
	private CommentsDataSource datasource;
	private ImageView mButtonAudio, mButtonVideo, mButtonBack,
			mButtonMore, mButtonHome, mUnitdictionary, mButtonPDF,
			mButtonWorkBook;
	
	private TextView mText_UnitHead_ml, mText_UnitHead_ar;
	private Word mWord;

	private InitionalParsing mInitionalParsing;
	private LinearLayout mLin_Progress;
	private AppManager mAppManager;

	/** slide menu items */
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	String mUnitId;

	/**
	 * These static lists outlive any single instance; onCreate replaces all three each time the
	 * screen is created.
	 */
	public static List<Unit> mUnitList = new ArrayList<Unit>();
	public static List<ArrayList<Word>> mUnitWord = new ArrayList<ArrayList<Word>>();
	String unit_no, unit_name_ar;
	private String mFrom;
	String Unit_id, mUnitName;
	Intent intent;
	public static List<Word> words = new ArrayList<Word>();
	SAXParser sp;
	SAXParserFactory spf;
	XMLReader xr;
	Typeface tf1;
	Integer value;

	Sentence mSentence;

	/**
	 * Built at construction so that parseXML can fill it before onCreate reads getUnitData and
	 * getUnitWords from it.
	 */
	LoadUnitDetailsXMLHandler mLoadUnitDetailsXMLHandler = new LoadUnitDetailsXMLHandler();

	String position, unit_name_ml;
	@SuppressLint({ "Recycle" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_dictionary_list);
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);
		mAppManager = AppManager.getInstance(this);
		// mFrom is kept for BackActivity, which passes it to BackActivityClass to choose where the
		// Back key leads.
		mFrom = mAppManager.getPrevActivity("DWORD");
		mAppManager.saveDrawerActivity("DWORD");
		Unit_id = mAppManager.getCurrentUnitID();
		
		// Must run before the handler's lists are read below; a parse failure is only printed, so
		// onCreate goes on with whatever the handler holds.
		parseXML();
		getSupportActionBar().setBackgroundDrawable(
		        new ColorDrawable(Color.parseColor("#007AB3")));
		
		datasource = new CommentsDataSource(this);
		datasource.open();
		 position = mAppManager.getCurrentgndictionaryID();
		mUnitName = mAppManager.getCurrentgndictionaryNAME();
		mUnitWord = new ArrayList<ArrayList<Word>>();
		mUnitList = new ArrayList<Unit>();
		words = new ArrayList<Word>();	
		// The empty lists made just above are replaced here by the handler's own lists, but words
		// stays empty unless a unit id matches, which leaves the list view empty.
		mUnitList = mLoadUnitDetailsXMLHandler.getUnitData();
		mUnitWord = mLoadUnitDetailsXMLHandler.getUnitWords();
		Log.d("uuuuuuuuu", ""+mUnitList.size());
		Log.d("wwwwwww", ""+mUnitWord.size());
		
		Log.d("iiiiiiiiiiii", ""+Unit_id);
		
		// pick the title and word list of the current unit
		for (int i = 0; i < mUnitList.size(); i++) {
			// Unit_id must be non-null here, since equals is called on it.
			if (Unit_id.equals(mUnitList.get(i).getUnitid())) {
				Log.d("mmmmmmmmm", ""+mUnitList.get(i).getUnitid());
				unit_name_ar = mUnitList.get(i).getUnittitle_ar();
				unit_no = mUnitList.get(i).getUnitname();
				// Index i of mUnitList also indexes mUnitWord, so the handler must keep both lists
				// in the same order; for example, if the id matches at index 2, words becomes
				// mUnitWord.get(2). If several units share the id, the last match wins.
				words = mUnitWord.get(i);
			}
		}

		Log.d("size words", ""+words.size());
		// setupView must come first because setData writes to mText_UnitHead_ar, which setupView
		// looks up.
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

		mButtonMore.setOnClickListener(this);
		mButtonAudio.setOnClickListener(this);
		mButtonVideo.setOnClickListener(this);
		mButtonBack.setOnClickListener(this);
		mButtonPDF.setOnClickListener(this);
		mButtonWorkBook.setOnClickListener(this);
		// The progress bar starts hidden; InitionalParsing's post-execute step also hides it.
		mLin_Progress.setVisibility(View.GONE);
		ConnectionDetector cd = new ConnectionDetector(this);
		// Both branches make the back button visible, so the connection state does not change it.
		if (cd.isConnectingToInternet()) {
			mButtonBack.setVisibility(ImageView.VISIBLE);
		} else {
			mButtonBack.setVisibility(ImageView.VISIBLE);
		}
	}
	
	private void callList() {
		
		// setData assigns listView, so it has to run before setAdapter or listView would still be
		// null.
		setData();
		adapter = new CustomUnitdetailsAdapter(UnitDictionaryDetailsActivity.this,
				words);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton5_back:
			intent = new Intent(UnitDictionaryDetailsActivity.this,
					UnitDetails.class);
			// The intent is built before finish, and the activity is started after finish is
			// called.
			finish();
			// Going back to UnitDetails records "DWORD" as the previous activity under the "WB"
			// key.
			mAppManager.savePrevActivity("WB","DWORD");
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			break;

		case R.id.imageButton2_audio:
			ConnectionDetector cd = new ConnectionDetector(this);
			if (cd.isConnectingToInternet()) {
				 intent = new Intent(UnitDictionaryDetailsActivity.this,UnitDetailsAudioActivitynew.class);	
				 finish();
	         startActivity(intent);
				 overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			} else {
				// When offline, the screen stays open and only the dialog is shown.
				alertmsg("Network connection needed...");
			}
			break;
		case R.id.imageButton3_video:
			ConnectionDetector cd1 = new ConnectionDetector(this);
			if (cd1.isConnectingToInternet()) {
				 intent = new Intent(UnitDictionaryDetailsActivity.this,UnitDetailsVideoActivity.class);
				 mAppManager.savePrevActivity("VID","DWORD");
				 finish();
				 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				 startActivity(intent);
	     	} else {
				alertmsg("Network connection needed...");
			}
		

			break;

		case R.id.imageButton4_pdf:
			ConnectionDetector cd2 = new ConnectionDetector(this);
			if (cd2.isConnectingToInternet()) {
				intent = new Intent(UnitDictionaryDetailsActivity.this,
						UnitDetailsPdfActivity.class);
				mAppManager.savePrevActivity("PDF","DWORD");
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			} else {
				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton6_workbook:

			ConnectionDetector cd3 = new ConnectionDetector(this);
			if (cd3.isConnectingToInternet()) {
				intent = new Intent(UnitDictionaryDetailsActivity.this,
						WorkBookActivity.class);
				mAppManager.savePrevActivity("WB","DWORD");
				finish();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);
			} else {
				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton1_more:
			intent = new Intent(UnitDictionaryDetailsActivity.this,
					UnitMoreDetailsActivity.class);
			 mAppManager.savePrevActivity("BP","DWORD");
			// Called for its effect on AppManager; its result is not kept.
			mAppManager.geturl();
			 finish();
			 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			 startActivity(intent);

			break;
		}
	}
	/**
	 * Shows a non-cancelable dialog whose OK button only dismisses it; the text is set on a
	 * TextView and then read back as a plain string for the message.
	 */
	private void alertmsg(String responce) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString()).setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}	

	/**
	 * Loads the Meera font into tf1 for the header and the action-bar title. The title is the
	 * unitnew string, a space and unit_no, so a unit_no of "5" gives that string followed by " 5".
	 */
	private void setData() {

		String fontPath = "fonts/me_quran.ttf";

		String fontpath1 = "fonts/Meera.ttf";

		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(R.id.list);
		Unit mUnit = new Unit();
	
		mText_UnitHead_ar.setText(getResources().getString(R.string.dictname));
		mText_UnitHead_ar.setTypeface(tf1);
		mText_UnitHead_ar.setTextSize(20);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Inflated with no parent and then set as the action bar's custom view, which replaces the
		// hidden default title.
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		((TextView) v.findViewById(R.id.title)).setText(getResources().getString(R.string.unitnew)+" "+unit_no);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);
	}

	/**
	 * Starts InitionalParsing, whose background step does no work and returns null, so its only
	 * effect is hiding the progress bar.
	 */
	public void parseData() {
		mInitionalParsing = new InitionalParsing();
		mInitionalParsing.execute("");
	}

	class InitionalParsing extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			mLin_Progress.setVisibility(View.GONE);

			super.onPostExecute(result);
		}

	}

	/**
	 * Same dialog as alertmsg, but with an "Alert!" title.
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
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the first item of the inflated main menu on this screen.
		menu.getItem(0).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Finishes this screen and opens the activity that BackActivityClass returns for mFrom.
	 */
	private void BackActivity() {
		finish();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		Intent i = BackActivityClass.BackActivity(
				UnitDictionaryDetailsActivity.this, mFrom);
		startActivity(i);
	}

	/**
	 * The dialog's OK button leaves the screen through BackActivity instead of just dismissing.
	 */
	private void alertMsg() {

		new AlertDialog.Builder(this)
				.setTitle("Alert!")
				.setMessage("No Items ...")
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BackActivity();

					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * The dictionary and home items finish this screen and open their screens, returning true; any
	 * other item is passed to the superclass, and its result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean flag = true;
		int id = item.getItemId();
		
		if (id == R.id.action_dictionary) {
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			startActivity(new Intent(getApplicationContext(),
					UnitDictionaryActivity.class));
			
		} else if (id == R.id.action_home) {
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			startActivity(new Intent(getApplicationContext(),
					HomeNew.class));
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Home key finishes this screen and then ends the whole process.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			System.exit(0);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BackActivity();
		}
		// Returns false for every key, including the ones handled above, so no key is reported as
		// consumed.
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
		// Closes the data source that onCreate opened.
		datasource.close();
		super.onDestroy();
	}

	
	private void parseXML() {
	
		
		// Streams the asset through a SAX reader into mLoadUnitDetailsXMLHandler; these local
		// parser objects shadow the fields of the same names, which stay unset.
		AssetManager assets = getBaseContext().getAssets();
		try {
		InputStream is = assets.open("unitdictionary.xml");
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();

		XMLReader xr = sp.getXMLReader();
		xr.setContentHandler(mLoadUnitDetailsXMLHandler);

		InputSource inStream = new InputSource(is);
		xr.parse(inStream);
		is.close();
		
		}catch (Exception e) {
			// Any I/O or parse error is only printed, and the stream is not closed on this path.
			e.printStackTrace();
}	
}
}
