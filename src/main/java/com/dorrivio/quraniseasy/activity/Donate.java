/*
 * Shows the donate screen inside the BaseActivity drawer layout, with a blue action bar whose
 * custom title uses the me_quran font. The back image, the home menu item and the hardware back
 * key each finish this screen and start HomeNew with a fade transition. The home key instead
 * finishes and ends the whole process.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

public class Donate extends BaseActivity {

	private TypedArray navMenuIcons;
	private String[] navMenuTitles;

	
	String fontpath1;
	Typeface tf1;
	TextView texthead;
	WebView webView;
	private AppManager mAppManager;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donate);
		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		set(navMenuTitles, navMenuIcons);
		fontpath1 = "fonts/me_quran.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);

		mAppManager = AppManager.getInstance(this);
		mAppManager.getPrevActivity("DON");
		 // The action bar hides its own title and shows an inflated titleview instead, so the
		 // visible heading is the text, font and size set on that view.
		 getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		  getSupportActionBar().setDisplayShowCustomEnabled(true);
		    getSupportActionBar().setDisplayShowTitleEnabled(false);
		    View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		    ((TextView) v.findViewById(R.id.title)).setText("Donate");
		  ((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		  ((TextView) v.findViewById(R.id.title)).setTextSize(25);
		  getSupportActionBar().setCustomView(v);
		
		
		  ImageView mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);  
		  
			mButtonBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 
					Intent intent = new Intent(Donate.this,HomeNew.class);
				
					// Finishing before starting HomeNew keeps this screen off the back stack, so a
					// later visit needs a fresh launch.
					Donate.this.finish();
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout); 
				}
			});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Only the third menu item stays visible; onOptionsItemSelected handles action_home and
		// passes any other item to BaseActivity.
		menu.getItem(2).setVisible(true);
		menu.getItem(1).setVisible(false);
		menu.getItem(0).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == R.id.action_home) {
			Intent intent = new Intent(this,
					 HomeNew.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout); 
			// System.exit(0) ends the whole process, not just this activity.
			System.exit(0);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,
					HomeNew.class);
			
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);  
			finish();
			startActivity(intent);

		}
		// Returning false marks the key as unhandled, so the default Activity key handling still
		// runs after these branches.
		return false;

	}

	/**
	 * Public wrapper around finish for callers holding a Donate reference.
	 */
	public void finishActivity() {

		Donate.this.finish();
	}

	@Override
	public void finish() {
		super.finish();

	}

}
