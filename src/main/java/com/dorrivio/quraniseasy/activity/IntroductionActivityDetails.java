/*
 * Shows one introduction section, chosen by the numeric intro id stored in AppManager, as a header
 * plus HTML-formatted body text in the Meera font. onCreate builds eight HTML strings from string
 * resources. A switch on the parsed id then picks the matching title, text and header size and
 * adjusts the layout. The back image and back key both return to the origin recorded under
 * "INTRODET", by finishing and starting the intent BackActivityClass builds from it.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

public class IntroductionActivityDetails extends Activity implements
		View.OnClickListener {

	RelativeLayout relative, relativetwo;

	private ImageView mButtonBack;
	/**
	 * Each holds one string resource wrapped in body and paragraph tags; htmlTextN feeds case N of
	 * the switch, and htmlText feeds case 0.
	 */
	private String htmlText, htmlText1, htmlText2, htmlText3, htmlText4,
			htmlText5, htmlText6, htmlText7;

	ActionBar.LayoutParams params;
	Context context;

	private String[] introTitles;

	TextView textview, header;
	Typeface tf1;
	AppManager mAppManager;

	private String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_details);
		String fontPath = "fonts/Meera.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

		htmlText = "<body>" + "<p>"
				+ getResources().getString(R.string.Amukham) + "</p>";

		htmlText1 = "<body>" + "<p>"
				+ getResources().getString(R.string.understand) + "</p>";

		htmlText2 = "<body>" + "<p>"
				+ getResources().getString(R.string.preyojanam) + "</p>";

		htmlText3 = "<body>" + "<p>"
				+ getResources().getString(R.string.durations) + "</p>";

		htmlText4 = "<body>" + "<p>" + getResources().getString(R.string.aim)
				+ "</p>";

		htmlText5 = "<body>" + "<p>"
				+ getResources().getString(R.string.syllbus) + "</p>";

		htmlText6 = "<body>" + "<p>"
				+ getResources().getString(R.string.comments) + "</p>";

		htmlText7 = "<body>" + "<p>" + getResources().getString(R.string.advise)
				+ "</p>";

		textview = (TextView) findViewById(R.id.textview1);
		relativetwo = (RelativeLayout) findViewById(R.id.relativetwo);
		// Lets the body text scroll within its own bounds when a section is longer than the view.
		textview.setMovementMethod(new ScrollingMovementMethod());

		mAppManager = AppManager.getInstance(this);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		header = (TextView) findViewById(R.id.text_unithead);

		header.setTypeface(tf);
		textview.setTypeface(tf);
		// Origin recorded under "INTRODET", for example "HMENEW" when HomeNew's first button
		// opened this screen; onClick, onKeyDown and BackActivity all depend on it.
		mFrom = mAppManager.getPrevActivity("INTRODET");

		// load introduction titles
		introTitles = getResources().getStringArray(
				R.array.intoduction_items);
		mButtonBack.setOnClickListener(this);

		// Index of the chosen introduction item
		int position = Integer.parseInt(mAppManager.getCurrentintroID());

		// Case k reads introTitles[k], so R.array.intoduction_items needs at least eight
		// entries.
		switch (position) {
		// Integer.parseInt above throws NumberFormatException if the stored id is not numeric
		// text. Cases 0 to 5 and 7 share one pattern: set the title and its size, render the HTML,
		// then let relativeone wrap its content. Header sizes are 22 except 19 for cases 1 and 7
		// and 16 for case 2.
		case 0:
			header.setText(introTitles[0]);
			header.setTextSize(22);
			header.setTypeface(tf);
			textview.setText(Html.fromHtml(htmlText));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params = relative.getLayoutParams();
			// WRAP_CONTENT makes relativeone take the height of the rendered text instead of the
			// height it had.
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params);
			break;
		case 1:
			header.setText(introTitles[1]);
			header.setTextSize(19);
			textview.setText(Html.fromHtml(htmlText1));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params1 = relative.getLayoutParams();
			params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params1);

			break;
		case 2:
			header.setText(introTitles[2]);
			header.setTextSize(16);
			header.setTypeface(tf);
			textview.setText(Html.fromHtml(htmlText2));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params2 = relative.getLayoutParams();
			params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params2);
			break;
		case 3:
			header.setText(introTitles[3]);
			header.setTextSize(22);
			header.setTypeface(tf);
			textview.setText(Html.fromHtml(htmlText3));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params3 = relative.getLayoutParams();
			params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params3);
			break;
		case 4:
			header.setText(introTitles[4]);
			header.setTextSize(22);
			header.setTypeface(tf);
			textview.setText(Html.fromHtml(htmlText4));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params4 = relative.getLayoutParams();
			params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params4);

			break;
		case 5:
			header.setText(introTitles[5]);
			header.setTextSize(22);
			header.setTypeface(tf);
			textview.setText(Html.fromHtml(htmlText5));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params5 = relative.getLayoutParams();
			params5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params5);

			break;
		// This section shows relativetwo and a linkified view instead of resizing relativeone.
		case 6:
			header.setText(introTitles[6]);
			header.setTextSize(22);
			textview.setText(Html.fromHtml(htmlText6));
			textview.setTypeface(tf);
			// relativetwo and the address view are made visible only in this case, so the other
			// sections leave them as the layout sets them.
			relativetwo.setVisibility(View.VISIBLE);
			TextView myClickableUrl = (TextView) findViewById(R.id.webadd);
			myClickableUrl.setVisibility(View.VISIBLE);
			myClickableUrl.setText("www.coursesite.example");
			// Linkify scans the text for web URLs and turns each match into a tappable link.
			Linkify.addLinks(myClickableUrl, Linkify.WEB_URLS);
			break;
		case 7:
			header.setText(introTitles[7]);
			header.setTextSize(19);

			textview.setText(Html.fromHtml(htmlText7));
			textview.setTypeface(tf);
			relative = (RelativeLayout) findViewById(R.id.relativeone);
			ViewGroup.LayoutParams params7 = relative.getLayoutParams();
			params7.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			relative.setLayoutParams(params7);
			break;

		// Ids outside 0 to 7 match no case, so the header and body keep their layout contents.
		default:
			break;
		}

		String fontpath1 = "fonts/Meera.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);
		// Reapplies tf to the body text after whichever case ran.
		textview.setTypeface(tf);

	}

	@Override
	public void onClick(View v) {
		// Only the two known origins lead anywhere; with any other mFrom value the back image does
		// nothing.
		if (mFrom.equals("HMENEW")) {
			BackActivity();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	
		} else if (mFrom.equals("INTRO")) {
			BackActivity();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			// System.exit(0) after finish ends the whole process, not just this screen.
			System.exit(0);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mFrom.equals("HMENEW")) {
				BackActivity();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			
			} else if (mFrom.equals("INTRO")) {
				BackActivity();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}

		}
		// False leaves the key unhandled, so default Activity handling still runs.
		return false;

	}

	 /**
	  * Finishes first, then starts the intent BackActivityClass builds for mFrom, so this screen
	  * is not kept behind the one it returns to.
	  */
	 private void BackActivity() {
		 this.finish();
	 	startActivity(BackActivityClass.BackActivity(this,mFrom));
	 	overridePendingTransition(R.anim.fadein, R.anim.fadeout);

	 	}

	/**
	 * Public and taking a View, the form Android needs for a method named in a layout's onClick
	 * attribute; it finishes and opens HomeNew.
	 */
	public void Home(View v) {

		this.finish();
		Intent h = new Intent(getApplicationContext(), HomeNew.class);
		startActivity(h);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
