/*
 * Shows one unit's workbook questions. On creation it reads the current unit and dictionary ids
 * from the shared AppManager, opens the progress store, wires the toolbar image buttons, and
 * starts a background task that downloads the unit's question XML and SAX-parses it. When the task
 * finishes, an empty result brings up a dialog that leaves the screen. A non-empty result hands
 * control to the TestLayout view and marks the workbook visited in the progress store. Buttons and
 * menu items record navigation tags in AppManager before starting the next screen, and every path
 * that starts another screen finishes this one first, except the PDF button.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.activity.array_list.Work_Questions;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.activity.components.TestLayout;
import com.dorrivio.quraniseasy.parse.LoadUnitWorkQustionsXMLHandler;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListWordDictionaryAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements OnClickListener so that one onClick switch serves all six toolbar image buttons
 * registered in onCreate.
 */
public class WorkBookActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView mButtonMore, mButtonAudio, mButtonVideo, mButtonPDF,
			mButtonBack, mButtonHome;
	Intent intent;
	private Unit unit;
	private List<Unit> unitData = new ArrayList<Unit>();
	private AppManager mAppManager;
	private String mURL_unitDetMore;
	private PrograssBar mPrograssBar;
	private ProgressDataSource Progressdatasource;
	public TextView mScore;
	private TypedArray navMenuIcons;
	private String[] navMenuTitles;
	private TextView mText_UnitHead;
	private CommentsDataSource datasource;
	String mUnitName;
	String mId;
	String mUnitId;
	private String mFrom;
	TestLayout page;
	Integer value;
	Typeface tf, tf1;
	private ImageView mUnitdictionary;
	private LinearLayout mLin_Progress;
	private LoadUnitWorkQustionsXMLHandler mLoadUnitWorkQustionsXMLHandler;
	/**
	 * Static, so the list outlives the activity and is shared by every instance. Each fetch starts
	 * it empty, so a fetch that fails leaves no earlier unit's questions behind.
	 */
	private static List<Work_Questions> mUnitWorkQustions = new ArrayList<Work_Questions>();
	private CustomListWordDictionaryAdapter adapter;
	private ListView listView;
	private Word mWord;
	List<Word> values;
	private List<Word> mWordList = new ArrayList<Word>();
	Sentence mSentence;
	/**
	 * Base address of the question feed; parsingQustions appends mUnitId to it, so a unit id of 12
	 * requests this path followed by 12.
	 */
	private String mURL_unitWorkBook_list = "http://lms.app-host.example/mobile/api/units/workbook/";
	private InitionalParsing mInitionalParsing;
	SAXParserFactory spf;
	SAXParser sp;
	XMLReader xr;
	ConnectionDetector cd;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_bookp);
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#007AB3")));
		// Kept in a field because onPostExecute checks connectivity again through it, so it must
		// be set before parseData runs further down.
		cd  = new ConnectionDetector(WorkBookActivity.this);
		if (!cd.isConnectingToInternet()) {
			// Only warns: loading still goes ahead, and onPostExecute shows the network alert
			// again if the connection is still down.
			alertmsg("Network connection needed...");
		}
		mAppManager = AppManager.getInstance(this);
		mUnitName = mAppManager.getCurrentUnitName();
		String fontPath = "fonts/me_quran.ttf";
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		String fontpath1 = "fonts/Meera.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.titleview, null);

		((TextView) v.findViewById(R.id.title)).setText(getResources()
				.getString(R.string.unitnew) + " " + mUnitName);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title))
				.setTextSize(25.0f);
		page = (TestLayout) findViewById(R.id.mainpage);
		getSupportActionBar().setCustomView(v);
		mId = mAppManager.getCurrentDictionaryID();
		// mFrom must not be null here, since equals is called on it. Coming from the screen tagged
		// WBL, the unit id is taken from the current workbook id; any other origin uses the
		// current unit id.
		mFrom = mAppManager.getPrevActivity("WB");
		mAppManager.saveDrawerActivity("WB");
		if (mFrom.equals("WBL")) {
			mUnitId = mAppManager.getCurrentWorkbookID();
		} else {
			mUnitId = mAppManager.getCurrentUnitID();
		}
		System.out.println("mID" + mId);
		System.out.println("mUnitID" + mUnitId);
		// Opened here and closed in onDestroy; setProgressWB reads and writes through it after the
		// fetch completes.
		Progressdatasource = new ProgressDataSource(this);
		Progressdatasource.open();

		mButtonMore = (ImageView) findViewById(R.id.imageButton1_more);
		mButtonAudio = (ImageView) findViewById(R.id.imageButton2_audio);
		mButtonVideo = (ImageView) findViewById(R.id.imageButton3_video);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);
		mUnitdictionary = (ImageView) findViewById(R.id.imageButton7_unitdictionary);

		mButtonMore.setOnClickListener(this);
		mButtonAudio.setOnClickListener(this);
		mButtonVideo.setOnClickListener(this);
		mButtonBack.setOnClickListener(this);
		mButtonPDF.setOnClickListener(this);
		mUnitdictionary.setOnClickListener(this);

		// Runs last so that cd, mUnitId and the progress store are all set before the background
		// task needs them.
		parseData();

		Model.slidingdrawer = "workbook";
	}

	/**
	 * Repeats the state-loading half of onCreate without touching the buttons or starting a fetch:
	 * it re-reads the unit name and ids from AppManager, sets a plain action-bar title instead of
	 * the custom title view, and opens a fresh ProgressDataSource into the same field.
	 */
	public void listdata() {
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#007AB3")));
		mAppManager = AppManager.getInstance(this);
		mUnitName = mAppManager.getCurrentUnitName();
		getSupportActionBar().setTitle(
				getResources().getString(R.string.unit) + " " + mUnitName);
		mId = mAppManager.getCurrentDictionaryID();
		mFrom = mAppManager.getPrevActivity("WB");
		if (mFrom.equals("WBL")) {
			mUnitId = mAppManager.getCurrentWorkbookID();
		} else {
			mUnitId = mAppManager.getCurrentUnitID();
		}
		System.out.println("mID" + mId);
		System.out.println("mUnitID" + mUnitId);
		Progressdatasource = new ProgressDataSource(this);
		Progressdatasource.open();

	}

	/**
	 * Hands this activity to the TestLayout before calling SetVal, then re-binds the back button
	 * straight to onBackPressed, replacing the listener set in onCreate, and finally marks the
	 * workbook visited.
	 */
	private void setupView() {
		page = (TestLayout) findViewById(R.id.mainpage);
		page.setActivity(this);
		page.SetVal();
		View next = findViewById(R.id.imageButton5_back);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		setProgressWB();

	}

	// marks the workbook of this unit as visited
	private void setProgressWB() {
		// mUnitId must parse as an integer, or parseInt throws NumberFormatException. For a row
		// with wb 0, updateTable rewrites it keeping the other five flags and setting wb to 1; a
		// row already at 1, or no row at all, leaves the store untouched.
		List<com.dorrivio.quraniseasy.activity.array_list.Progress> values = Progressdatasource
				.getAllComments(Integer.parseInt(mUnitId));
		if (values.size() != 0 && values.size() > 0) {
			com.dorrivio.quraniseasy.activity.array_list.Progress mProgress = values.get(0);
			if (mProgress.getWb() == 0) {
				Progressdatasource.updateTable(Integer.parseInt(mUnitId),
						mProgress.getUnitDetail(),
						mProgress.getBhashaParichayam(), mProgress.getAudio(),
						mProgress.getVideo(), mProgress.getPdf(), 1);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton5_back:
			// Saves the id and name back so the screen returned to sees this unit as current.
			mAppManager.saveCurrentUnitID(getUnitID());
			mAppManager.saveCurrentUnitName(mUnitName);
			finish();
			onBackPressed();

			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;

		case R.id.imageButton2_audio:
			ConnectionDetector cd = new ConnectionDetector(
					WorkBookActivity.this);
			// Each network case checks connectivity at click time rather than relying on the check
			// made in onCreate.
			if (cd.isConnectingToInternet()) {
				intent = new Intent(this, UnitDetailsAudioActivitynew.class);
				mAppManager.savePrevActivity("AUD", "WB");
				finish();

				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			} else {
				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton3_video:
			ConnectionDetector cd1 = new ConnectionDetector(
					WorkBookActivity.this);
			if (cd1.isConnectingToInternet()) {
				intent = new Intent(this, UnitDetailsVideoActivity.class);
				mAppManager.savePrevActivity("VID", "WB");
				finish();

				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			} else {
				alertmsg("Network connection needed...");
			}

			break;

		case R.id.imageButton4_pdf:
			ConnectionDetector cd2 = new ConnectionDetector(
					WorkBookActivity.this);
			// Unlike the audio and video cases, this does not finish the activity, so the PDF
			// screen opens on top of it and back returns here.
			if (cd2.isConnectingToInternet()) {
				intent = new Intent(this, UnitDetailsPdfActivity.class);
				mAppManager.savePrevActivity("PDF", "WB");
				startActivity(intent);

				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			} else {
				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton7_unitdictionary:
			intent = new Intent(this, UnitDictionaryDetailsActivity.class);
			mAppManager.saveCurrentDictionaryID(mId);
			// Records DL under the DWORD key, whereas the options-menu dictionary path records WB.
			mAppManager.savePrevActivity("DWORD", "DL");
			finish();
			startActivity(intent);

			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;

		case R.id.imageButton1_more:
			intent = new Intent(this, UnitMoreDetailsActivity.class);
			mAppManager.savePrevActivity("BP", "WB");
			finish();
			mAppManager.geturl();
			startActivity(intent);

			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
		}

	}

	/**
	 * The dialog is not cancelable, so only its OK button, which just dismisses it, closes it; the
	 * user stays on this screen.
	 */
	private void alertmsg(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString())
				.setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public void parseData() {
		mInitionalParsing = new InitionalParsing();
		// The empty-string argument is not read by doInBackground.
		mInitionalParsing.execute("");
	}

	/**
	 * Returns the shared static list itself, so callers see whatever the latest fetch stored.
	 */
	public List<Work_Questions> getQuestions() {
		return mUnitWorkQustions;

	}

	public String getUnitID() {
		return mUnitId;

	}

	/**
	 * Downloads and parses off the main thread, then in onPostExecute decides on the main thread
	 * which view to show.
	 */
	class InitionalParsing extends AsyncTask<String, String, String> {

		protected String doInBackground(String... p) {

			try {
				// Any exception escaping parsingQustions ends here, which leaves the list empty
				// because parsingQustions resets it first.
				parsingQustions();
			} catch (Exception e) {

			}

			return null;
		}

		protected void onPostExecute(String result) {
			// Connectivity is checked now, after the download. Offline gives the network alert
			// even if questions were parsed, online with zero questions gives the dialog that
			// leaves the screen, and online with questions builds the page.
			if (cd.isConnectingToInternet()) {
				if (mUnitWorkQustions.size() ==0) {
					alertMsg();
				} else
					setupView();
				
			} else {
				alertmsg("Network connection needed...");
			}
			super.onPostExecute(result);

		}

	}

	/**
	 * Not cancelable; its OK button calls onBackPressed, so the user leaves a unit that has no
	 * workbook questions.
	 */
	private void alertMsg() {
		new AlertDialog.Builder(this)
				.setCancelable(false)

				.setMessage("Currently no questions added...")

				.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onBackPressed();
							}
						}).show();

	}

	/**
	 * Parse errors are logged, not rethrown, and mUnitWorkQustions holds the parsed questions only
	 * after parse() returns normally; until then it is empty.
	 */
	private void parsingQustions() {
		mUnitWorkQustions = new ArrayList<Work_Questions>();
		try {

			// Runs first so that the StrictMode thread policy of this worker thread is relaxed
			// before the network stream is opened.
			initParse();

			URL _url_unit;
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			try {
				// Turning off external general and parameter entities keeps the downloaded XML
				// from pulling other resources into the parse. A parser without these features
				// throws SAXException, which is ignored so that parsing still goes ahead.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// parser does not support these features
			}

			/** Create handler to handle XML Tags */
			mLoadUnitWorkQustionsXMLHandler = new LoadUnitWorkQustionsXMLHandler();
			xr.setContentHandler(mLoadUnitWorkQustionsXMLHandler);
			_url_unit = new URL(mURL_unitWorkBook_list + mUnitId);
			// try-with-resources closes the network stream whether parse returns or throws.
			try (InputStream in = _url_unit.openStream()) {
				xr.parse(new InputSource(in));
			}
			mUnitWorkQustions = mLoadUnitWorkQustionsXMLHandler
					.getUnitWorkQuestions();
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);

		} catch (org.xml.sax.SAXException se) {
			Log.e("SAX XML", "Sax error", se);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("NewApi")
	private void initParse() {
		try {
			// permitAll lifts every StrictMode check for the calling thread, network access
			// included; on API 9 and below the policy is left as it is.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();

		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "sax parse error", pce);
		} catch (org.xml.sax.SAXException se) {
			Log.e("SAX XML", "sax error", se);
		}

	}

	/**
	 * Same as alertmsg but with an Alert! title.
	 */
	private void alert(String responce) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setTitle("Alert!");
		builder.setMessage(myMsg.getText().toString())
				.setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the first item of R.menu.main on this screen; the other items stay visible.
		menu.getItem(0).setVisible(false);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_dictionary) {
			intent = new Intent(this, UnitDictionaryActivity.class);
			mAppManager.savePrevActivity("DWORD", "WB");
			finish();
			startActivity(intent);
			return true;
		} else if (id == R.id.action_home) {

			finish();
			// Finishes this screen, then starts the home screen from the application context.
			startActivity(new Intent(getApplicationContext(), HomeNew.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_HOME:
			finish();

			break;

		case KeyEvent.KEYCODE_BACK:

			onBackPressed();
			break;

		}
		// Returns false for every key, so the event is reported as unhandled even after HOME or
		// BACK was acted on.
		return false;

	}

	public void finishActivity() {
		onBackPressed();

	}

	// A fetch still running when the screen goes has nothing left to show its result on.
	@Override
	protected void onDestroy() {
		// cancel(true) also interrupts the worker thread, and a cancelled AsyncTask runs
		// onCancelled instead of onPostExecute, so neither a dialog nor setupView reaches a
		// destroyed activity.
		mInitionalParsing.cancel(true);
		// Closes the store opened in onCreate.
		Progressdatasource.close();
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Writes the score into the unit heading view: a value of 7 shows SCORE : 7 at 19sp.
	 */
	public void SetScoreValue(Integer mScoreVal) {
		TextView mScore = (TextView) findViewById(R.id.text_unithead);
		mScore.setText("SCORE : " + mScoreVal);
		mScore.setTextSize(19f);
	}

}
