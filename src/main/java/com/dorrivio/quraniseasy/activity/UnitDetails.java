/*
 * Shows one numbered unit of lesson content: its sentence, its word list, word-count figures and a
 * progress bar, with paging among 104 units and links to the audio, video, PDF, workbook and
 * dictionary screens. onCreate reads the current unit from AppManager, loads the unit, word and
 * sentence lists from the XML handler and the word-count rows from the database, then setupView
 * binds the widgets and setData fills the list and the progress bar. Every unit change goes
 * through unit_details, which appends that unit's rows to the shared unitAllWord list, so callers
 * clear that list first. Before leaving for another screen, the code saves the unit ID and name to
 * AppManager and then calls finish.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorrivio.quraniseasy.activity.array_list.Progress;
import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.SentenceAndWord;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.activity.array_list.Word_Count;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.database.Databasehelper;
import com.dorrivio.quraniseasy.parse.LoadUnitXMLHandler;
import com.dorrivio.quraniseasy.parse.LoadUnit_detXMLHandler;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListAdapter_Unit_det;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles every button tap itself through onClick; most fields are set in setupView or
 * unit_details rather than at construction.
 */
public class UnitDetails extends BaseActivity implements View.OnClickListener {
	private ProgressDataSource Progressdatasource;
	private LoadUnit_detXMLHandler mLoadUnit_dataXMLHandler;
	private TextView mUnit_det_Mal, mUnit_det_Ar,mText_UnitHead_ml;
	LinearLayout linearlist,linearmusic,lsitct;
	ToggleButton toggle;
	private ListView listView;
	private CustomListAdapter_Unit_det adapter;
	/**
	 * These fields are static, so every instance of this class shares them and each onCreate
	 * replaces them; mUnitList, mUnitWord and mUnitSentence are read by the same index u, so they
	 * must stay in the same order.
	 */
	private static List<Unit> mUnitList;
	private static String mUnitId, mId, mFrom;
	private static List<Word> wordRow;
	/**
	 * Flat rows for the list adapter: for each unit, row 0 holds the sentence's _ar text, row 1
	 * its title, and the remaining rows one word each.
	 */
	private static List<SentenceAndWord> unitAllWord;
	private SentenceAndWord SentenceWord,SentenceWord1,mSentWord;
	private SeekBar seekbar;
	private PrograssBar mPrograssBar;
	TextView countvariable;
	private MediaPlayer mediaPlayer;
	String perc;
	/**
	 * Word-count rows from the database, read by unit index in setupCount; wc is the same list
	 * returned by getWc.
	 */
	private ArrayList<Word_Count> mCountList;
	private ArrayList<Word_Count> wc;
	String Actiivty_status="UnitDetails";
	TextView totalcount;
	/**
	 * count2 holds the number of word rows in the list, which is the list size minus the two
	 * sentence rows.
	 */
	public int count,count1,count2,count3;
	public TextView duration,songName;

	private ImageView mButtonBack, mButtonNext, mButtonPrev, mButtonGo;
	private ImageView mButtonMore, mButtonAudio, mButtonVideo, mButtonPDF;
	private ImageView mButtonWorkBook,mUnitdictionary;
	private TextView mText_UnitHead_ar;
	private EditText edtPage;
	/**
	 * page_count is the zero-based index of the unit shown (0 to 103); page_number is the
	 * one-based value typed into edtPage.
	 */
	int page_count, page_number;
	String unit_name;
	private AppManager mAppManager;
	private LoadUnitXMLHandler mLoadUnitXMLHandler;
	/**
	 * Indexes in unitAllWord of the current unit's two sentence rows, rebuilt in unit_details and
	 * returned by getSentencelist.
	 */
	private List<Integer> mPosition;
	private static List<ArrayList<Word>> mUnitWord;

