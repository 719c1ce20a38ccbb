/*
 * Loads in a WebView the document URL that UnitDetailsPdfActivity saved to AppManager when a
 * document was tapped. The title is the unit label followed by the current unit's name. The back
 * key finishes this screen and starts the one stored as previous for "WV", which that tap set to
 * "PDF".
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

/**
 * Description: shows the document URL saved by UnitDetailsPdfActivity in a WebView.
 */
public class WebviewMedia extends BaseActivity {

	WebView web;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	Typeface tf1;
	String mUnitName;

	private AppManager mAppManager;
	private String mFrom;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_media);

		mAppManager = AppManager.getInstance(this);
		// Only the title uses the unit name; the page itself comes from geturl below.
		mUnitName = mAppManager.getCurrentUnitName();
		// No drawer code is saved: the drawer records only the codes it lists, and "WV" is not
		// one, so the drawer code stays "PDF".
		mFrom = mAppManager.getPrevActivity("WV");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Meera.ttf");

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		((TextView) v.findViewById(R.id.title)).setText(getResources().getString(R.string.unitnew) + " " + mUnitName);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		web = (WebView) findViewById(R.id.webview);
		// The string that saveurl last stored is loaded as it is, with nothing added to it here.
		web.loadUrl(mAppManager.geturl());
	}

	@Override
	public void onBackPressed() {
		// Finished before the start, so the WebView screen is not left on the stack beneath the
		// one started.
		finish();
		startActivity(BackActivityClass.BackActivity(this, mFrom));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

}
