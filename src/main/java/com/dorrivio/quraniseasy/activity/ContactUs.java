/*
 * Shows the contact details string under the shared navigation drawer, with a custom action bar
 * title taken from drawer entry 4. The code "CU" ties the screen to AppManager's navigation
 * record. onCreate reads the screen recorded as previous for "CU", then marks "CU" as the drawer's
 * current screen. The back key finishes this screen and starts the one for that stored code.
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
import android.widget.TextView;

import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

/**
 * Description: shows the contact details.
 */
public class ContactUs extends BaseActivity {

	private TextView mText_Contact;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	Typeface tf1;

	private AppManager mAppManager;
	private String mFrom;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);

		mAppManager = AppManager.getInstance(this);
		// Kept in mFrom for onBackPressed, which has no other record of where to return.
		mFrom = mAppManager.getPrevActivity("CU");
		mAppManager.saveDrawerActivity("CU");

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Meera.ttf");

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		// Title 4 of the drawer is the contact screen.
		((TextView) v.findViewById(R.id.title)).setText(navMenuTitles[4]);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		mText_Contact = (TextView) findViewById(R.id.text_contact);
		mText_Contact.setText(getResources().getString(R.string.contact_details));
	}

	@Override
	public void onBackPressed() {
		// Finishing first keeps this screen from staying beneath the one started, so back
		// navigation follows the stored code rather than the activity stack.
		finish();
		startActivity(BackActivityClass.BackActivity(this, mFrom));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

}