	private static List<Sentence> mUnitSentence;
	private LinearLayout mLin_Progress;
	private double timeElapsed = 0, finalTime = 0;
	private int forwardTime = 2000, backwardTime = 2000;
	private Handler durationHandler = new Handler();
	private TypedArray navMenuIcons;
	private String[] navMenuTitles;
	Word mWord;
	public boolean check =true;
	Sentence mSentence;
	TextView text;
	Intent intent;
	Typeface tf,tf1;
	private Unit unit;
	Integer value;
	int s = 0;
	Cursor c = null;
TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units);
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		
		set(navMenuTitles, navMenuIcons);
		getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#007AB3")));
		Progressdatasource = new ProgressDataSource(this);
		// Opened here because setProgressUnDetit and ProgressDBCreate use it later, both reached
		// from setData.
		Progressdatasource.open();

		toggle = (ToggleButton) findViewById(R.id.toggleButton1);
		toggle.setBackgroundResource(R.drawable.font_btnoff);

		// The toggle starts unchecked, matching flag "false", so the word list is shown first and
		// the sentence panel is hidden.
		toggle.setChecked(false);

		mUnit_det_Mal = (TextView) findViewById(R.id.text_word_mal);
		mUnit_det_Ar = (TextView) findViewById(R.id.text_word_ar);
		mUnit_det_Ar.setMovementMethod(new ScrollingMovementMethod());
		mUnit_det_Mal.setMovementMethod(new ScrollingMovementMethod());

		lsitct = (LinearLayout) findViewById(R.id.test);

		mAppManager = AppManager.getInstance(this);

		// The previous screen is read before this screen records itself as "UD", so these two
		// calls must stay in this order.
		mFrom = mAppManager.getPrevActivity("UD");
		mAppManager.saveDrawerActivity("UD");
		unit_name = mAppManager.getCurrentUnitName();
		mId = mAppManager.getCurrentUnitID();
		// The unit name is a one-based number, so "1" gives page_count 0; a non-numeric name
		// throws NumberFormatException here.
		page_count = Integer.parseInt(unit_name) - 1;

		mUnitId = mId;

		text = (TextView) findViewById(R.id.text);
		mUnitList = new ArrayList<Unit>();
		wordRow = new ArrayList<Word>();
		mUnitWord = new ArrayList<ArrayList<Word>>();
		mUnitSentence = new ArrayList<Sentence>();

		// Load unit data from XML
		LoadUnitXMLHandler mLoadUnitXMLHandler = new LoadUnitXMLHandler();

		// All three lists come from one handler and are indexed in parallel by unit position.
		mUnitList = mLoadUnitXMLHandler.getUnitData();
		mUnitWord = mLoadUnitXMLHandler.getUnitWords();
		mUnitSentence = mLoadUnitXMLHandler.getUnitSentence();

		// dbFetch must run before setData, because setData reaches setupCount through unit_details
		// and setupCount reads the count list; setupView must also come first, because setData
		// uses the buttons it binds.
		dbFetch();

		setupView();

		setData();

	}

	/**
	 * Hides the soft keyboard for the focused view; it takes a View so it can act as a click
	 * handler, and relies on getCurrentFocus returning a view.
	 */
	public void hide(View V) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	/**
	 * Binds the widgets and fonts and leaves the screen buttons disabled until setData turns them
	 * on; it does not assign listView, which unit_details looks up first.
	 */
	private void setupView() {
		linearmusic=(LinearLayout) findViewById(R.id.listss);
		linearlist=(LinearLayout) findViewById(R.id.listss2);
		songName = (TextView)findViewById(R.id.songName);
		countvariable = (TextView)findViewById(R.id.textcount);
		totalcount=(TextView)findViewById(R.id.textunitcount);
		
		System.out.println("huvhuh=="+mediaPlayer);
		duration = (TextView)findViewById(R.id.songDuration);
		seekbar = (SeekBar) findViewById(R.id.seekBar);
		// finalTime is still 0 at this point, so the seek bar starts with a maximum of 0.
		seekbar.setMax((int) finalTime);
		 seekbar.setClickable(false);

		mText_UnitHead_ml = (TextView) findViewById(R.id.text_unithead_mal);
		mLin_Progress = (LinearLayout) findViewById(R.id.progressbar);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		mButtonMore = (ImageView) findViewById(R.id.imageButton1_more);
		mButtonAudio = (ImageView) findViewById(R.id.imageButton2_audio);
		mButtonVideo = (ImageView) findViewById(R.id.imageButton3_video);
		mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);
		mButtonWorkBook = (ImageView) findViewById(R.id.imageButton6_workbook);
		mUnitdictionary=(ImageView)findViewById(R.id.imageButton7_unitdictionary);
		mPrograssBar = (PrograssBar) findViewById(R.id.progbar);
		mButtonNext = (ImageView) findViewById(R.id.next);
		mButtonPrev = (ImageView) findViewById(R.id.pre);
		mButtonGo = (ImageView) findViewById(R.id.go);
		edtPage = (EditText) findViewById(R.id.page);
		mButtonMore.setOnClickListener(this);
		mButtonAudio.setOnClickListener(this);
		mButtonVideo.setOnClickListener(this);
		mButtonBack.setOnClickListener(this);
		mButtonPDF.setOnClickListener(this);
		mButtonWorkBook.setOnClickListener(this);
		mUnitdictionary.setOnClickListener(this);
		mButtonNext.setOnClickListener(this);
		mButtonPrev.setOnClickListener(this);
		mButtonGo.setOnClickListener(this);

		// Disabled and unclickable here, then turned back on at the start of setData, so taps are
		// ignored until the unit data is in place.
		mButtonMore.setEnabled(false);
		mButtonAudio.setEnabled(false);
		mButtonVideo.setEnabled(false);
		mButtonBack.setEnabled(false);
		mButtonPDF.setEnabled(false);
		mButtonWorkBook.setEnabled(false);
		mUnitdictionary.setEnabled(false);

		mButtonMore.setClickable(false);
		mButtonAudio.setClickable(false);
		mButtonVideo.setClickable(false);
		mButtonBack.setClickable(false);
		mButtonPDF.setClickable(false);
		mButtonWorkBook.setClickable(false);
		mUnitdictionary.setClickable(false);
		mPrograssBar.setTaskActivity(UnitDetails.this);

		// Edge units: index 0 has no previous unit and index 103 has no next; onClick checks the
		// same limits again.
		if (page_count == 0) {
			mButtonPrev.setClickable(false);
			mButtonNext.setAlpha(127);

		} else if (page_count == 103) {
			mButtonNext.setClickable(false);
			mButtonNext.setAlpha(127);
		} else {
			mButtonPrev.setClickable(true);
			mButtonNext.setAlpha(127);
		}
		// tf (me_quran.ttf) is applied to the _ar text views and tf1 (Meera.ttf) to the other
		// labels.
		String fontPath = "fonts/me_quran.ttf";
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		String fontpath1 = "fonts/Meera.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);

		text.setTypeface(tf1);
		// Passing the current typeface with BOLD keeps the asset font and adds the bold style.
		text.setTypeface(text.getTypeface(), Typeface.BOLD);
		mText_UnitHead_ml.setTypeface(tf1);
		mText_UnitHead_ml.setTextSize(18);
		countvariable.setTypeface(tf1);
		countvariable.setTypeface(countvariable.getTypeface(), Typeface.BOLD);
		totalcount.setTypeface(tf1);
		totalcount.setTypeface(totalcount.getTypeface(), Typeface.BOLD);
		mLin_Progress.setVisibility(View.GONE);

	}

	/**
	 * Marks the current unit's detail section as visited and draws its share of the six progress
	 * parts. It reads the first progress row for mUnitId, which must exist; an empty list throws
	 * IndexOutOfBoundsException.
	 */
	private void setProgressUnDetit() {
		Progress mProgress = new Progress();
		List<Progress> values = Progressdatasource.getAllComments(Integer
				.parseInt(mUnitId));

		mProgress = values.get(0);
		int val = 0;
		// Writes 1 to the unit-detail flag and writes the other five flags back unchanged.
		Progressdatasource.updateTable(Integer.parseInt(mUnitId), 1,
				mProgress.getBhashaParichayam(), mProgress
						.getAudio(), mProgress.getVideo(), mProgress.getPdf(),
				mProgress.getWb());

		// The unit-detail part counts as one because it was just set, and each other flag equal to
		// 1 adds one, so the total runs from 1 to 6. Example: with audio and PDF done and the rest
		// 0, val is 3 and the bar shows 3 out of 6.
		val = val + 1;
		if (mProgress.getBhashaParichayam() == 1) {
			val = val + 1;
		}
		if (mProgress.getAudio() == 1) {
			val = val + 1;
		}
		if (mProgress.getVideo() == 1) {
			val = val + 1;
		}
		if (mProgress.getPdf() == 1) {
			val = val + 1;
		}
		if (mProgress.getWb() == 1) {
			val = val + 1;
		}

		// The row is read again so the bar is drawn only once the stored unit-detail flag reads 1.
		List<Progress> progressUnit = Progressdatasource
				.getAllComments(Integer.parseInt(mUnitId));
		mProgress = progressUnit.get(0);
		if (mProgress.getUnitDetail() == 1) {
			mPrograssBar.progress(val, 6);
		}

	}
	@Override
	public void onClick(View v) {
		// The branches that open another screen save unit data to AppManager and call finish
		// before startActivity, so the next screen reads the unit from AppManager.
		ConnectionDetector cd;

		switch (v.getId()) {
		case R.id.imageButton5_back:
			intent = new Intent(UnitDetails.this, HomeActivity.class);
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		onBackPressed();
			break;

		case R.id.imageButton2_audio:
			// Audio, video, PDF and workbook need a network connection; without one, only a dialog
			// appears and the screen stays open.
			cd = new ConnectionDetector(UnitDetails.this);
			if (cd.isConnectingToInternet()) {
			intent = new Intent(UnitDetails.this,
					UnitDetailsAudioActivitynew.class);
			// Saves the unit now shown, which after paging may differ from the one read in
			// onCreate.
			mAppManager.saveCurrentUnitID(unit.getUnitid());
			mAppManager.saveCurrentUnitName(unit.getUnitname());
			System.out.println("audio+++++++++"+unit.getUnitname());
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			} else {

				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton3_video:

			cd = new ConnectionDetector(UnitDetails.this);
			if (cd.isConnectingToInternet()) {

			
			intent = new Intent(UnitDetails.this,
					UnitDetailsVideoActivity.class);
			// The unit is passed both as intent extras and through AppManager.
			intent.putExtra("val1", unit.getUnitid());
			intent.putExtra("val2", unit.getUnitname());
			mAppManager.saveCurrentUnitID(unit.getUnitid());
			mAppManager.saveCurrentUnitName(unit.getUnitname());
			System.out.println("video+++++++++"+unit.getUnitname());

			// Records this screen as the one the video screen comes back to.
			mAppManager.savePrevActivity("VID", "UD");
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);}
			else {

				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton4_pdf:

			cd = new ConnectionDetector(UnitDetails.this);
			if (cd.isConnectingToInternet()) {

			intent = new Intent(UnitDetails.this,
					UnitDetailsPdfActivity.class);
			intent.putExtra("val1", unit.getUnitid());
			intent.putExtra("val2", unit.getUnitname());
			mAppManager.saveCurrentUnitID(unit.getUnitid());
			mAppManager.saveCurrentUnitName(unit.getUnitname());

			mAppManager.savePrevActivity("PDF", "UD");
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);}
			else {

				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton6_workbook:

			cd = new ConnectionDetector(UnitDetails.this);
			if (cd.isConnectingToInternet()) {

			intent = new Intent(UnitDetails.this, WorkBookActivity.class);
			intent.putExtra("val1", unit.getUnitid());
			intent.putExtra("val2", unit.getUnitname());
			mAppManager.savePrevActivity("WB", "UD");
			mAppManager.saveCurrentUnitID(unit.getUnitid());
			mAppManager.saveCurrentUnitName(unit.getUnitname());

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);}
			else {

				alertmsg("Network connection needed...");
			}
			break;
		case R.id.imageButton7_unitdictionary:
			intent = new Intent(UnitDetails.this, UnitDictionaryDetailsActivity.class);
			mAppManager.savePrevActivity("DWORD", "UD");
			// Uses mId, the unit ID read in onCreate, and not the unit reached by paging with
			// next, previous or go.
			mAppManager.saveCurrentDictionaryID(mId);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
			
		case R.id.pre:

			// page_count 0 is the first unit, so there is no earlier one to show.
			if (page_count <= 0) {
				mButtonPrev.setClickable(false);
				alertmsg("No Unit Found...");

			} else {

				// unitAllWord is cleared before unit_details because unit_details appends; without
				// the clear, the old unit's rows would remain and rows 0 and 1 would still hold
				// the old sentence.
				page_count = page_count - 1;
				unitAllWord.clear();
				mButtonPrev.setClickable(true);
				mButtonNext.setClickable(true);
				unit_details(page_count);
				// The field shows the one-based number, so index 4 displays "5".
				edtPage.setText(String.valueOf(page_count + 1));
				edtPage.setSelection(edtPage.getText().length());
			}
			break;

		case R.id.next:
			mButtonPrev.setClickable(true);
			// 103 is the last zero-based index, which is unit 104.
			if (page_count >= 103) {

				mButtonNext.setClickable(false);
				alertmsg("No Unit Found...");

			} else {

				page_count = page_count + 1;

				unitAllWord.clear();
				mButtonNext.setClickable(true);
				unit_details(page_count);
				edtPage.setText(String.valueOf(page_count + 1));
				edtPage.setSelection(edtPage.getText().length());
			}
			break;
		case R.id.go:
			try {
				// Example: typing "10" gives page_number 10, shows index 9 and sets page_count to
				// 9; "0", "105" or empty text brings up the alert.
				page_number = Integer.parseInt(edtPage.getText().toString());
			} catch (NumberFormatException e) {
				// empty or non-numeric input is treated as an invalid unit
				page_number = 0;
			}
			if (page_number > 104 || page_number <= 0) {

				alertmsg("No Unit Found...");

			} else {

				if (page_number <= 104) {
					mButtonPrev.setClickable(true);
					mButtonNext.setClickable(true);
					unitAllWord.clear();
					unit_details(page_number - 1);
					// page_count is updated after unit_details, so later next and previous taps
					// step from the unit just shown.
					page_count = page_number - 1;
				}
			}
			break;

		case R.id.imageButton1_more:

			intent = new Intent(UnitDetails.this, UnitMoreDetailsActivity.class);
			// Asks for the more screen to open without the system's own transition.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			mAppManager.savePrevActivity("BP", "UD");

			mAppManager.saveCurrentUnitName(unit.getUnitname());
			mAppManager.saveCurrentUnitID(unit.getUnitid());
			System.out.println("BP+++++++++"+unit.getUnitname());	finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
		default:
			break;
		}
	}

	/**
	 * Turns the screen buttons on, builds the rows for the unit whose ID matches mUnitId, then
	 * shows progress; if AppManager says the progress tables do not exist yet, it creates them
	 * first.
	 */
	private void setData() {
		mButtonMore.setEnabled(true);
		mButtonAudio.setEnabled(true);
		mButtonVideo.setEnabled(true);
		mButtonBack.setEnabled(true);
		mButtonPDF.setEnabled(true);
		mButtonWorkBook.setEnabled(true);
		mUnitdictionary.setEnabled(true);
		
		mButtonMore.setClickable(true);
		mButtonAudio.setClickable(true);
		mButtonVideo.setClickable(true);
		mButtonBack.setClickable(true);
		mButtonPDF.setClickable(true);
		mButtonWorkBook.setClickable(true);
		mUnitdictionary.setClickable(true);
	
		unitAllWord = new ArrayList<SentenceAndWord>();
		// Each index whose unit ID equals mUnitId is appended through unit_details; listView is
		// assigned inside unit_details, so this loop must find a match before the adapter is set
		// below.
		for (int u = 0; u < mUnitList.size(); u++) {
			if (mUnitId.equals(mUnitList.get(u).getUnitid())) {

				unit_details(u);

			}
		}
		
		adapter = new CustomListAdapter_Unit_det(this, unitAllWord,flag);
		listView.setAdapter(adapter);
	

		// Number of word rows: a unit with 5 words gives 7 rows, so count2 is 5.
		count2  =unitAllWord.size()-2;
		
		// On first use, the progress rows are created in the background and setProgressUnDetit
		// runs once they exist; otherwise it runs at once.
		if (!mAppManager.getIsProgressDB()) {
			ProgressDBCreate mProgressDBCreate = new ProgressDBCreate();
			mProgressDBCreate.execute("");
		} else {
			setProgressUnDetit();
		}
		
	
	}

	/**
	 * Passed to the adapter as text: "true" while the toggle shows the sentence panel, "false"
	 * while it shows the word list.
	 */
	String flag= "false";
	/**
	 * Toggle handler: when checked, it shows the panel with rows 0 and 1 of unitAllWord and hides
	 * the list; when unchecked, it hides the panel and rebuilds the adapter with flag "false". It
	 * reads rows 0 and 1, so unitAllWord must already hold a unit.
	 */
	public void open(View v) {

		if (toggle.isChecked()) {
				listView.setEnabled(true);
				flag="true";
			toggle.setBackgroundResource(R.drawable.font_btnon);
			lsitct.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			SentenceWord = unitAllWord.get(0);
			SentenceWord1=unitAllWord.get(1);
			mUnit_det_Mal.setText(SentenceWord1.getWord_ml());
			mUnit_det_Mal.setTextSize(18);
			mUnit_det_Mal.setTypeface(tf1);
			mUnit_det_Ar.setText(SentenceWord.getWord_ar());
			mUnit_det_Ar.setTypeface(tf);
			mUnit_det_Ar.setTextSize(18);
			mUnit_det_Ar.setPadding(2, 2, 2, 2);
			}
		
			
		else if (!toggle.isChecked()) {
				flag="false";
		
			toggle.setBackgroundResource(R.drawable.font_btnoff);
			listView.setEnabled(true);
			
			lsitct.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter = new CustomListAdapter_Unit_det(this, unitAllWord,flag);
			listView.setAdapter(adapter);
	}
	}

	/**
	 * Shows a message with a single OK button; because setCancelable is false, the back key and
	 * taps outside do not close it.
	 */
	private void alertmsg(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString()).setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();

		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the first item of the main menu on this screen.
		menu.getItem(0).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_dictionary) {
			mAppManager.savePrevActivity("DL", "UD");
			intent = new Intent(UnitDetails.this,
					UnitDictionaryActivity.class);
			// Like the dictionary button, this passes mId; the unit name comes from unit, which
			// unit_details keeps on the unit currently shown.
			mAppManager.saveCurrentDictionaryID(mId);
			mAppManager.saveCurrentUnitName(unit.getUnitname());

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		} else if (id == R.id.action_home) {
			finish();
			startActivity(new Intent(getApplicationContext(), HomeNew.class));
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
	
	/**
	 * Returns false for every key, reporting it as not handled here; the back key calls
	 * onBackPressed directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			
			finish();
		
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();

		}
		return false;
	}

	public void finishActivity() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Static form of hide that works with any activity; it also relies on a focused view.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	/**
	 * Any touch that reaches the activity closes the soft keyboard, and returning true consumes
	 * the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

		return true;
	}

	public List<Integer> getSentencelist() {

		return mPosition;
	}

	
	/**
	 * Shows unit index u: it sets unit, the action bar title, the header and the page field, saves
	 * the unit to AppManager, appends the unit's rows to unitAllWord, updates the counts and
	 * rebuilds the adapter and the top panel. u must be a valid index in mUnitList, mUnitSentence,
	 * mUnitWord and the count list.
	 */
	private void unit_details(int u) {
		
		unit = mUnitList.get(u);
		 
		 // A custom view replaces the default title so the unit title can use tf1 at size 25.
		 getSupportActionBar().setDisplayShowCustomEnabled(true);
		    getSupportActionBar().setDisplayShowTitleEnabled(false);

		    LayoutInflater inflator = LayoutInflater.from(this);
		    View v = inflator.inflate(R.layout.titleview, null);
		   title = (TextView)v.findViewById(R.id.title);
		  title.setText(getResources().getString(R.string.unitnew)+" "+unit.getUnitname());
		   title.setTypeface(tf1);
		   title.setTextSize(25);
		   title.setGravity(Gravity.CENTER_VERTICAL);
		    //assign the view to the actionbar
		    getSupportActionBar().setCustomView(v);
		  
		mText_UnitHead_ml.setText(unit.getUnittitle_ml());

		unit.getUnitgrammer();

		// listView is looked up here, so it stays null until the first unit is shown.
		listView = (ListView) findViewById(R.id.list);
		

		mAppManager.saveCurrentUnitName(unit.getUnitname());
		mAppManager.saveCurrentUnitID(unit.getUnitid());

		edtPage.setText(unit.getUnitname());
		edtPage.setSelection(edtPage.getText().length());

		// Each sentence row's index is recorded before the row is added; after a clear, these
		// indexes are 0 and 1.
		mPosition =  new ArrayList<Integer>();
		Sentence	mSentence = mUnitSentence.get(u);
		// first two rows: the Arabic sentence, then its title
		SentenceAndWord mSentWord1 = new SentenceAndWord();
		// Starting from an empty list, the sentence goes at index 0, its title at 1, and the words
		// from 2 onward.
		int SentencePosition = unitAllWord.size();
		mPosition.add(SentencePosition);
		mSentWord1.setWord_ar(mSentence.getSentence_ar());
		unitAllWord.add(mSentWord1);	
		SentenceAndWord mSentWord2 = new SentenceAndWord();
		SentencePosition = SentencePosition+1;
		mPosition.add(SentencePosition);
		mSentWord2.setWord_ml(mSentence.getSentence_title());
		unitAllWord.add(mSentWord2);
		for(int j=0;j<mUnitWord.get(u).size();j++){
			Word mWord = mUnitWord.get(u).get(j);
			
			SentenceAndWord mSentWord = new SentenceAndWord();
			
			mSentWord.setWord_ar(mWord.getWord_ar());
			
			mSentWord.setWord_ml(mWord.getWord_ml());
			
			unitAllWord.add(mSentWord);
		}
		
		Log.d("ALLLLLLLL", ""+unitAllWord.size());
		
		setupCount(u);
		adapter = new CustomListAdapter_Unit_det(this, unitAllWord,flag);
		listView.setAdapter(adapter);
		// Rows 0 and 1 belong to the current unit only because every caller starts from an empty
		// or cleared unitAllWord.
		SentenceWord = unitAllWord.get(0);
		SentenceWord1=unitAllWord.get(1);
		mUnit_det_Mal.setText(SentenceWord1.getWord_ml());
		mUnit_det_Mal.setTypeface(tf1);
		mUnit_det_Mal.setTextSize(18);
		mUnit_det_Ar.setText(SentenceWord.getWord_ar());
		mUnit_det_Ar.setTypeface(tf);
		mUnit_det_Ar.setTextSize(18);
		
	}

	/**
	 * Loads every row of UQM_Words1 into mCountList, reading columns by position: 0 is the unit
	 * number, 1 the total words, 2 the percentage and 3 the words of the unit. createDataBase runs
	 * first so the database exists before it is opened; an IOException becomes an Error and an
	 * SQLException is thrown on, and either one ends onCreate.
	 */
	private void dbFetch() {

		mCountList = new ArrayList<Word_Count>();
		Databasehelper myDbHelper = new Databasehelper(this);

		try {

			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}

		c = myDbHelper.query("UQM_Words1", null, null, null, null, null, null);
		// moveToFirst returns false on an empty table, which leaves mCountList empty, so
		// setupCount needs a row at each unit index it is given.
		if (c.moveToFirst()) {

			do {
				Word_Count mWord_Count = new Word_Count();

				mWord_Count.setUnit_no(c.getString(0));
				Log.d("unitname", "" + c.getString(0));

				mWord_Count.setTotal_words(c.getString(1));
				Log.d("totalwords", "" + c.getString(1));
				mWord_Count.setPercentage(c.getString(2));
				Log.d("percentage", "" + c.getString(2));

				mWord_Count.setTotal_words_unit(c.getString(3));
				Log.d("total_words", "" + c.getString(3));

				mCountList.add(mWord_Count);

			} while (c.moveToNext());

		}
		c.close();
		myDbHelper.close();

	}


	/**
	 * Row u of the count list must belong to unit index u, since both are read by position. The
	 * first unit shows 0 new words and every other unit shows its own word count; both show the
	 * running total with its percentage.
	 */
	private void setupCount(int u) {
		
		wc = getWc();
		
		
		roundPercentage(wc.get(u).getPercentage());
		
		if(u==0){
		    
		    totalcount.setText(getResources().getString(R.string.newwords)+" "+":"+" "+"0");
			countvariable.setText(getResources().getString(R.string.totalcount)+" "+":"+" "+wc.get(u).getTotal_words()+" ("+perc+"%)");
		
		}
		
		else{
		    
		totalcount.setText(getResources().getString(R.string.newwords)+" "+":"+" "+wc.get(u).getTotal_words_unit());
			countvariable.setText(getResources().getString(R.string.totalcount)+" "+":"+" "+wc.get(u).getTotal_words()+" ("+perc+"%)");
		}
	}

/**
 * Turns a fraction into a percentage with at most two decimals. Example: "0.123456" gives 12.3456;
 * round(1234.56) is 1235, and 1235/100 is 12.35, stored in perc as "12.35". A non-numeric string
 * throws NumberFormatException.
 */
private void roundPercentage(String percentage) {
	
double	perc1 = Double.parseDouble(percentage)*100;
double	roundOff = (double) Math.round(perc1 * 100) / 100;
	 // perc is a field, so setupCount calls this before it builds the label text.
	 perc = String.valueOf(roundOff);
}

private ArrayList<Word_Count> getWc() {
		return mCountList;
	}

	/**
	 * Creates zeroed progress, workbook and word-count rows for every unit off the main thread,
	 * then updates the bar on the main thread.
	 */
	class ProgressDBCreate extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			try {

				// An exception on any unit ends the loop and is swallowed, so later units get no
				// rows and onPostExecute still runs.
				for (int i = 0; i < mUnitList.size(); i++) {
					Unit mUnit = mUnitList.get(i);
					String unitId = mUnit.getUnitid();
					Progressdatasource.createComment(Integer.parseInt(unitId), 0,
							0, 0, 0, 0, 0);
					Progressdatasource.createWBComment(Integer.parseInt(unitId),
							0, 0);
					Progressdatasource.createWordCount(Integer.parseInt(unitId),
							0);

				}

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Progress mProgress = new Progress();

			// The created flag is saved only if the first row's audio value is 0, as a freshly
			// written row reads; setProgressUnDetit then uses the rows just created.
			List<Progress> Values = Progressdatasource.getAllComments();
			mProgress = Values.get(0);
			if (mProgress.getAudio() == 0) {
				mAppManager.saveIsProgressDB(true);
			}
			setProgressUnDetit();
			super.onPostExecute(result);
		}

	}
}
