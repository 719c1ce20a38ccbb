/*
 * Serves as the main menu: six image buttons each open one section with a fade transition and
 * finish this screen. Five of them first record "HMENEW" through AppManager under the target's
 * key. The first also stores introduction id "1", so the target knows what to show and where back
 * leads. Back asks for confirmation before closing.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

public class HomeNew extends Activity {

	ImageView btn1, btn2, btn3, btn4, btn5, donate;

	AppManager mAppManager;
	private String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homenew);
		donate = (ImageView) findViewById(R.id.donate);
		btn1 = (ImageView) findViewById(R.id.btn1);
		btn2 = (ImageView) findViewById(R.id.btn2);
		btn3 = (ImageView) findViewById(R.id.btn3);
		btn4 = (ImageView) findViewById(R.id.btn4);
		btn5 = (ImageView) findViewById(R.id.btn5);

		mAppManager = AppManager.getInstance(this);

		mFrom = mAppManager.getPrevActivity("HMENEW");

		donate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent d = new Intent(HomeNew.this, Donate.class);
				startActivity(d);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// IntroductionActivityDetails parses this id as its switch index, so "1" shows
				// introTitles[1] with the second introduction text.
				mAppManager.saveCurrenintroID("1");

				Intent in = new Intent(HomeNew.this,IntroductionActivityDetails.class);
				// IntroductionActivityDetails reads this "INTRODET" entry as mFrom; "HMENEW" lets
				// its back image and back key route through BackActivityClass.
				mAppManager.savePrevActivity("INTRODET", "HMENEW");
				startActivity(in);
				finish();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAppManager.savePrevActivity("INTRO", "HMENEW");
				Intent b = new Intent(HomeNew.this,IntroductionActivity.class);
				
				startActivity(b);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();

			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAppManager.savePrevActivity("WBL", "HMENEW");			
				Intent b = new Intent(HomeNew.this,WorkBookListActivity.class);
				startActivity(b);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();

			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mAppManager.savePrevActivity("DL", "HMENEW");
				Intent b = new Intent(HomeNew.this,UnitDictionaryActivity.class);
				startActivity(b);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();

			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent b = new Intent(HomeNew.this, HomeActivity.class);
				startActivity(b);
				// HomeActivity reads the "HOM" entry in onCreate to decide where its back key
				// leads.
				mAppManager.savePrevActivity("HOM", "HMENEW");
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();

			}
		});

	}

	@Override
	public void onBackPressed() {

		// Replaces the default back behaviour, so nothing closes until the user confirms. Cancel
		// has no listener and only dismisses the dialog, while Exit finishes this activity.
		new AlertDialog.Builder(this)
				.setTitle("Understand Quran Malayalam")
				.setMessage("Dou you want to exit from the application?")
				.setPositiveButton("Exit",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								HomeNew.this.finish();
							}
						}).setNegativeButton("Cancel", null).show();
	}

}
