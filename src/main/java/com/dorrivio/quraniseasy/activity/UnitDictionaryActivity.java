package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.parse.LoadUnitDictionaryXMLHandler;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListUnitDictionaryAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Description: lists the dictionary units of uqmdictionary.xml; a tap opens that unit's words.
 * The first menu item searches the words of every unit.
 */
public class UnitDictionaryActivity extends BaseActivity {

	private ListView listView;
	private CustomListUnitDictionaryAdapter adapter;
	private List<Unit> mUnitList = new ArrayList<Unit>();
	/**
	 * Static, because SearchResultsActivity reads it through a new instance of this class. Each
	 * submitted query replaces it.
	 */
	private static List<Word> mSearchResult;
	private LoadUnitDictionaryXMLHandler mLoadUnitDictionaryXMLHandler = new LoadUnitDictionaryXMLHandler();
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
		// Read before saveDrawerActivity, so the back key returns to the screen that opened this one.
		mFrom = mAppManager.getPrevActivity("DL");
		mAppManager.saveDrawerActivity("DL");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Meera.ttf");

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		// Title 1 of the drawer is the dictionary.
		((TextView) v.findViewById(R.id.title)).setText(navMenuTitles[1]);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		parseXML();
		mUnitList = mLoadUnitDictionaryXMLHandler.getUnitData();

		listView = (ListView) findViewById(R.id.list);
		adapter = new CustomListUnitDictionaryAdapter(this, mUnitList);
		listView.setAdapter(adapter);

		// On select dictionary unit
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// WordDictionaryActivity finds the unit by this name. Its back key only finishes
				// it, so this screen stays open beneath it.
				Unit data = mUnitList.get(position);
				mAppManager.saveCurrentgndictionaryNAME(data.getDictionary_name());
				mAppManager.saveCurrentgndictionaryID(String.valueOf(position));
				mAppManager.savePrevActivity("DWORD", "DL");
				Intent in = new Intent(UnitDictionaryActivity.this, WordDictionaryActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Only the first item, the search, shows on this screen.
		menu.getItem(0).setVisible(true);
		menu.getItem(1).setVisible(false);
		menu.getItem(2).setVisible(false);

		SearchView searchView = new SearchView(this);
		MenuItemCompat.setActionView(menu.getItem(0), searchView);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				Intent in = new Intent(UnitDictionaryActivity.this, SearchResultsActivity.class);
				in.setAction(Intent.ACTION_SEARCH);
				in.putExtra(SearchManager.QUERY, query);
				startActivity(in);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Keeps the words of every dictionary unit whose name or meaning contains the query.
	 */
	private void search(String query) {
		mSearchResult = new ArrayList<Word>();
		for (ArrayList<Word> unitWords : mLoadUnitDictionaryXMLHandler.getUnitWords()) {
			for (Word word : unitWords) {
				if (word.getName().contains(query) || word.getMeaning().contains(query)) {
					mSearchResult.add(word);
				}
			}
		}
	}

	/**
	 * The words kept by the last search, or null before any search.
	 */
	public List<Word> getResult() {
		return mSearchResult;
	}

	@Override
	public void onBackPressed() {
		finish();
		startActivity(BackActivityClass.BackActivity(this, mFrom));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/**
	 * Parses uqmdictionary.xml from the assets into mLoadUnitDictionaryXMLHandler. Any exception
	 * is printed, and the list stays as the handler holds it.
	 */
	private void parseXML() {
		AssetManager am = getBaseContext().getAssets();

		try {
			InputStream is = am.open("uqmdictionary.xml");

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

}
