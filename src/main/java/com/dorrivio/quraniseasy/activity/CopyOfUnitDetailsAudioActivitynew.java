/*
 * Shows one unit's audio track with play, pause, stop, forward and rewind controls, plus buttons
 * that lead to the unit's other screens. onCreate reads the unit id and name from AppManager and,
 * when a connection is present, setupView either opens a player on files already in the unit's
 * AUDIO folder or, when that folder is missing, fetches an XML list of audio entries on a
 * background task. Each entry for this unit goes to setData, which uses its caption as the file
 * name and downloads the track with DownloadFileFromURL before a MediaPlayer is created on it.
 * directoryPath is shared by these steps and names either the unit folder or the track file,
 * depending on how far they got. A Handler runnable refreshes the seek bar every 100 ms during
 * playback, and onDestroy stops it, releases the player and cancels the background tasks.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivio.quraniseasy.activity.array_list.Progress;
import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.SentenceAndWord;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.UnitAudio;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.parse.LoadUnitAudioXMLHandler;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListAudioAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CopyOfUnitDetailsAudioActivitynew extends BaseActivity implements
	View.OnClickListener {
    /**
     * Horizontal 0–100 download dialog built by onCreateDialog when DownloadFileFromURL calls
     * showDialog; onProgressUpdate writes percentages into it.
     */
    private ProgressDialog pDialog;
    /**
     * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog;
     * DIALOG_DOWNLOAD_PROGRESS below has the same value 0.
     */
    public static final int progress_bar_type = 0;  
    ImageButton play;
    ImageButton pause;
    private SeekBar seekbar;
    private MediaPlayer mediaPlayer;
    /**
     * Playback position and track length in milliseconds, as MediaPlayer reports them; forward and
     * rewind compare against both.
     */
    private double timeElapsed = 0, finalTime = 0;
    /**
     * Seek steps in milliseconds used by forward and rewind.
     */
    private int forwardTime = 2000, backwardTime = 2000;
    /**
     * Posts updateSeekBarTime; play and onDestroy remove its callbacks so no second refresh loop
     * is left running.
     */
    private Handler durationHandler = new Handler();
    private TextView mText_UnitHead;
    private PrograssBar mPrograssBar;
    /**
     * Blocking loading dialog shown by setupView before parseData; InitionalParsing.onPostExecute
     * dismisses it, so it must exist before that task finishes.
     */
    private ProgressDialog progDailog;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private TypedArray navMenuIcons;
    private  ProgressDataSource Progressdatasource;
    private CustomListAudioAdapter adapter;
    private ListView listView;
	LinearLayout linearlist;
	LinearLayout linearmusic;
    ImageView media_pauseon;
    Typeface tf;
    Typeface tf1;
    Sentence mSentence;
    private String[] navMenuTitles;
    ConnectionDetector nc;
    ConnectionDetector cd; 
    Intent intent;
    int length;
    Integer value;
    private List<Unit> unitData = new ArrayList<Unit>();
	private List<Sentence> unitSentence = new ArrayList<Sentence>();
	private List<ArrayList<Word>> unitWord = new ArrayList<ArrayList<Word>>();
	private List<SentenceAndWord> unitAllWord = new ArrayList<SentenceAndWord>();
	private  LoadUnitAudioXMLHandler mLoadUnitAudioXMLHandler;
	/**
	 * Static, so the list outlives this instance; parsingOffer replaces it at the start of each
	 * fetch.
	 */
	private static List<UnitAudio> mUnitAudioList = new ArrayList<UnitAudio>();
	private String mURL_unitDetMore;
	/**
	 * Base address of the audio list; parsingOffer appends the unit id to it.
	 */
	private String mURL_unitAudio_list="http://api.example/mobile/api/units/audiolink/";
	private InitionalParsing mInitionalParsing;
	/**
	 * Kept, like mInitionalParsing, so onDestroy can cancel the fetch and the download.
	 */
	private AsyncTask<String, String, String> mDownload;
	String mUnitId, mId;
	String mUnitName;
	private String mFrom;
	private UnitAudio mUnitAudio;
    public TextView songName, duration;
	private LinearLayout mLin_Progress;
	private ImageView mButtonAudio;
	private ImageView mButtonWorkBook;
	private ImageView mUnitdictionary;
	private ImageView mButtonPDF;
	private ImageView mButtonVideo;
	private ImageView mButtonMore;
	private ImageView mButtonBack;
	private WebView web;
	private AppManager mAppManager;
	private String filePath=null;
	SAXParserFactory spf;
	SAXParser sp;
	XMLReader xr;
	String secStore;
	/**
	 * Starts as the unit's audio folder; setupView and DownloadFileFromURL extend it to a track
	 * file, and play and onPostExecute open whatever it names at that moment.
	 */
	String directoryPath;
	String directoryPathrtt;
	public Unit unit;
	public boolean check=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units_audio);
		
		mAppManager = AppManager.getInstance(this);
		
		nc = new ConnectionDetector(this);
		cd = new ConnectionDetector(this);
		
		/* from UNIT DETAIL PAGE */
		getIntent();
	
		// Unit id, dictionary id and name come from AppManager rather than from the intent.
		mUnitId = mAppManager.getCurrentUnitID();
		mId = mAppManager.getCurrentDictionaryID();
		
		mUnitName = mAppManager.getCurrentUnitName();
		// The previous-screen value is read before AUD is recorded as the drawer's current screen.
		mFrom = mAppManager.getPrevActivity("AUD");
		mAppManager.saveDrawerActivity("AUD");
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items); // load titles from strings.xml
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);
        String fontPath="fonts/me_quran.ttf";
	    tf=Typeface.createFromAsset(getAssets(),fontPath);
        String fontpath1 = "fonts/Meera.ttf";
       tf1=Typeface.createFromAsset(getAssets(),fontpath1);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);
		
		View v = inflator.inflate(R.layout.titleview, null);
		((TextView)v.findViewById(R.id.title)).setText(getResources().getString(R.string.unitnew) + " " + mUnitName);
		((TextView)v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView)v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));
		play = (ImageButton) findViewById(R.id.media_play);
        pause = (ImageButton) findViewById(R.id.media_pause);
        
        // Offline, nothing below is set up: setupView never runs, and the dialog's only button
        // returns to UnitDetails.
        if (!nc.isConnectingToInternet()) {
			alertMsg();
		}else {
			setupView();
		}
	}
	/**
	 * Binds the audio screen once the network is known to be up. If the unit folder holds files
	 * the player opens on them; if the folder is missing the audio list is fetched, which later
	 * calls setData; an existing empty folder does neither. In every case the progress flags are
	 * updated and the bottom buttons wired.
	 */
	private void setupView() {
		mPrograssBar = (PrograssBar)findViewById(R.id.progbar);
		mText_UnitHead = (TextView) findViewById(R.id.text_unithead);
		mLin_Progress = (LinearLayout) findViewById(R.id.progressbar);

		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);

		mText_UnitHead.setText("Audio List");
		mText_UnitHead.setTextSize(18);

		// The same folder that setData downloads the track into.
		directoryPath = (isExternalStorageWritable() ? getExternalFilesDir(System.getenv("SECONDARY_STORAGE"))
				: Environment.getExternalStorageDirectory()) + "/Understand Quran/AUDIO/" + mUnitId;
		File f = new File(directoryPath);
		if (f.isDirectory()) {
			File[] contents = f.listFiles();
			if (contents == null || contents.length == 0) {

			}

			else {

				// Appends each entry's name in turn; with one file, say Unit 1.mp3, the path
				// becomes <folder>/Unit 1.mp3, the track a download saved.
				File[] list = f.listFiles();
				for (int i = 0; i < list.length; i++) {
					directoryPath=directoryPath+"/"+list[i].getName();
				}
				// MediaPlayer.create returns null when the path cannot be opened, which is why the
				// checks below guard on null.
				if(mediaPlayer==null) {

					if (directoryPath != null)

						mediaPlayer = MediaPlayer.create(this, Uri.parse(directoryPath));
				}
				System.out.println("huvhuh==" + mediaPlayer);
				// Only the seek bar's range is set here; playback waits for play. The seek bar
				// field is bound here, in setData or after a download.
				if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

					finalTime = mediaPlayer.getDuration();
					mLin_Progress.setVisibility(View.GONE);
					seekbar = (SeekBar) findViewById(R.id.seekBar);

					seekbar.setMax((int) finalTime);

					seekbar.setClickable(true);

					finalTime = mediaPlayer.getDuration();
				}
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					play.setVisibility(View.GONE);
					pause.setVisibility(View.VISIBLE);

				} else {
					play.setVisibility(View.VISIBLE);
					pause.setVisibility(View.GONE);
				}

			}
		} else {

			// Not cancelable, so the user waits until InitionalParsing.onPostExecute dismisses it.
			progDailog = ProgressDialog.show(this, "Loading",
					"Please wait...", true);
			progDailog.setCancelable(false);
			parseData();

		}
		mLin_Progress.setVisibility(View.GONE);

		// Must be opened before the two progress helpers, which read and write through it;
		// onDestroy closes it.
		Progressdatasource = new ProgressDataSource(this);
		Progressdatasource.open();
		mPrograssBar.setTaskActivity(this);
		// setProgressAudio runs first so that, if the store saved its write, the row
		// setProgressUnDetit reads already has audio set and counts it.
		setProgressAudio();
		setProgressUnDetit();
		mButtonMore = (ImageView) findViewById(R.id.imageButton1_more);
		mButtonVideo = (ImageView) findViewById(R.id.imageButton3_video);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);
		mButtonWorkBook = (ImageView) findViewById(R.id.imageButton6_workbook);
		mUnitdictionary = (ImageView) findViewById(R.id.imageButton7_unitdictionary);

		mUnitdictionary = (ImageView) findViewById(R.id.imageButton7_unitdictionary);

		mButtonMore.setOnClickListener(this);
		mButtonVideo.setOnClickListener(this);
		mButtonBack.setOnClickListener(this);
		mButtonPDF.setOnClickListener(this);
		mButtonWorkBook.setOnClickListener(this);
		mUnitdictionary.setOnClickListener(this);
	}
	/**
	 * Reads the unit's first progress row and, only when its audio flag is 0, writes the row back
	 * with audio set to 1 and the other flags unchanged. mUnitId must parse as an int and the row
	 * must exist, or parseInt or get(0) throws.
	 */
	private void setProgressAudio() {
		List<Progress> values = Progressdatasource.getAllComments(Integer.parseInt(mUnitId));
		Progress mProgress = values.get(0);

		if (mProgress.getAudio() == 0) {
			Progressdatasource.updateTable(Integer.parseInt(mUnitId),	mProgress.getUnitDetail(),	mProgress.getBhashaParichayam(),1,  mProgress.getVideo(), mProgress.getPdf(), mProgress.getWb());

		}
	}
	/**
	 * Sets the unit-detail flag to 1, then counts finished steps out of six: val starts at 1 for
	 * unit detail and gains 1 for each of the other five flags equal to 1. With audio and PDF set
	 * and the rest 0, val is 3 and the bar shows 3 of 6.
	 */
	private void setProgressUnDetit() {
		int val = 0;
		List<Progress> values = Progressdatasource.getAllComments(Integer.parseInt(mUnitId));
		Progress mProgress = values.get(0);

		Progressdatasource.updateTable(Integer.parseInt(mUnitId),1,mProgress.getBhashaParichayam(), mProgress.getAudio(), mProgress.getVideo(), mProgress.getPdf(), mProgress.getWb());
		val++;
		if (mProgress.getBhashaParichayam() == 1) {
			val++;
		}
		if (mProgress.getAudio() == 1) {
			val++;
		}
		if (mProgress.getVideo() == 1) {
			val++;

		}
		if (mProgress.getPdf() == 1) {
			val++;

		}
		if (mProgress.getWb() == 1) {
			val++;

		}
		// Rereads the row so the bar is drawn only once the stored unit-detail flag is 1.
		List<Progress> values1 = Progressdatasource.getAllComments(Integer.parseInt(mUnitId));

		Progress mProgress1 = values1.get(0);
		if (mProgress1.getUnitDetail() == 1) {
			mPrograssBar.progress(val, 6);
		}
	}
	@Override
	public void onClick(View v) {
	
		// Each case leaves for another screen, stopping any player first so audio does not
		// continue. The previous-screen codes saved in AppManager record that the target was
		// reached from AUD.
		switch (v.getId()) {
		case R.id.imageButton5_back:
			Intent intent = new Intent(CopyOfUnitDetailsAudioActivitynew.this, UnitDetails.class);
			// With a player, this path goes through BackActivity, which opens UnitDetails the same
			// way as the lines below.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				finish();
				BackActivity();
				break;
			}

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			break;

		case R.id.imageButton3_video:
			// Video, PDF and workbook need a connection; without one a dismiss-only alert keeps
			// the user on this screen.
			if(cd.isConnectingToInternet()) {
                
				Intent intent1 = new Intent(CopyOfUnitDetailsAudioActivitynew.this, UnitDetailsVideoActivity.class);
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					finish();
				}
				mAppManager.savePrevActivity("VID","AUD");
				mAppManager.saveCurrentUnitName(mUnitName);
				finish();
				startActivity(intent1);
				overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			}else {
				alertmsg("Network connection needed...");
			}
			break;
			
		case R.id.imageButton4_pdf:
            
			if(cd.isConnectingToInternet()) {
				// Here finish runs only inside the player check, so without a player this screen
				// stays below the PDF screen.
				Intent intent2 = new Intent(CopyOfUnitDetailsAudioActivitynew.this, UnitDetailsPdfActivity.class);
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					finish();
				}
				mAppManager.savePrevActivity("PDF","AUD");
				mAppManager.saveCurrentUnitName(mUnitName);
				startActivity(intent2);
				overridePendingTransition(R.anim.fadein,R.anim.fadeout);	
			}else {
				alertmsg("Network connection needed...");
			}
			break;
		
		case R.id.imageButton6_workbook:
			if(cd.isConnectingToInternet()) {
				Intent intent3 = new Intent(CopyOfUnitDetailsAudioActivitynew.this, WorkBookActivity.class);
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					finish();
				}
				mAppManager.savePrevActivity("WB","AUD");
				mAppManager.saveCurrentUnitName(mUnitName);
				finish();
				startActivity(intent3);
				overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			}else {
				alertmsg("Network connection needed...");
			}
			break;

		case R.id.imageButton7_unitdictionary:
			// No connectivity check here; the current dictionary id is saved along with the unit
			// name.
			Intent intent4 = new Intent(CopyOfUnitDetailsAudioActivitynew.this, UnitDictionaryDetailsActivity.class);
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				finish();
			}
			mAppManager.savePrevActivity("DWORD","AUD");
			mAppManager.saveCurrentUnitName(mUnitName);
			mAppManager.saveCurrentDictionaryID(mId);
			finish();
			startActivity(intent4);
			overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			break;
			
		case R.id.imageButton1_more:
			Intent intent5 = new Intent(CopyOfUnitDetailsAudioActivitynew.this, UnitMoreDetailsActivity.class);
			// stop playback before leaving
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				finish();
			}
			mAppManager.savePrevActivity("BP","AUD");
			mAppManager.geturl();
			finish();
			overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			startActivity(intent5);

			break;

		}

	
	}
	/**
	 * Shown from onCreate when offline; OK is the only way out and leads to UnitDetails.
	 */
	private void alertMsg() {
		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(this)							 			 
		 .setCancelable(false)
		 .setMessage("Please Check your network connectivity")
		 .setNegativeButton("OK", new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
				 BackActivity();
			 }
		 })
		 .setIcon(android.R.drawable.ic_dialog_alert)
		 .show();
			
			
	}
	/**
	 * The TextView only carries the text; the dialog shows it as a plain message. OK just
	 * dismisses, unlike alert, which also leaves the screen.
	 */
	private void alertmsg(String responce) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView myMsg = new TextView(this);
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
	/**
	 * Called from InitionalParsing.onPostExecute for each list entry of this unit, with that
	 * entry's link. The entry's caption becomes the header text and the file name, so the track
	 * lives at <unit folder>/<caption>.mp3.
	 */
	private void setData(String mURL) {
		mText_UnitHead.setText(mUnitAudio.getAudio_caption());		
		// Mounted storage uses the app's external files folder for the name in SECONDARY_STORAGE,
		// else the Environment root; either way the folder matches the one setupView checks.
		if(isExternalStorageWritable()){
			String ownedDirectory = "/Android/data/"+getPackageName()+"/files/";
            System.out.println("owned directory=="+ownedDirectory);
            secStore = System.getenv("SECONDARY_STORAGE");
            System.out.println("value of secondary storage twoo==="+secStore);
            File externalval = getExternalCacheDir();
            System.out.println("directory path value one==="+externalval);
            File mdr = getExternalFilesDir(secStore);
            System.out.println("value of internal storage=="+mdr);
			directoryPath=mdr+"/Understand Quran/AUDIO/" + mUnitId;
			Toast.makeText(getApplicationContext(),"Sd card present",Toast.LENGTH_SHORT).show();
			System.out.println("directory path value=="+directoryPath);
		}else{
			directoryPath = Environment.getExternalStorageDirectory().getPath()+ "/Understand Quran/AUDIO/" + mUnitId;
		}
		
		File file = new File(directoryPath);
		// An existing folder is taken to hold the track already: the player opens
		// <folder>/<caption>.mp3 and only the seek bar range is set. directoryPath stays the
		// folder here.
		if (file.exists()) {
			filePath = directoryPath + "/"	+ mText_UnitHead.getText() + ".mp3";
			if(directoryPath!=null)
				
				mediaPlayer = MediaPlayer.create(this, Uri.parse(filePath));
	        
	        System.out.println("huvhuh=="+mediaPlayer);
	        if(mediaPlayer!=null){
	            finalTime = mediaPlayer.getDuration();
	            duration=(TextView)findViewById(R.id.songDuration);
	            mLin_Progress.setVisibility(View.GONE);
	            seekbar = (SeekBar)findViewById(R.id.seekBar);
	  
	            songName.setText(mText_UnitHead.getText());
	  
	            seekbar.setMax((int) finalTime);
	  
	            seekbar.setClickable(false);
	  
	            finalTime = mediaPlayer.getDuration();
	  
	            songName.setText(mText_UnitHead.getText());
	        }
	
		}else {
			File dir = new File(directoryPath);
			// The download starts only when mkdirs reports the folder created. When creation
			// fails, the branch below moves aside whatever is at that path and creates the folder
			// once more, without downloading.
			if (!dir.exists()) {
			    try {
			        if(dir.mkdirs()){
			        	 boolean success = dir.mkdirs();
			             System.out.println("Directory created");
			             mDownload = new DownloadFileFromURL().execute(mURL);       			
			             if (!success) {
							  System.out.println("Directory is not created");
						        } else {
						            System.out.println("Directory is not created");
						            File test = new File(file.getAbsolutePath()
						                    + System.currentTimeMillis());
						            file.renameTo(test);
						            test.delete();
						            dir.mkdirs();
						        }   
			        } else {
						   System.out.println("Directory is not created");
				            File test = new File(file.getAbsolutePath()
				                    + System.currentTimeMillis());
				            file.renameTo(test);
				            test.delete();
				            dir.mkdirs();
				        }
			       
			    } catch (Exception e) {
			        e.printStackTrace();
			    }
			}
		}
	}
	/**
	 * Lists mount points of writable vold volumes by running the mount command and parsing its
	 * output. Lines containing asec are skipped; from a matching line such as
	 * '/dev/block/vold/179:1 /mnt/extSd vfat rw,...' each token starting with '/' and lacking
	 * 'vold' is added, here /mnt/extSd. If the command fails the set comes back empty; the HashSet
	 * drops duplicates.
	 */
	public static HashSet<String> getExternalMounts() {
	    final HashSet<String> out = new HashSet<String>();
	    String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
	    String s = "";
	    try {
	        final Process process = new ProcessBuilder().command("mount")
	                .redirectErrorStream(true).start();
	        // Waits for the command to exit, then reads its whole output in one pass.
	        process.waitFor();
	        final InputStream is = process.getInputStream();
	        final byte[] buffer = new byte[1024];
	        int read;
	        while ((read = is.read(buffer)) != -1) {
	            s = s + new String(buffer, 0, read);
	            System.out.println("value of string s==="+s);
	        }
	        is.close();
	    } catch (final Exception e) {
	        e.printStackTrace();
	    }
	 
	    // parse output
	    final String[] lines = s.split("\n");
	    for (String line : lines) {
	        if (!line.toLowerCase(Locale.US).contains("asec")) {
	            if (line.matches(reg)) {
	                String[] parts = line.split(" ");
	                for (String part : parts) {
	                    if (part.startsWith("/"))
	                        if (!part.toLowerCase(Locale.US).contains("vold"))
	                            out.add(part);
	                }
	            }
	        }
	    }
	    return out;
	}         
	/**
	 * Downloads the URL passed to execute into <directoryPath>/<header text>.mp3 on a background
	 * thread, then opens the player on the UI thread. doInBackground returns null on success or
	 * the exception text on failure, and onPostExecute branches on that.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

	 	/**
		 * Before starting background thread Show Progress Bar Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		/**
		 * Downloading file in background thread
		 */
		@Override
		protected String doInBackground(String... aurl) {
			int count;

			try {

				// Resolved before connecting, so a caption that points outside the unit folder
				// fails before any network use.
				File outFile = audioFile(directoryPath, mText_UnitHead.getText().toString());
				URL url = new URL(aurl[0]);
				// This connection only supplies the content length; the bytes come through a
				// second request from url.openStream.
				URLConnection conexion = url.openConnection();
				conexion.connect();

				// URLConnection reports -1 when the server sends no length.
				int lenghtOfFile = conexion.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(outFile);
					
				// From here on directoryPath names the track file, which onPostExecute opens on
				// success.
				directoryPath=directoryPath+"/"+mText_UnitHead.getText()+".mp3";
				byte data[] = new byte[1024];

				long total = 0;

				// Percent is total*100/length: after 512 of 2048 bytes it publishes 25. A length
				// of 0 makes the division throw and ends the task as failed; a length of -1 gives
				// negative values.
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					publishProgress(""+(int)((total*100)/lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				return e.toString();
			}
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			Log.d("ANDRO_ASYNC",progress[0]);
			// Relies on pDialog from onCreateDialog, which the showDialog in onPreExecute created
			// before any progress was published.
			pDialog.setProgress(Integer.parseInt(progress[0]));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String error) {
			dismissDialog(progress_bar_type);
			if (error != null) {
				// directoryPath names the track once its file was opened, else the unit folder.
				// Neither is kept, so the next visit downloads the track again.
				File saved = new File(directoryPath);
				if (saved.isFile()) {
					saved.delete();
					saved = saved.getParentFile();
				}
				saved.delete();
				alert("Error in retrieving data.Please Try again later...");
				return;
			}
		
			// On success directoryPath is the saved .mp3 set in doInBackground; the seek bar is
			// bound here and made clickable.
			mediaPlayer=MediaPlayer.create(CopyOfUnitDetailsAudioActivitynew.this,Uri.parse(directoryPath));
			finalTime = mediaPlayer.getDuration();
			mLin_Progress.setVisibility(View.GONE);
			seekbar = (SeekBar)findViewById(R.id.seekBar);
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(true);
			finalTime = mediaPlayer.getDuration();
			System.out.println("mediaplayer getting=="+mediaPlayer);
		}

	}

	/**
	 * Returns <dirPath>/<name>.mp3 after resolving both paths canonically, and throws IOException
	 * when the result is not inside the folder. Folder /a/AUDIO/5 with name 'Unit 5' gives
	 * /a/AUDIO/5/Unit 5.mp3, while '../x' resolves to /a/AUDIO/x.mp3 and is refused.
	 */
	private File audioFile(String dirPath, String name) throws IOException {
		File dir = new File(dirPath).getCanonicalFile();
		File target = new File(dir, name + ".mp3").getCanonicalFile();
		// The separator is appended so a sibling that merely shares the prefix, such as
		// /a/AUDIO/55, is not taken as inside /a/AUDIO/5.
		if (!target.getPath().startsWith(dir.getPath() + File.separator)) {
			throw new IOException("Invalid audio file name: " + name);
		}
		return target;
	}

	/**
	 * The Activity calls this the first time an id is shown; only progress_bar_type builds a
	 * dialog and any other id gets null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading file. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	/**
	 * Set by stop; tells the next play to rebuild the player, since a stopped MediaPlayer cannot
	 * start again without being prepared anew.
	 */
	boolean audioplay = false;
    @SuppressWarnings("deprecation")
    public void play(View view) {
        // No player until the track is downloaded and opened.
        if (mediaPlayer == null) return;
        // One refresh loop at a time: the one started by an earlier play goes.
        durationHandler.removeCallbacks(updateSeekBarTime);
        
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        
        // Only after stop: the player is reset and released, and a new one is opened on
        // directoryPath, which must name the track file at this point.
        if(audioplay){
            System.out.println("hhchchhchh");
            audioplay = false;
            try {
				mediaPlayer.reset();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			}
            mediaPlayer.release();
            mediaPlayer =MediaPlayer.create(this, Uri.parse(directoryPath));
             try {
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
        // Also resumes after pause, since pause leaves audioplay unchanged. The seek bar must
        // already be bound.
        mediaPlayer.start();
        timeElapsed = mediaPlayer.getCurrentPosition();
        seekbar.setProgress((int) timeElapsed);
        durationHandler.postDelayed(updateSeekBarTime, 100);
        
        
    }

    /**
     * Leaves the refresh loop running; the next play removes it before posting a new one.
     */
    public void stop(View view) {
    	if (mediaPlayer == null) return;
    	audioplay = true;
        mediaPlayer.stop();
        pause.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);

    }

    /**
     * Unlike play and stop, there is no null check, so a player must exist. A later play resumes
     * from the paused position.
     */
    public void pause(View view) {

       
        mediaPlayer.pause();
    	pause.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);

    }

    // handler to change seekBarTime  
    private Runnable updateSeekBarTime = new Runnable() {
        // Reposts itself every 100 ms with no end condition, keeping timeElapsed and the seek bar
        // current; only removeCallbacks in play or onDestroy ends it. It reads mediaPlayer, so it
        // must be removed before the player is released.
        public void run() {
            //get current position  
            timeElapsed = mediaPlayer.getCurrentPosition();
            //set seekbar progress  
            seekbar.setProgress((int) timeElapsed);
            //set time remaing  
            double timeRemaining = finalTime - timeElapsed;
            //repeat yourself that again in 100 miliseconds  
            durationHandler.postDelayed(this, 100);

        }
    };
/**
 * Moves 2000 ms ahead only when that stays within the track: at 5000 of 11000 ms it seeks to 7000,
 * at 10000 it does nothing. timeElapsed is the value the refresh loop last read.
 */
public void forward(View view) {
    	
        //check if we can go forward at forwardTime seconds before song endes
    	if ((timeElapsed + forwardTime) <= finalTime) {
    		timeElapsed = timeElapsed + forwardTime;

    		//seek to the exact second of the track
    		mediaPlayer.seekTo((int) timeElapsed);
    	}
    }
     
    /**
     * Moves 2000 ms back only when the result stays above zero: from 5000 it seeks to 3000, while
     * from 2000 or less it stays put.
     */
    public void rewind(View view) {
    	
    	if ((timeElapsed - backwardTime) > 0) {
    		timeElapsed = timeElapsed - backwardTime;
            mediaPlayer.seekTo((int) timeElapsed);
    	}
    }

	/* Checks if external storage is mounted read-only */
	private static boolean isExternalStorageReadOnly() {
	    String extStorageState = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
	        return true;
	    }
	    return false;
	}

	/* Checks if external storage is mounted */
	private static boolean isExternalStorageAvailable() {
	    String extStorageState = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
	        return true;
	    }
	    return false;
	}
	/**
	 * True only in the MEDIA_MOUNTED state, the same test as isExternalStorageAvailable; read-only
	 * media returns false.
	 */
	public boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}
	/**
	 * Starts InitionalParsing when online. Offline, it shows an alert and at once finishes and
	 * opens UnitDetails.
	 */
	public void parseData(){
		ConnectionDetector cd=new ConnectionDetector(this);
		if(cd.isConnectingToInternet()) {
 				mInitionalParsing = new InitionalParsing();
 				mInitionalParsing.execute("");
		}else {
			alert("No Internet connection available...");

			intent = new Intent(this, UnitDetails.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein,R.anim.fadeout);
		}
	}
	/*-------------- PARSING THE UNIT AUDIO LIST ---------------*/
	private void parsingOffer() {
		// Runs on InitionalParsing's worker thread. Fetches the audio list for mUnitId as XML and
		// parses it with LoadUnitAudioXMLHandler; the result is read from the handler only after
		// parse returns.
		mUnitAudioList = new ArrayList<UnitAudio>();

		try {

			// Called to relax StrictMode on this thread; the parser built below is a new local one
			// that shadows the fields initParse fills.
			initParse();

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// do not resolve external entities from the downloaded XML
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}

			mLoadUnitAudioXMLHandler = new LoadUnitAudioXMLHandler();
			xr.setContentHandler(mLoadUnitAudioXMLHandler);

			URL _url_unit = new URL(mURL_unitAudio_list+mUnitId);
			// try-with-resources closes the stream whether or not the parse succeeds.
			try (InputStream in = _url_unit.openStream()) {
				xr.parse(new InputSource(in));
			}

			// Assigned only after a full parse. On any failure the static list stays empty, as
			// this fetch began it.
			mUnitAudioList = mLoadUnitAudioXMLHandler.getUnitAudioList();

		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);

		} catch (SAXException se) {
			Log.e("SAX XML", "Sax error", se);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*--------------- INITILIZING PARSING ---------------*/
	private void initParse() {

		// On API levels above 9, permits every operation, network included, on the calling thread,
		// then fills the spf, sp and xr fields. Parser setup errors are only logged.
		try {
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
		} catch (SAXException se) {
			Log.e("SAX XML", "sax error", se);
		}
	}

	/*---------------- INITIAL PARSING ------------------*/
	class InitionalParsing extends AsyncTask<String, String, String> {

		/**
		 * Shows the progress layout, runs parsingOffer off the UI thread, then on the UI thread
		 * hands each matching entry to setData or reports an empty list.
		 */
		@Override
		protected void onPreExecute() {
			mLin_Progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			// Any exception is dropped; a failure shows only as an empty mUnitAudioList.
			try {
				parsingOffer();

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			mLin_Progress.setVisibility(View.GONE);
			// progDailog must have been shown by setupView before parseData started this task.
			progDailog.dismiss();
		
			// An empty list, from a failed fetch or a reply with no entries, shows an alert whose
			// OK leaves for UnitDetails.
			if(mUnitAudioList.size() == 0 ){
			alert("Error in retrieving data.Please Try again later...");

			}else {
				for (int i = 0; i < mUnitAudioList.size(); i++){
					mUnitAudio = mUnitAudioList.get(i);
					// Only entries whose unit id equals mUnitId are used. Each match calls setData.
					if (mUnitAudio.getUnitId().equals(mUnitId)) {
						setData(mUnitAudio.getAudio_link());
					}
				}

			}
			super.onPostExecute(result);
		}

	}
	/**
	 * Finishes this screen and opens UnitDetails with the fade transition; the back button, the
	 * offline dialog, alert and onKeyDown all use it.
	 */
	private void BackActivity(){
		intent = new Intent(CopyOfUnitDetailsAudioActivitynew.this,UnitDetails.class);
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.fadein,R.anim.fadeout);
	}
	/**
	 * Same dialog as alertmsg, but OK also leaves for UnitDetails; used when the fetch or download
	 * fails.
	 */
	private void alert(String responce) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView myMsg = new TextView(this);
		 myMsg.setText(responce);
		 myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		
		builder.setMessage(myMsg.getText().toString())
		       .setCancelable(false)
		       .setNeutralButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.dismiss();
		                BackActivity();
		           }
		       });
		
		AlertDialog alert = builder.create();
		
		alert.show();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the first menu item on this screen.
		menu.getItem(0).setVisible(false);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Leaving through the menu does not stop the player here; it is released in onDestroy.
		if (id == R.id.action_dictionary) {
			intent = new Intent(this, UnitDictionaryActivity.class);
			mAppManager.savePrevActivity("DWORD","AUD");
			mAppManager.saveCurrentUnitName(mUnitName);
			finish();
			startActivity(intent);
			return true;
		}
		else if (id == R.id.action_home) {

			finish();
			startActivity(new Intent(getApplicationContext(), HomeNew.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_HOME){

			if(mediaPlayer!=null){
				mediaPlayer.stop();

				finish();
				BackActivity();

			}

		}
		// Back stops any player and replaces this screen with UnitDetails. Every path returns
		// false, so no key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(mediaPlayer!=null){
				mediaPlayer.stop();

				finish();
				BackActivity();
				return false;
			}
			BackActivity();
			finish();
		}
		return false;
	}
	public void finishActivity(){
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	// Leaving the screen ends the seek bar refresh, the player, and a fetch or download still
	// running, which would otherwise report to a screen that is gone.
	@Override
	protected void onDestroy() {
		// Removed before the release so the refresh loop cannot read a released player.
		durationHandler.removeCallbacks(updateSeekBarTime);
		if (mediaPlayer != null) mediaPlayer.release();
		if (Progressdatasource != null) Progressdatasource.close();
		if (mInitionalParsing != null) mInitionalParsing.cancel(true);
		if (mDownload != null) mDownload.cancel(true);
		super.onDestroy();
	}
}
