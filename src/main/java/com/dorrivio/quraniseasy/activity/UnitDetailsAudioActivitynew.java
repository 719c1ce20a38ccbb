/*
 * Shows one unit's audio track with play, pause, stop, seek and buttons to the unit's other
 * screens. On create it reads the current unit from AppManager and, when online, looks for the
 * unit's folder on external storage. A folder with files is opened directly in a MediaPlayer. A
 * missing folder starts a background XML fetch of audio links, then a download of the matching
 * link into that folder, and the player is built when the download ends. directoryPath is shared
 * state: it starts as the folder path and becomes the track path once a file is found or being
 * written. Opening the screen also sets the unit's audio and detail progress flags and redraws the
 * progress bar.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class UnitDetailsAudioActivitynew extends BaseActivity implements View.OnClickListener {

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	public TextView duration;
	/**
	 * Both are milliseconds from MediaPlayer: finalTime is the track length, and timeElapsed is
	 * the last position read by the refresh loop or moved by forward and rewind.
	 */
	private double timeElapsed = 0, finalTime = 0;
	String secStore;
	private ImageView mButtonPDF, mButtonVideo, mButtonWorkBook, mUnitdictionary, mButtonMore, mButtonBack, media_pauseon;

	/**
	 * Step used by forward and rewind, in the milliseconds that MediaPlayer.seekTo takes.
	 */
	private int forwardTime = 2000; // 2000 milliseconds
	private int backwardTime = 2000; // 2000 milliseconds
	/**
	 * Created on the UI thread with the activity, so the refresh runnable posted to it runs there
	 * and may update the seek bar.
	 */
	private Handler durationHandler = new Handler();
	private SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	SAXParserFactory spf;
	SAXParser sp;
	Intent intent;
	XMLReader xr;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private LinearLayout mLin_Progress;
	private TextView mText_UnitHead;
	String mUnitName;
	private String mFrom;
	private LoadUnitAudioXMLHandler mLoadUnitAudioXMLHandler;
	/**
	 * Static, so the last fetched list is shared by every instance of this screen; parsingOffer
	 * swaps in a fresh list before each fetch.
	 */
	private static List<UnitAudio> mUnitAudioList = new ArrayList<UnitAudio>();
	private UnitAudio mUnitAudio;
	private ProgressDialog progDailog;
	private AppManager mAppManager;
	String mUnitId, mId;
	public TextView songName;
	private ProgressDialog pDialog;
	/**
	 * Same value as DIALOG_DOWNLOAD_PROGRESS; onCreateDialog, showDialog and dismissDialog all use
	 * this id for the download dialog.
	 */
	public static final int progress_bar_type = 0;
	public boolean check = true;
	ImageButton pause, play;
	private InitionalParsing mInitionalParsing;
	private AsyncTask<String, String, String> mDownload;
	private PrograssBar mPrograssBar;
	ConnectionDetector nc;
	int length;
	public Unit unit;
	private List<Unit> unitData = new ArrayList<Unit>();
	private List<Sentence> unitSentence = new ArrayList<Sentence>();
	private List<ArrayList<Word>> unitWord = new ArrayList<ArrayList<Word>>();
	private List<SentenceAndWord> unitAllWord = new ArrayList<SentenceAndWord>();
	private String mURL_unitDetMore;
	Sentence mSentence;
	Typeface tf, tf1;
	private ListView listView;
	private CustomListAudioAdapter adapter;
	private WebView web;
	/**
	 * The unit id is appended in parsingOffer, so unit "12" is requested from this base followed
	 * by "12".
	 */
	private String mURL_unitAudio_list = "http://lms.example/mobile/api/units/audiolink/";
	private String filePath = null;
	private ProgressDataSource Progressdatasource;
	String directoryPathrtt;
	/**
	 * Starts as the unit folder and is overwritten with a file path by setupView and by the
	 * download, so the player, play() and the failure cleanup read whichever value was set last.
	 */
	String directoryPath;
	Integer value;
	LinearLayout linearlist;
	LinearLayout linearmusic;
	String sdkVersion;
	ConnectionDetector cd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units_audio);

		mAppManager = AppManager.getInstance(this);

		// nc is checked in onCreate and cd in onClick; both wrap this same context.
		nc = new ConnectionDetector(this);
		cd = new ConnectionDetector(this);

		// The unit comes from AppManager, not from this intent, whose return value is not kept.
		getIntent();
		mUnitId = mAppManager.getCurrentUnitID();
		mId = mAppManager.getCurrentDictionaryID();
		mUnitName = mAppManager.getCurrentUnitName();
		mFrom = mAppManager.getPrevActivity("AUD");
		mAppManager.saveDrawerActivity("AUD");

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		set(navMenuTitles, navMenuIcons);
		String fontPath = "fonts/me_quran.ttf";
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		String fontpath1="fonts/Meera.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.titleview, null);
		((TextView) v.findViewById(R.id.title)).setText(getResources().getString(R.string.unitnew) + " " + mUnitName);
		((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
		((TextView) v.findViewById(R.id.title)).setTextSize(25);
		getSupportActionBar().setCustomView(v);

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));

		play = (ImageButton) findViewById(R.id.media_play);
		pause = (ImageButton) findViewById(R.id.media_pause);
		sdkVersion = Build.VERSION.RELEASE;
		System.out.println("sdk version number==" + sdkVersion);

		// Offline, setupView is never reached, so only this alert appears and its OK leads back to
		// UnitDetails, even when the track is already on disk.
		if (nc.isConnectingToInternet() == false) {

			alertMsg();
		} else {
			setupView();
		}

	}

	private void setupView() {

		mPrograssBar = (PrograssBar) findViewById(R.id.progbar);
		mText_UnitHead = (TextView) findViewById(R.id.text_unithead);
		mLin_Progress = (LinearLayout) findViewById(R.id.progressbar);
		mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
		mText_UnitHead.setText("Audio List");
		mText_UnitHead.setTextSize(18);

		// For unit "12" this is the external storage root plus "/Understand Quran/AUDIO/12".
		directoryPath = Environment.getExternalStorageDirectory() + "/Understand Quran/AUDIO/" + mUnitId;
		final File f = new File(directoryPath);

		if (f.isDirectory()) {
			final File[] contents = f.listFiles();
			// A folder that exists but is empty neither opens a player nor starts a fetch; only
			// the progress and button setup below runs.
			if (contents != null && contents.length != 0) {
				final File[] list = f.listFiles();
				// Each file name is appended to the path; with one file "a.mp3" it becomes the
				// folder plus "/a.mp3", which the player opens below.
				for (int i = 0; i < list.length; i++) {
					directoryPath += "/" + list[i].getName();
				}

				// A player is created only if none exists yet; a null result from
				// MediaPlayer.create leaves the seek bar unset.
				if (mediaPlayer == null) {
					if (directoryPath != null) mediaPlayer = MediaPlayer.create(this, Uri.parse(directoryPath));
				}
				System.out.println("huvhuh==" + mediaPlayer);
				if (mediaPlayer != null) {
					if (!mediaPlayer.isPlaying()) {
						finalTime = mediaPlayer.getDuration();
						mLin_Progress.setVisibility(View.GONE);
						seekbar = (SeekBar) findViewById(R.id.seekBar);

						seekbar.setMax((int) finalTime);
						seekbar.setClickable(true);
						finalTime = mediaPlayer.getDuration();

					}

				}
				// A newly created player is not playing, so this shows the play button and hides
				// pause.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					play.setVisibility(View.GONE);
					pause.setVisibility(View.VISIBLE);

				} else {
					play.setVisibility(View.VISIBLE);
					pause.setVisibility(View.GONE);
				}

			}

		} else {

			// Not cancelable; InitionalParsing.onPostExecute dismisses it once the fetch ends.
			progDailog = ProgressDialog.show(UnitDetailsAudioActivitynew.this, "Loading", "Please wait...", true);
			progDailog.setCancelable(false);
			parseData();
		}

		mLin_Progress.setVisibility(View.GONE);
		// Opened before the two progress updates that read and write it; onDestroy closes it.
		Progressdatasource = new ProgressDataSource(this);
		Progressdatasource.open();
		mPrograssBar.setTaskActivity(this);
		// The audio flag is written first, so the detail count that follows reads a row that
		// already has it set.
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

	private void setProgressAudio() {
		// Needs a progress row for this unit: an empty result makes get(0) throw, and a
		// non-numeric unit id makes parseInt throw.
		Progress mProgress = Progressdatasource.getAllComments(Integer.parseInt(mUnitId)).get(0);

		// Writes only when the flag is unset, copying the other five columns from the row just
		// read.
		if (mProgress.getAudio() == 0) {
			Progressdatasource.updateTable(Integer.parseInt(mUnitId), mProgress.getUnitDetail(), mProgress.getBhashaParichayam(), 1,
					mProgress.getVideo(), mProgress.getPdf(), mProgress.getWb());
		}
	}

	private void setProgressUnDetit() {

		List<Progress> values = Progressdatasource.getAllComments(Integer.parseInt(mUnitId));

		Progress mProgress = values.get(0);
		int val = 0;

		// Sets the unit-detail column to 1 and copies the rest, so val starts by counting that
		// flag.
		Progressdatasource.updateTable(Integer.parseInt(mUnitId), 1, mProgress.getBhashaParichayam(), mProgress.getAudio(), mProgress.getVideo(),
				mProgress.getPdf(), mProgress.getWb());
		val++;

		// Each set flag adds one; with bhasha 0, audio 1, video 0, pdf 1 and wb 0, val ends at 3
		// and the bar shows 3 of 6.
		if (mProgress.getBhashaParichayam() == 1)
			val++;
		if (mProgress.getAudio() == 1)
			val++;
		if (mProgress.getVideo() == 1)
			val++;
		if (mProgress.getPdf() == 1)
			val++;
		if (mProgress.getWb() == 1)
			val++;
		// Reads the row again so the bar is drawn only when the detail flag has been stored.
		Progress mProgress1 = Progressdatasource.getAllComments(Integer.parseInt(mUnitId)).get(0);

		if (mProgress1.getUnitDetail() == 1) mPrograssBar.progress(val, 6);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.imageButton5_back:

				// Built on every back press but used only when no player exists; with a player,
				// BackActivity opens UnitDetails instead.
				Intent intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDetails.class);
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

				// Video, PDF and workbook need a connection; the dictionary and more buttons below
				// do not check.
				if (cd.isConnectingToInternet()) {
					intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDetailsVideoActivity.class);
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						finish();
					}
					mAppManager.savePrevActivity("VID", "AUD");
					mAppManager.saveCurrentUnitName(mUnitName);

					finish();
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

				} else {
					alertmsg("Network connection needed...");
				}
				break;

			case R.id.imageButton4_pdf:
				if (cd.isConnectingToInternet()) {
					intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDetailsPdfActivity.class);
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						finish();
					}
					mAppManager.savePrevActivity("PDF", "AUD");
					mAppManager.saveCurrentUnitName(mUnitName);

					// In this branch finish runs only when a player exists, so without one this
					// screen stays beneath the PDF screen.
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				} else {
					alertmsg("Network connection needed...");
				}

				break;

			case R.id.imageButton6_workbook:
				if (cd.isConnectingToInternet()) {
					intent = new Intent(UnitDetailsAudioActivitynew.this, WorkBookActivity.class);
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						finish();
					}
					mAppManager.savePrevActivity("WB", "AUD");
					mAppManager.saveCurrentUnitName(mUnitName);

					finish();
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				} else {
					alertmsg("Network connection needed...");

				}
				break;

			case R.id.imageButton7_unitdictionary:
				// Also stores the dictionary id read in onCreate so the dictionary screen opens on
				// it.
				intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDictionaryDetailsActivity.class);
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					finish();
				}
				mAppManager.savePrevActivity("DWORD", "AUD");
				mAppManager.saveCurrentUnitName(mUnitName);
				mAppManager.saveCurrentDictionaryID(mId);

				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

				break;

			case R.id.imageButton1_more:

				intent = new Intent(this, UnitMoreDetailsActivity.class);
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					finish();
				}
				mAppManager.savePrevActivity("BP", "AUD");
				mAppManager.geturl();

				finish();

				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);
				break;

			default:
				break;
		}

	}

	private void alertMsg() {
		// Not cancelable, so OK, which goes back to UnitDetails, is the only way to close it.
		new AlertDialog.Builder(UnitDetailsAudioActivitynew.this).setCancelable(false).setMessage("Please Check your network connectivity").setNegativeButton("OK",

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				BackActivity();

			}
		}).setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	/**
	 * Unlike alert, OK here only closes the dialog and leaves the user on this screen.
	 */
	private void alertmsg(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UnitDetailsAudioActivitynew.this);
		// Only the text of this view reaches the dialog, through setMessage.
		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString()).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(android.content.DialogInterface dialog, int id) {
				dialog.dismiss();

			}

		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * mURL is the audio link for this unit; the caption becomes both the heading and the track's
	 * file name.
	 */
	private void setData(String mURL) {

		mText_UnitHead.setText(mUnitAudio.getAudio_caption());

		if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
			directoryPath = Environment.getExternalStorageDirectory().getPath() + "/Understand Quran/AUDIO/" + mUnitId;
		} else {
			directoryPath = Environment.getExternalStorageDirectory().getPath() + "/Understand Quran/AUDIO/" + mUnitId;
		}

		final File file = new File(directoryPath);
		// An existing folder means the track was downloaded before, so it is opened, not fetched.
		if (file.exists()) {

			// A caption "Lesson 1" gives the folder plus "/Lesson 1.mp3".
			filePath = directoryPath + "/" + mText_UnitHead.getText() + ".mp3";
			if (directoryPath != null) {

				mediaPlayer = MediaPlayer.create(this, Uri.parse(filePath));
			}
			System.out.println("huvhuh==" + mediaPlayer);
			// MediaPlayer.create returns null when the file cannot be opened, and then the seek
			// bar and labels are left as they were.
			if (mediaPlayer != null) {
				finalTime = mediaPlayer.getDuration();
				duration = (TextView) findViewById(R.id.songDuration);
				mLin_Progress.setVisibility(View.GONE);
				seekbar = (SeekBar) findViewById(R.id.seekBar);
				songName.setText(mText_UnitHead.getText());
				seekbar.setMax((int) finalTime);
				seekbar.setClickable(false);
				finalTime = mediaPlayer.getDuration();
				songName.setText(mText_UnitHead.getText());
			}

		} else {
			// The folder is missing, so the download starts only when the mkdirs call below
			// creates it.
			final File dir = new File(directoryPath);
			if (dir.exists() == false) {
				try {

					if (dir.mkdirs()) {
						boolean success = dir.mkdirs();

						System.out.println("Directory created");

						// Kept in mDownload so onDestroy can cancel it.
						mDownload = new DownloadFileFromURL().execute(mURL);
						if (!success) {
							System.out.println("Directory is not created");
						} else {

							System.out.println("Directory is not created");
							File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
							file.renameTo(to);
							to.delete();
							dir.mkdirs();
						}
					} else {
						// When the folder cannot be created, no download starts and no message is
						// shown.
						System.out.println("Directory is not created");
						final File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
						file.renameTo(to);
						to.delete();
						dir.mkdirs();

				}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}

	/**
	 * Runs the mount command and returns the mount points of read-write vold volumes with a FAT,
	 * NTFS, exFAT or ext file system, leaving out asec mounts.
	 */
	public static HashSet<String> getExternalMounts() {
		final HashSet<String> out = new HashSet<String>();
		// Case-insensitive: the line must mention vold, then one of these file system names, then
		// rw.
		String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
		String s = "";
		try {
			final Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
			// Waits for mount to exit before reading, so the whole output is read in one pass.
			process.waitFor();
			final InputStream is = process.getInputStream();
			final byte[] buffer = new byte[1024];
			int read;
			while ((read = is.read(buffer)) != -1) {
				// Chunks are joined in order in the platform default charset.
				s = s + new String(buffer, 0, read);
				System.out.println("value of string s===" + s);
			}
			is.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// parse output
		final String[] lines = s.split("\n");
		// If the command failed, s is empty or partial, and the result holds only what was parsed,
		// possibly nothing.
		for (final String line : lines) {
			if (!line.toLowerCase(Locale.US).contains("asec")) {
				if (line.matches(reg)) {
					// For a line "/dev/block/vold/x /mnt/extsd vfat rw", the first token contains
					// vold and is dropped, and "/mnt/extsd" is added.
					String[] parts = line.split(" ");
					for (final String part : parts) {
						if (part.startsWith("/"))
							if (!part.toLowerCase(Locale.US).contains("vold")) out.add(part);
					}
				}
			}
		}
		return out;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case progress_bar_type:
				pDialog = new ProgressDialog(UnitDetailsAudioActivitynew.this);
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
	 * Downloads the unit's track into its folder under the current caption, reporting percent
	 * progress and building the player when done.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;
			try {
				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				// This is -1 when the server sends no length, and a length of 0 makes the percent
				// division below throw, which ends as a failure.
				int lenghtOfFile = conexion.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				// The canonical check rejects a caption that leaves the folder; "../x" resolves
				// outside basePath and raises IOException.
				String targetPath = directoryPath + "/" + mText_UnitHead.getText() + ".mp3";
				String basePath = new File(directoryPath).getCanonicalPath();
				if (!new File(targetPath).getCanonicalPath().startsWith(basePath + File.separator)) {
					throw new IOException("Invalid audio file name");
				}

				// A second request fetches the body; the first connection only supplied the
				// length.
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(targetPath);
				// Set before any bytes are written, so a failure part way lets onPostExecute
				// delete the partial file.
				directoryPath = targetPath;

				byte data[] = new byte[1024];

				long total = 0;

				// total is a long, so total * 100 does not overflow on large files; 256 KB of a 1
				// MB file publishes "25".
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....

					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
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

		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			// Each string is the integer percent published above, so parseInt reads it back.
			pDialog.setProgress(Integer.parseInt(progress[0]));
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		}

		@Override
		protected void onPostExecute(String error) {
			// dismiss the dialog after the file was downloaded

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
			// directoryPath now names the finished file, so the player opens the track just
			// written.
			mediaPlayer = MediaPlayer.create(UnitDetailsAudioActivitynew.this, Uri.parse(directoryPath));
			finalTime = mediaPlayer.getDuration();
			mLin_Progress.setVisibility(View.GONE);
			seekbar = (SeekBar) findViewById(R.id.seekBar);
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(true);
			finalTime = mediaPlayer.getDuration();
			System.out.println("mediaplayer getting==" + mediaPlayer);

		}

	}

	public void play(View view) {
		// No player until the track is downloaded and opened.
		if (mediaPlayer == null) return;
		// One refresh loop at a time: the one started by an earlier play goes.
		durationHandler.removeCallbacks(updateSeekBarTime);

		play.setVisibility(View.GONE);
		pause.setVisibility(View.VISIBLE);

		// After stop() the player cannot simply start again, so it is released and rebuilt from
		// directoryPath.
		if (audioplay) {
			System.out.println("hhchchhchh");
			audioplay = false;
			try {
				mediaPlayer.reset();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, Uri.parse(directoryPath));
			try {
				// MediaPlayer.create returns an already prepared player, so this call raises
				// IllegalStateException, which is caught and printed.
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mediaPlayer.start();
			// The position is read straight away so the seek bar moves before the first refresh
			// runs.
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);
		} else {

			// Resumes from the paused position, or starts from the beginning on the first press.
			mediaPlayer.start();
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);

		}

	}

	/**
	 * True from a stop() until the next play(), which then rebuilds the player.
	 */
	boolean audioplay = false;

	public void stop(View view) {
		if (mediaPlayer == null) return;
		audioplay = true;
		mediaPlayer.stop();
		pause.setVisibility(View.GONE);
		play.setVisibility(View.VISIBLE);

	}

	/**
	 * Keeps the position, so the next play() takes the resume branch.
	 */
	public void pause(View view) {

		mediaPlayer.pause();
		pause.setVisibility(View.GONE);
		play.setVisibility(View.VISIBLE);
	}

	public void forward(View view) {

		// Moves only if the step stays within the track: at 9000 of 10000 a 2000 step would reach
		// 11000, so nothing happens.
		if ((timeElapsed + forwardTime) <= finalTime) {
			timeElapsed = timeElapsed + forwardTime;
			mediaPlayer.seekTo((int) timeElapsed);
		}

	}

	public void rewind(View view) {

		// Needs a result above zero: from 1500 or exactly 2000 nothing happens, and from 5000 it
		// seeks to 3000.
		if ((timeElapsed - backwardTime) > 0) {
			timeElapsed = timeElapsed - backwardTime;
			mediaPlayer.seekTo((int) timeElapsed);
		}

	}

	/**
	 * Reads the position into timeElapsed and the seek bar, then reposts itself every 100 ms until
	 * play() or onDestroy removes it.
	 */
	private Runnable updateSeekBarTime = new Runnable() {

		public void run() {

			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			double timeRemaining = finalTime - timeElapsed;

			durationHandler.postDelayed(this, 100);
		}
	};

	/**
	 * True only in the mounted read-only state.
	 */
	private static boolean isExternalStorageReadOnly() {
		final String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
			return true;
		}
		return false;
	}

	private static boolean isExternalStorageAvailable() {
		final String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			return true;
		}
		return false;
	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks the connection again before fetching; offline, an alert is shown and the screen goes
	 * straight back to UnitDetails.
	 */
	public void parseData() {
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			mInitionalParsing = new InitionalParsing();
			mInitionalParsing.execute("");
		} else {
			alert("No Internet connection available...");
			intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDetails.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}

	}

	/**
	 * Fetches the audio list off the UI thread, then hands the link for this unit to setData.
	 */
	class InitionalParsing extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			mLin_Progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// Errors are logged inside parsingOffer and anything else is swallowed, so success
				// is judged only by the list's size.
				parsingOffer();

			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			mLin_Progress.setVisibility(View.GONE);
			// This dialog was shown in setupView just before parseData started this task.
			progDailog.dismiss();

			// Only the entry whose unit id equals mUnitId is loaded.
			if (mUnitAudioList.size() == 0) {
				alert("Error in retrieving data.Please Try again later...");
			} else {

				// Each matching entry calls setData, which sets the heading and may start a
				// download.
				for (int i = 0; i < mUnitAudioList.size(); i++) {
					mUnitAudio = mUnitAudioList.get(i);

					if (mUnitAudio.getUnitId().equals(mUnitId)) {
						setData(mUnitAudio.getAudio_link());
					}
				}

			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Any parse or network error is only logged, leaving mUnitAudioList empty.
	 */
	private void parsingOffer() {
		// Reset first, so a failed fetch leaves an empty list rather than the previous unit's
		// entries.
		mUnitAudioList = new ArrayList<UnitAudio>();
		try {
			// Runs on the background thread, so its StrictMode change applies to that thread; the
			// parser used below is a separate local one.
			initParse();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			mLoadUnitAudioXMLHandler = new LoadUnitAudioXMLHandler();
			xr.setContentHandler(mLoadUnitAudioXMLHandler);
			URL _url_unit = new URL(mURL_unitAudio_list + mUnitId);
			// The try-with-resources closes the stream even when parsing throws.
			try (InputStream in = _url_unit.openStream()) {
				xr.parse(new InputSource(in));
			}
			mUnitAudioList = mLoadUnitAudioXMLHandler.getUnitAudioList();

		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);
		} catch (org.xml.sax.SAXException se) {
			Log.e("SAX XML", "Sax error", se);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initParse() {
		try {

			// Allows every operation on the calling thread for API levels above 9.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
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

	/**
	 * Finishes this screen and opens UnitDetails with the fade transition.
	 */
	private void BackActivity() {
		intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDetails.class);
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/**
	 * Used for fetch and download failures; unlike alertmsg, OK also leaves for UnitDetails.
	 */
	private void alert(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UnitDetailsAudioActivitynew.this);
		TextView myMsg = new TextView(this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setMessage(myMsg.getText().toString()).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(android.content.DialogInterface dialog, int id) {
				dialog.dismiss();

				BackActivity();

			}

		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the first item of the main menu on this screen.
		menu.getItem(0).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Dictionary and home are handled here and return true; any other item goes to the
		// superclass.
		int id = item.getItemId();
		if (id == R.id.action_dictionary) {

			intent = new Intent(UnitDetailsAudioActivitynew.this, UnitDictionaryActivity.class);
			mAppManager.savePrevActivity("DWORD", "AUD");
			mAppManager.saveCurrentUnitName(mUnitName);

			finish();
			startActivity(intent);
		} else if (id == R.id.action_home) {
			finish();
			startActivity(new Intent(getApplicationContext(), HomeNew.class));
		} else
			return super.onOptionsItemSelected(item);

		return true;
	}

	/**
	 * Always returns false, after stopping any player and going back to UnitDetails for the back
	 * key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				finish();
				BackActivity();

			}

		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mediaPlayer != null) {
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

	/**
	 * Public wrapper so other objects holding this activity can close it.
	 */
	public void finishActivity() {

		this.finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	// Leaving the screen ends the seek bar refresh, the player, and a fetch or download still
	// running, which would otherwise report to a screen that is gone.
	@Override
	protected void onDestroy() {
		durationHandler.removeCallbacks(updateSeekBarTime);
		if (mediaPlayer != null) mediaPlayer.release();
		if (Progressdatasource != null) Progressdatasource.close();
		if (mInitionalParsing != null) mInitionalParsing.cancel(true);
		if (mDownload != null) mDownload.cancel(true);
		super.onDestroy();
	}


}
