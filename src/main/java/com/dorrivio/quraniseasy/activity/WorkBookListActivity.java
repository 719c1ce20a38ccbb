/*
 * Lists the units parsed from the unitdetails.xml asset, under the shared drawer and a title from
 * drawer entry 2. A tap stores the unit's workbook id and name, and "WBL" as the previous screen
 * of "WB". It then opens WorkBookActivity on top of this screen. The back key finishes this screen
 * and starts the one stored as previous for "WBL" when it was created.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.parse.LoadUnitXMLHandler;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListWorkbook_listAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Description: lists the units of unitdetails.xml; a tap opens that unit's workbook.
 */
public class WorkBookListActivity extends BaseActivity {

	private ListView listView;
	private CustomListWorkbook_listAdapter adapter;
	private List<Unit> unitList = new ArrayList<Unit>();
	/**
	 * parseXML fills this handler and onCreate then takes its unit list, so those two calls must
	 * stay in that order.
	 */
	private LoadUnitXMLHandler mLoadUnitMLHandler = new LoadUnitXMLHandler();
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	Typeface tf1;

	private AppManager mAppManager;
	private String mFrom;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mAppManager = AppManager.getInstance(this);
		// Kept for onBackPressed, which returns to this stored screen rather than relying on the
		// activity stack.
		mFrom = mAppManager.getPrevActivity("WBL");
		mAppManager.saveDrawerActivity("WBL");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Meera.ttf");

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		// Title 2 of the drawer is the workbook list.
		((TextView) v.findViewById(R.id.title)).setText(navMenuTitles[2]);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		parseXML();
		// Taken only after parseXML returns, so the adapter gets the units the handler collected
		// from the asset.
		unitList = mLoadUnitMLHandler.getUnitData();

		listView = (ListView) findViewById(R.id.list);
		adapter = new CustomListWorkbook_listAdapter(this, unitList);
		listView.setAdapter(adapter);

		// On select unit
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// WorkBookActivity reads the workbook id when it was entered from WBL. Its back
				// key only finishes it, so this screen stays open beneath it.
				Unit data = unitList.get(position);
				// The tap position indexes unitList directly, since the adapter was built from
				// this same list.
				mAppManager.saveCurrentWorkbookID(data.getUnitid());
				mAppManager.saveCurrentUnitName(data.getUnitname());
				mAppManager.savePrevActivity("WB", "WBL");
				Intent in = new Intent(WorkBookListActivity.this, WorkBookActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Finishing first keeps this screen off the stack, and the screen started is chosen by the
		// code held in mFrom.
		finish();
		startActivity(BackActivityClass.BackActivity(this, mFrom));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/**
	 * Parses unitdetails.xml from the assets into mLoadUnitMLHandler. Any exception is printed,
	 * and the list stays as the handler holds it.
	 */
	private void parseXML() {
		AssetManager am = getBaseContext().getAssets();

		try {
			// Read from the app's packaged assets, so this list needs no network connection,
			// unlike the document list.
			InputStream is = am.open("unitdetails.xml");

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(mLoadUnitMLHandler);

			InputSource inStream = new InputSource(is);
			xr.parse(inStream);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
