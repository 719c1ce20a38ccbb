/*
 * Shows one unit's video. Creating the screen records video and unit-detail progress in a local
 * store and draws a progress bar. It then fetches an XML list of video links for the current unit
 * on an AsyncTask and loads the first link into an inline WebView. Tapping a frame over the view
 * moves playback to a second, full-screen WebView, and touching the inline view plays the same URL
 * through a MediaPlayer. The toolbar buttons open the unit's other screens after recording "VID"
 * as the previous screen through AppManager. Most of them first need a network connection.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Progress;
import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.SentenceAndWord;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.UnitAudio;
import com.dorrivio.quraniseasy.activity.array_list.UnitPdf;
import com.dorrivio.quraniseasy.activity.array_list.UnitVideo;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.parse.LoadUnitVideoXMLHandler;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListAudioAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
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
 * Handles the toolbar buttons itself and handles touches on the inline WebView for audio playback.
 */
public class UnitDetailsVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private AppManager mAppManager;
	String mUnitId, mId;
	private TextView mText_UnitHead;
	
	private ImageView mButtonMore,mButtonAudio,mButtonVideo,mButtonBack,mButtonPDF,mButtonWorkBook,mUnitdictionary;
	
	private UnitAudio mUnitAudio;
	private List<UnitAudio> mUnitAudioList = new ArrayList<UnitAudio>();
	private CustomListAudioAdapter adapter;
	private ListView listView;
	/**
	 * At most one player exists at a time. onTouch releases the old one before making a new one,
	 * and onDestroy releases the last.
	 */
	private MediaPlayer mediaPlayer;

	public boolean check = true;
	
	private Unit unit;
	private List<Unit> unitData = new ArrayList<Unit>();
	Sentence mSentence;
	private List<Sentence> unitSentence = new ArrayList<Sentence>();
	private List<ArrayList<Word>> unitWord = new ArrayList<ArrayList<Word>>();
	private List<SentenceAndWord> unitAllWord = new ArrayList<SentenceAndWord>();
	
	private UnitPdf mUnitPdf;
	private List<UnitPdf> mUnitPdfList = new ArrayList<UnitPdf>();
	
	private UnitVideo mUnitVideo;
	private List<UnitVideo> mUnitVideoList = new ArrayList<UnitVideo>();
	/**
	 * Base address of the video-list service. parsingOffer appends the unit id to it to form the
	 * request.
	 */
	private String mURL_unitVideo_list = "http://lms.learning-app.example/mobile/api/units/videolink/";
	
	private LoadUnitVideoXMLHandler mLoadUnitVideoXMLHandler;
	private String mFrom;
	Intent intent;
	SAXParserFactory spf;
	SAXParser sp;
	XMLReader xr;
	
	/**
	 * Kept in a field so onDestroy can cancel a fetch that is still running.
	 */
	private InitionalParsing mInitionalParsing;
	private String mURL_unitDetMore;

	private ProgressDialog progDailog;
	String mUnitName;
	/**
	 * Opened in onCreate before setupView reads progress rows, and closed in onDestroy.
	 */
	private ProgressDataSource Progressdatasource;

	private PrograssBar mPrograssBar;
	WebView web;
	WebView full_web;
	private LinearLayout mLin_fullscreen;
	ImageView imgButton;
	LinearLayout linearmusic;
	LinearLayout linearlist;
	private LinearLayout mLin_Progress;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private FrameLayout mClickFrame;
	Typeface tf;
	Typeface tf1;
	Integer value;


	@SuppressLint({ "Recycle", "Recycle" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units_video);

		mAppManager = AppManager.getInstance(this);
		mUnitId = mAppManager.getCurrentUnitID();
		mId = mAppManager.getCurrentDictionaryID();

		// mUnitId is assigned three times in this method. The last assignment, from AppManager, is
		// the value the rest of the class uses.
		mUnitId = getIntent().getStringExtra("val1");
		mUnitName = mAppManager.getCurrentUnitName();
		// The stored previous screen decides where BackActivity returns to.
		mFrom = mAppManager.getPrevActivity("VID");
		mAppManager.saveDrawerActivity("VID");

		mUnitId = mAppManager.getCurrentUnitID();
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		// The drawer titles and icons are handed to the inherited set method, which builds the
		// navigation drawer.
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);
		String fontPath = "fonts/me_quran.ttf";
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		String fontpath1 ="fonts/Meera.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(UnitDetailsVideoActivity.this);
		View v = inflator.inflate(R.layout.titleview, null);
		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.unitnew) + " " + mUnitName);
		title.setTypeface(tf1);

		title.setTextSize(25);

		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		
		// Must be opened before setupView, because the progress methods it calls query this store
		// straight away.
		Progressdatasource=new ProgressDataSource(this);
		Progressdatasource.open();
		
		setupView();
	}

	private void setupView() {
		
		mPrograssBar = (PrograssBar) findViewById(R.id.progbar);
		mText_UnitHead = (TextView) findViewById(R.id.text_unithead);
		mLin_fullscreen = (LinearLayout) findViewById(R.id.fullscreen);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		
		web = (WebView) findViewById(R.id.webview);
		full_web = (WebView) findViewById(R.id.webview_full);
		mClickFrame = (FrameLayout) findViewById(R.id.click_frame);
		mButtonBack.setOnClickListener(this);
		mText_UnitHead.setText("Video List");
		mText_UnitHead.setTextSize(18);
		web.setOnTouchListener(this);
		

		mButtonMore = (ImageView) findViewById(R.id.imageButton1_more);
		mButtonAudio = (ImageView) findViewById(R.id.imageButton2_audio);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);
		mButtonWorkBook = (ImageView) findViewById(R.id.imageButton6_workbook);
		mUnitdictionary = (ImageView) findViewById(R.id.imageButton7_unitdictionary);
		
		// Only starts the background fetch and returns. The progress updates below run while the
		// download is still in flight.
		parseData();
		
		mPrograssBar.setTaskActivity(this);
		
		setProgressVideo();
		
		setProgressUnDetit();
		
		mButtonMore.setOnClickListener(this);
		mButtonAudio.setOnClickListener(this);
		mButtonBack.setOnClickListener(this);
		mButtonPDF.setOnClickListener(this);
		mButtonWorkBook.setOnClickListener(this);
		mUnitdictionary.setOnClickListener(this);

	}
	private void setProgressVideo()
	{
		Progress mProgress;
		// Takes the first progress row for the unit. Integer.parseInt throws if the id is not
		// numeric, and get(0) throws if the store returns no rows. If the video flag is still 0,
		// the row is rewritten with video set to 1 and every other column copied unchanged.
		mProgress=Progressdatasource.getAllComments(Integer.parseInt(mUnitId)).get(0);
		if(mProgress.getVideo()==0)
		{
			Progressdatasource.updateTable(Integer.parseInt(mUnitId), mProgress.getUnitDetail(), mProgress.getBhashaParichayam(), mProgress.getAudio(), 1, mProgress.getPdf(),mProgress.getWb());
		}	
		
	}
	private void setProgressUnDetit()
	{

		Progress mProgress;
		List<Progress> values = Progressdatasource.getAllComments(Integer.parseInt(mUnitId));
		mProgress=values.get(0);
		int val=0;
		// Marks unit detail as done. val starts at 1 for that flag, and each other column equal to
		// 1 adds one more, up to 6. For example, with only the video flag set (as setProgressVideo
		// has just done) plus Bhasha Parichayam, val becomes 3 and the bar shows 3 of 6.
		Progressdatasource.updateTable(Integer.parseInt(mUnitId),1, mProgress.getBhashaParichayam(), mProgress.getAudio(), mProgress.getVideo(), mProgress.getPdf(),mProgress.getWb());
		val++;
		if(mProgress.getBhashaParichayam()==1)
		{
			val++;
		}
		if(mProgress.getAudio()==1)
		{
			val++;
		}
		if(mProgress.getVideo()==1)
		{
			val++;
		}
		if(mProgress.getPdf()==1)
		{
			val++;
		}
		if(mProgress.getWb()==1)
		{
			val++;
		}
		Progress mProgress1;
		// Re-reads the row, and the bar is drawn only if it now shows unit detail as 1.
		mProgress1=Progressdatasource.getAllComments(Integer.parseInt(mUnitId)).get(0);
		if(mProgress1.getUnitDetail()==1)
		{
			mPrograssBar.progress(val, 6);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Back goes to UnitDetails without any connectivity check. The current screen is finished
		// before the new one starts.
		case R.id.imageButton5_back:
			intent = new Intent(UnitDetailsVideoActivity.this,
					UnitDetails.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
		case R.id.imageButton2_audio:
			// Audio, PDF and workbook each need a connection. Without one, alertmsg shows a notice
			// and the user stays on this screen.
			ConnectionDetector cd2 = new ConnectionDetector(UnitDetailsVideoActivity.this);
			if (cd2.isConnectingToInternet()) {

				
				intent = new Intent(UnitDetailsVideoActivity.this,UnitDetailsAudioActivitynew.class);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			} else
				alertmsg("Internet connection needed...");
			break;

		case R.id.imageButton4_pdf:
			ConnectionDetector cd = new ConnectionDetector(UnitDetailsVideoActivity.this);
			if (cd.isConnectingToInternet()) {
				intent = new Intent(UnitDetailsVideoActivity.this, UnitDetailsPdfActivity.class);	
				mAppManager.savePrevActivity("PDF", "VID");
				finish();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);
			}
			else
				alertmsg("Internet connection needed...");
			break;
			
		case R.id.imageButton6_workbook:
			ConnectionDetector cd1 = new ConnectionDetector(UnitDetailsVideoActivity.this);
			if (cd1.isConnectingToInternet()) {
				intent = new Intent(UnitDetailsVideoActivity.this, WorkBookActivity.class);				
				mAppManager.savePrevActivity("WB", "VID");
				finish();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);
			}
			else
				alertmsg("Internet connection needed...");
			break;
			
		case R.id.imageButton7_unitdictionary:

			intent = new Intent(UnitDetailsVideoActivity.this, UnitDictionaryDetailsActivity.class);
			mAppManager.savePrevActivity("DWORD", "VID");
			// Passes on the dictionary id read in onCreate so the dictionary screen opens on the
			// same entry.
			mAppManager.saveCurrentDictionaryID(mId);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
			
		case R.id.imageButton1_more:

			intent = new Intent(UnitDetailsVideoActivity.this, UnitMoreDetailsActivity.class);			
			mAppManager.savePrevActivity("BP","VID");
			mAppManager.geturl();
			
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			startActivity(intent);
			break;

			default:
			break;
		}
	}
	/**
	 * Unlike alert, dismissing this dialog leaves the activity where it is. The TextView only
	 * carries the text; only its string reaches the dialog. The dialog is not cancelable, so OK is
	 * the only way to close it.
	 */
	private void alertmsg(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UnitDetailsVideoActivity.this);
		TextView myMsg = new TextView(UnitDetailsVideoActivity.this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString()).setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();

					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}
	/**
	 * Shared between the WebViewClient callbacks and the click-frame listener. loadingFinished
	 * gates the full-screen switch, and redirect marks a load that was replaced before it
	 * finished.
	 */
	String mURL;
	 boolean loadingFinished = true;
    boolean redirect = false;
	@SuppressLint("SetJavaScriptEnabled")
	private void setData()
	{
	
			// Uses only the first video of the list. The list is non-empty here, because
			// onPostExecute calls this method only in that case.
			mUnitVideo=mUnitVideoList.get(0);	
			mURL=  mUnitVideo.getVideo_link();
			
			web.getSettings().setJavaScriptEnabled(true);
			web.getSettings().setLoadWithOverviewMode(true);
			web.getSettings().setUseWideViewPort(true);
			web.loadUrl(mURL);
			web.getSettings().setBuiltInZoomControls(true);
			 web.setWebViewClient(new WebViewClient() {
				 
				 
		            @SuppressWarnings("deprecation")
					@Override
		            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
		                // Every link is loaded in the same view and the method returns true. A
		                // link followed while a page is still loading is flagged as a redirect.
		                if (!loadingFinished) {
		                    redirect = true;
		                   
		                }

		                loadingFinished = false;
		                view.loadUrl(urlNewString);
		               
		                return true;
		            }
		            @Override
		            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
		                loadingFinished = false;

		            }

		            // Trace: page A starts, so loadingFinished is false. It redirects to B, so
		            // redirect becomes true. A's finish leaves loadingFinished false and clears
		            // redirect. B's finish then sets loadingFinished to true, and only at that
		            // point does the frame tap act.
		            public void onPageFinished(WebView view, String url) {
		                if(!redirect){
		                    loadingFinished = true;
		                }

		                if(loadingFinished && !redirect){
		                    //HIDE LOADING IT HAS FINISHED
		                } else {
		                    redirect = false;
		                }

		            }
		        });
			 
			 
			mClickFrame.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				      // Taps while a page or redirect chain is still loading are ignored.
				      // Otherwise the inline view is hidden and the full-screen view loads the
				      // same URL from the start.
				      if (loadingFinished)
							{
						
				    	web.setVisibility(View.GONE);
						full_web.setVisibility(View.VISIBLE);
						full_web.getSettings().setJavaScriptEnabled(true);
						full_web.getSettings().setLoadWithOverviewMode(true);
						full_web.getSettings().setUseWideViewPort(true);
						full_web.loadUrl(mURL);	
						full_web.getSettings().setBuiltInZoomControls(true);
							}
				      
				    }
				 
				});		 		
			 
			 web.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {

					      
				    }
				 
				});
		
	}
	public void parseData()
	{
		ConnectionDetector cd = new ConnectionDetector(UnitDetailsVideoActivity.this);

		// Without a connection, alert is shown instead. Pressing its OK button leaves the screen
		// through BackActivity.
		if (cd.isConnectingToInternet())
		{
			mInitionalParsing=new InitionalParsing();
			mInitionalParsing.execute("");
		}
		else
		{
			alert("No Internet connection available...");
		}
	}
	/**
	 * Runs on the AsyncTask worker thread, not the UI thread. A failure is logged and leaves
	 * mUnitVideoList as it was, empty on first use, so onPostExecute reports that no video is
	 * present.
	 */
	private void parsingOffer() {

		try {
			
			initParse();	
		 
	        SAXParserFactory spf = SAXParserFactory.newInstance();
	        SAXParser sp = spf.newSAXParser();
	        
	        XMLReader xr = sp.getXMLReader();
	        // do not resolve external entities from the downloaded XML
	        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        mLoadUnitVideoXMLHandler = new LoadUnitVideoXMLHandler();
	        xr.setContentHandler(mLoadUnitVideoXMLHandler);
	        URL _url_unit = new URL(mURL_unitVideo_list+mUnitId);
	        // The try-with-resources block closes the network stream even when parsing throws.
	        try (InputStream in = _url_unit.openStream()) {
	        	xr.parse(new InputSource(in));
	        }
	        	        
			// The list is replaced only after a parse that completes without throwing.
			mUnitVideoList = mLoadUnitVideoXMLHandler.getUnitVideoList();
		
		}  catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);

		} catch (SAXException se) {
			Log.e("SAX XML", "Sax error", se);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	private void initParse()
	{
		try {
			if (Build.VERSION.SDK_INT > 9) {
			    // StrictMode.setThreadPolicy applies to the calling thread, here the AsyncTask
			    // worker.
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			    }
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
		}  catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "sax parse error", pce);

		} catch (SAXException se) {
			Log.e("SAX XML", "sax error", se);
		}
	}
	/**
	 * Shares its layout with alertmsg, but pressing OK here also calls BackActivity and leaves the
	 * screen.
	 */
	private void alert(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UnitDetailsVideoActivity.this);
		TextView myMsg = new TextView(UnitDetailsVideoActivity.this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString()).setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();

						BackActivity();

					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}
		
	
	/**
	 * doInBackground always returns null, and any exception from the download is swallowed there.
	 * onPostExecute runs on the UI thread and decides the outcome only from the list size. Because
	 * the task is cancelled with cancel(true) in onDestroy, onPostExecute does not run after the
	 * screen is gone.
	 */
	class InitionalParsing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				parsingOffer();
			} catch (Exception e)
			{
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			if(mUnitVideoList.size()==0)
			{
				web.setVisibility(View.GONE);
				// With an empty list, the inline view is hidden and the alert sends the user back
				// once OK is pressed.
				alert("No Video present. Please Try again later...");
			}
			else
			{
				setData();
			}


			super.onPostExecute(result);
		};
	}

	/**
	 * Hides the full-screen view first, then finishes this screen and starts the screen that
	 * BackActivityClass maps from mFrom, the previous screen recorded in onCreate.
	 */
	private void BackActivity() {
		full_web.setVisibility(View.GONE);
		finish();
		startActivity(BackActivityClass.BackActivity(UnitDetailsVideoActivity.this, mFrom));				
	}

	@Override
	public void onPause() {
	    super.onPause();
	    try {
	        // Calls WebView.onPause on the full-screen view through reflection, and every
	        // reflection failure is silently ignored. The inline view is not paused here.
	        Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null)
	             .invoke(full_web, (Object[]) null);

	    } catch(ClassNotFoundException cnfe) {

	    } catch(NoSuchMethodException nsme) {

	    } catch(InvocationTargetException ite) {

	    } catch (IllegalAccessException iae) {

	    }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the full-screen view is resumed, matching onPause.
		full_web.onResume();
	}

	// A fetch still running has nothing left to show its result on, and the player goes with
	// the screen.
	@Override
	protected void onDestroy() {
		if (mInitionalParsing != null) mInitionalParsing.cancel(true);
		if (mediaPlayer != null) mediaPlayer.release();
		Progressdatasource.close();
		super.onDestroy();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		/*** to remove particular menu item **/
		menu.getItem(0).setVisible(false);

		// The first item of the inflated main menu is hidden on this screen.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 // Stays true for the two items handled here. Any other item gets the result of the
		 // superclass.
		 boolean flag=true;
		int id = item.getItemId();
		if (id == R.id.action_dictionary) {

			intent = new Intent(UnitDetailsVideoActivity.this, UnitDictionaryActivity.class);
			mAppManager.savePrevActivity("DWORD","VID");
			// The unit name is saved before leaving so the dictionary screen can read it back from
			// AppManager.
			mAppManager.saveCurrentUnitName(mUnitName);
			finish();
			startActivity(intent);

		}

		else if (id == R.id.action_home) {

			finish();
			startActivity(new Intent(getApplicationContext(), HomeNew.class));

		} else {
			flag=super.onOptionsItemSelected(item);
		}

		return flag;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always goes through BackActivity, so the return target follows mFrom rather
		// than the activity stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			BackActivity();

		}

		// Returns false for every key, without calling super.
		return false;
	}

	/**
	 * A public entry point that finishes the screen. It adds nothing beyond finish.
	 */
	public void finishActivity()
	{
		finish();
	}

	public void finish() {
		
		super.finish();

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Reacts only to a finger going down on the inline WebView. Returning false lets the
		// WebView still receive the touch for its own handling.
		if(v.getId()==R.id.webview){
		    if(event.getAction() == MotionEvent.ACTION_DOWN){
		    	
		    	try {
					// One player at a time, prepared off the UI thread and started once ready.
					if (mediaPlayer != null) mediaPlayer.release();
					mediaPlayer = new MediaPlayer();
					// mURL is set only in setData, so a touch before the list has loaded makes
					// this call throw. The empty catch block swallows that error. Each new touch
					// releases the current player and starts the audio again from the beginning.
					mediaPlayer.setDataSource( mURL) ;
					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});
					mediaPlayer.prepareAsync();
					}
					catch (Exception e)
					{
						
					}
		    	
		    	
		    	
		    }
		   
		    }
		return false;
	}

}
