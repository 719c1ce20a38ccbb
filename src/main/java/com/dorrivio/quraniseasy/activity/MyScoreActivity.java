package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.workbook_progress;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

/**
 * Description: shows the workbook score over all units: the sum of each unit's best score out of
 * the questions of every unit attended.
 */
public class MyScoreActivity extends BaseActivity {

	private PrograssBar mPrograssBar;
	private TextView mText_Score;
	private ProgressDataSource Progressdatasource;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	Typeface tf1;

	private AppManager mAppManager;
	private String mFrom;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_score);

		mAppManager = AppManager.getInstance(this);
		mFrom = mAppManager.getPrevActivity("ME");
		mAppManager.saveDrawerActivity("ME");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Meera.ttf");

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		// Title 0 of the drawer is my score.
		((TextView) v.findViewById(R.id.title)).setText(navMenuTitles[0]);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		Progressdatasource = new ProgressDataSource(this);
		Progressdatasource.open();

		// Each WB_Progress row keeps the best score of its unit; the maximum grows by a unit's
		// question count the first time its workbook is opened.
		int mScore = 0;
		for (workbook_progress wbProgress : Progressdatasource.getAllCommentsWB()) {
			mScore += wbProgress.getScore();
		}
		int mMax = mAppManager.getWorkBookProgressMax();

		mPrograssBar = (PrograssBar) findViewById(R.id.progbar);
		mText_Score = (TextView) findViewById(R.id.text_score);
		mPrograssBar.setTaskActivity(this);
		mPrograssBar.progress(mScore, mMax);
		mText_Score.setText(mScore + " / " + mMax);
	}

	@Override
	public void onBackPressed() {
		finish();
		startActivity(BackActivityClass.BackActivity(this, mFrom));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

}
