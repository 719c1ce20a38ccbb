/*
 * Lists the course units read from the unitdetails.xml asset and opens UnitDetails for the one the
 * user taps. onCreate registers this screen with AppManager and clears the stored unit id. It then
 * parses the asset through a SAX handler and binds the handler's unit list to a ListView via
 * CustomListAdapter. A tap stores the unit's id and name plus a previous-activity entry before
 * launching the detail screen. The menu items and back key lead to HomeNew, the dictionary or
 * IntroductionActivity, depending on the item or the stored origin.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.parse.LoadUnitXMLHandler;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Description: displays home activity with unit list
 */

public class HomeActivity extends BaseActivity  {

	private static final String TAG = HomeActivity.class.getSimpleName();
	private ListView listView;
	private CustomListAdapter adapter;
	/**
	 * Static, so the list outlives this instance; onCreate replaces it and the click listener
	 * indexes it by ListView position.
	 */
	private static List<Unit> unitList = new ArrayList<Unit>();
	private LoadUnitXMLHandler mLoadUnitMLHandler = new LoadUnitXMLHandler();
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ProgressDialog pDialog;
	Typeface tf1;
	String fontpath1;
	String Actiivty_status = "Home_actiivty";

	private AppManager mAppManager;
	private String mFrom;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// initailization access to application
		mAppManager = AppManager.getInstance(this);
		// mFrom decides where the back key goes. HomeNew saves "HMENEW" under the "HOM" key before
		// opening this screen.
		mFrom = mAppManager.getPrevActivity("HOM");

		mAppManager.saveDrawerActivity("HOM");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		set(navMenuTitles, navMenuIcons);

		// Font Style
		fontpath1 = "fonts/Meera.ttf";


		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);

		// Navigation action Bar
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));

		mAppManager = AppManager.getInstance(this);
		// Clears the stored unit id, so no unit counts as current until the user picks one from
		// the list.
		mAppManager.saveCurrentUnitID("");

		SpannableString s = new SpannableString(getResources().getString(R.string.enter));

		// The span covers the whole title, from index 0 to its length, and passes the font path
		// string as the TypefaceSpan family.
		s.setSpan(new TypefaceSpan(fontpath1), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setTitle(s);
		super.setTitle(s);

		// Parsing has to come before the list is read on the next lines, because the adapter is
		// built from the unit data the handler returns.
		parseXML();

		mLoadUnitMLHandler = new LoadUnitXMLHandler();
		unitList = mLoadUnitMLHandler.getUnitData();

		Log.d("List Size", "" + unitList.size());
		listView = (ListView) findViewById(R.id.list);

		adapter = new CustomListAdapter(this, unitList);
		listView.setAdapter(adapter);
		listView.setClickable(true);

		// On select unit
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(HomeActivity.this, UnitDetails.class);
				// position comes from the adapter backed by unitList, so it indexes the same list;
				// tapping the third row stores the id and name of unitList.get(2).
				Unit data = unitList.get(position);
				mAppManager.saveCurrentUnitID(data.getUnitid().toString());
				mAppManager.saveCurrentUnitName(data.getUnitname().toString());
				// Records "HOM" under the "UD" key before the launch, the same key and origin
				// pattern HomeNew uses for its own targets.
				mAppManager.savePrevActivity("UD", "HOM");
				startActivity(in);

			}
		});

		// Custom title view on the action bar
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// The default title is hidden and the inflated titleview takes its place, so the heading
		// shows the enter string in Meera at size 25.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.titleview, null);
		
		  ((TextView) v.findViewById(R.id.title)).setText(getResources().getString(R.string.enter));
		  ((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		  ((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);		
		
		
	}

	// Close the progress dialog if it is still showing
	@Override
	public void onDestroy() {
		super.onDestroy();
		hidePDialog();

	}

	/**
	 * Dismisses only a dialog that exists and then clears the field, so a second call does
	 * nothing.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the first menu item and shows the second and third; onOptionsItemSelected handles
		// action_dictionary and action_home and passes the rest to BaseActivity.
		menu.getItem(0).setVisible(false);
		menu.getItem(1).setVisible(true);
		menu.getItem(2).setVisible(true);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_dictionary) {
			mAppManager.savePrevActivity("DL", "HOM");
			Intent j = new Intent(getApplicationContext(),UnitDictionaryActivity.class);
			startActivity(j);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			// Each branch finishes this screen after starting its target, so it does not stay on
			// the back stack.
			finish();
			return true;
		} else if (id == R.id.action_home) {
			Intent h = new Intent(getApplicationContext(), HomeNew.class);
			startActivity(h);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			finish();
			return true;
		}
		else{
		return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent in = new Intent(HomeActivity.this, HomeNew.class);
			finish();
			startActivity(in);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
		// Back follows the stored origin: "HMENEW" returns to HomeNew and "INTRO" to
		// IntroductionActivity. Any other value falls through to the default handling, because the
		// method returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mFrom.equals("HMENEW")) {
				Intent in = new Intent(HomeActivity.this, HomeNew.class);
				finish();
				startActivity(in);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				
			} else if (mFrom.equals("INTRO")) {
				Intent in = new Intent(HomeActivity.this, IntroductionActivity.class);	
				finish();
				startActivity(in);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			}

		}
		return false;

	}

	public void finishActivity() {

		this.finish();

	}

	@Override
	public void finish() {
		super.finish();


	}

	/**
	 * Feeds the unitdetails.xml asset through a SAX XMLReader, with mLoadUnitMLHandler receiving
	 * the parse events as content handler. Any exception, such as a missing asset or malformed
	 * XML, is printed and swallowed, so onCreate goes on with whatever data the handler holds.
	 */
	private void parseXML() {
		// read the unit list from the assets

		AssetManager am = getBaseContext().getAssets();

		try {
			InputStream is = am.open("unitdetails.xml");

			// create a SAXParser
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			// create XMLReader
			XMLReader xr = sp.getXMLReader();

			// get a handler
			xr.setContentHandler(mLoadUnitMLHandler);

			// create an InputSource
			InputSource inStream = new InputSource(is);

			// parse
			xr.parse(inStream);

			// close the stream
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
