/*
 * Lists the introduction section titles from a string array in a plain list, under the shared
 * drawer and a title from drawer entry 3. A tap stores the tapped position as the current
 * introduction id and "INTRO" as the previous screen of "INTRODET". It then opens the details
 * screen and finishes this one. The back key finishes this screen and starts the one stored as
 * previous for "INTRO" when it was created.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

/**
 * Description: lists the eight introduction sections; a tap shows one in
 * IntroductionActivityDetails.
 */
public class IntroductionActivity extends BaseActivity {

	private ListView listView;
	private String[] introTitles;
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
		// Read once here and kept in mFrom, so onBackPressed returns to whichever screen was
		// recorded as previous for "INTRO" before this one opened.
		mFrom = mAppManager.getPrevActivity("INTRO");
		mAppManager.saveDrawerActivity("INTRO");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Meera.ttf");

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		// Title 3 of the drawer is the introduction.
		((TextView) v.findViewById(R.id.title)).setText(navMenuTitles[3]);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		// The list position is the index into this array, so a tap on the first row saves the id
		// "0" for the details screen.
		introTitles = getResources().getStringArray(R.array.intoduction_items);

		listView = (ListView) findViewById(R.id.list);
		// simple_list_item_1 shows each title as a single text row, in array order, so row
		// positions match indexes in introTitles.
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, introTitles));

		// On select section
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// IntroductionActivityDetails parses this id and shows section "position". Its
				// back starts a new IntroductionActivity, so this one finishes.
				mAppManager.saveCurrenintroID(String.valueOf(position));
				mAppManager.savePrevActivity("INTRODET", "INTRO");
				Intent in = new Intent(IntroductionActivity.this, IntroductionActivityDetails.class);
				startActivity(in);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back goes through the stored code instead of the activity stack, and this screen is
		// finished first so it is not left beneath the one started.
		finish();
		startActivity(BackActivityClass.BackActivity(this, mFrom));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

}
