/*
 * Lists the current unit's documents, downloaded as XML from the content server for the unit id
 * that AppManager holds. It also marks the unit's PDF and detail parts as visited in the Progress
 * table. onCreate sets up the drawer, title and data source, then setupView starts the download,
 * writes the progress flags and draws the progress bar. InitionalParsing fills mUnitPdfList off
 * the main thread, then shows the list or an alert. A tap saves the document's URL for
 * WebviewMedia. Back, or the OK of any alert, finishes and starts the screen stored for "PDF".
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
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Progress;
import com.dorrivio.quraniseasy.activity.array_list.UnitPdf;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.parse.LoadUnitPdfXMLHandler;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.CustomListPdfAdapter;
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
 * Description: lists the current unit's documents fetched from the content server; a tap shows
 * one in WebviewMedia.
 */
public class UnitDetailsPdfActivity extends BaseActivity {

	private AppManager mAppManager;
	String mUnitId;
	private TextView mText_UnitHead;

	private UnitPdf mUnitPdf;
	/**
	 * Starts empty, so a download that fails or finds nothing leaves size 0, and onPostExecute
	 * shows the alert instead of the list.
	 */
	private List<UnitPdf> mUnitPdfList = new ArrayList<UnitPdf>();
	private CustomListPdfAdapter adapter;
	private ListView listView;
	private String mURL_unitPdf_list = "http://lms.example/mobile/api/units/pdflink/";

	private LoadUnitPdfXMLHandler mLoadUnitPdfXMLHandler;
	private String mFrom;
	Intent intent;

	private InitionalParsing mInitionalParsing;

	String mUnitName;
	private ProgressDataSource Progressdatasource;

	private PrograssBar mPrograssBar;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	Typeface tf1;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units_pdf);

		mAppManager = AppManager.getInstance(this);
		mUnitName = mAppManager.getCurrentUnitName();
		mFrom = mAppManager.getPrevActivity("PDF");
		mAppManager.saveDrawerActivity("PDF");

		// Held as a string, and both progress methods pass it to Integer.parseInt, so it must be a
		// decimal number or they throw NumberFormatException.
		mUnitId = mAppManager.getCurrentUnitID();
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		set(navMenuTitles, navMenuIcons);

		String fontpath1 ="fonts/Meera.ttf";
		tf1 = Typeface.createFromAsset(getAssets(), fontpath1);

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(UnitDetailsPdfActivity.this).inflate(R.layout.titleview, null);
		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.unitnew) + " " + mUnitName);
		title.setTypeface(tf1);

		title.setTextSize(25);

		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));

		Progressdatasource=new ProgressDataSource(this);
		// Opened here and closed in onDestroy; the progress methods called from setupView need it
		// open.
		Progressdatasource.open();

		setupView();
	}

	private void setupView() {

		mPrograssBar = (PrograssBar) findViewById(R.id.progbar);
		mText_UnitHead = (TextView) findViewById(R.id.text_unithead);
		listView = (ListView) findViewById(R.id.list);
		mText_UnitHead.setText("PDF List");
		mText_UnitHead.setTextSize(18);

		// When online this only starts the background task and returns, so the progress writes
		// below run while the list is still loading.
		parseData();

		mPrograssBar.setTaskActivity(this);

		// Runs before setProgressUnDetit so that the row it reads already carries the pdf flag set
		// here and counts this visit.
		setProgressPdf();

		setProgressUnDetit();

		// On select document
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// WebviewMedia's back starts a new screen for "PDF", so this one finishes.
				mUnitPdf = mUnitPdfList.get(position);
				mAppManager.saveurl(mUnitPdf.getDocument_url());
				mAppManager.savePrevActivity("WV", "PDF");
				intent = new Intent(UnitDetailsPdfActivity.this, WebviewMedia.class);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
	}
	/**
	 * Sets the unit's pdf flag to 1 and passes every other column back unchanged from the unit's
	 * first Progress row. The write is skipped when the flag is already 1. getAllComments must
	 * return at least one row for the unit, or get(0) throws.
	 */
	private void setProgressPdf()
	{
		Progress mProgress;
		mProgress=Progressdatasource.getAllComments(Integer.parseInt(mUnitId)).get(0);
		if(mProgress.getPdf()==0)
		{
			Progressdatasource.updateTable(Integer.parseInt(mUnitId), mProgress.getUnitDetail(), mProgress.getBhashaParichayam(), mProgress.getAudio(), mProgress.getVideo(), 1,mProgress.getWb());
		}

	}
	/**
	 * Sets the unit detail flag, then counts the visited parts out of six. Unit detail always
	 * counts, since it was just set, and each other flag equal to 1 adds one. For example, with
	 * Bhasha Parichayam and pdf set and audio, video and workbook at 0, val is 3 and the bar shows
	 * 3 of 6.
	 */
	private void setProgressUnDetit()
	{

		Progress mProgress;
		List<Progress> values = Progressdatasource.getAllComments(Integer.parseInt(mUnitId));
		mProgress=values.get(0);
		int val=0;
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
		// The row is read again after the write, and the bar is drawn only when this fresh read
		// shows the unit detail flag as 1.
		mProgress1=Progressdatasource.getAllComments(Integer.parseInt(mUnitId)).get(0);
		if(mProgress1.getUnitDetail()==1)
		{
			mPrograssBar.progress(val, 6);
		}

	}
	public void parseData()
	{
		// Without a connection no task starts, and the alert's OK button leads back out of this
		// screen.
		ConnectionDetector cd = new ConnectionDetector(UnitDetailsPdfActivity.this);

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
	 * Runs on the background thread: it downloads and parses the XML. It replaces mUnitPdfList
	 * only when parsing ends without an exception; errors are logged and the list keeps its
	 * earlier contents.
	 */
	private void parsingOffer() {

		try {

	        SAXParserFactory spf = SAXParserFactory.newInstance();
	        SAXParser sp = spf.newSAXParser();

	        XMLReader xr = sp.getXMLReader();
	        // do not resolve external entities from the downloaded XML
	        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        mLoadUnitPdfXMLHandler = new LoadUnitPdfXMLHandler();
	        xr.setContentHandler(mLoadUnitPdfXMLHandler);
	        URL _url_unit = new URL(mURL_unitPdf_list+mUnitId);
	        try (InputStream in = _url_unit.openStream()) {
	        	xr.parse(new InputSource(in));
	        }

			mUnitPdfList = mLoadUnitPdfXMLHandler.getUnitPdfList();

		}  catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "Sax parse error", pce);

		} catch (SAXException se) {
			Log.e("SAX XML", "Sax error", se);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void alert(String responce) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UnitDetailsPdfActivity.this);
		TextView myMsg = new TextView(UnitDetailsPdfActivity.this);
		myMsg.setText(responce);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		// The dialog cannot be cancelled, so OK is the only way to close it, and OK also leaves
		// this screen.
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


	class InitionalParsing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// Any other exception from parsingOffer is swallowed here, and the empty list is
				// left for onPostExecute to report.
				parsingOffer();
			} catch (Exception e)
			{
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the main thread after doInBackground, which is why the adapter is attached
			// here and not in the background.
			if(mUnitPdfList.size()==0)
			{
				alert("No PDF present. Please Try again later...");
			}
			else
			{
				adapter = new CustomListPdfAdapter(UnitDetailsPdfActivity.this, mUnitPdfList);
				listView.setAdapter(adapter);
			}


			super.onPostExecute(result);
		};
	}

	private void BackActivity() {
		finish();
		startActivity(BackActivityClass.BackActivity(UnitDetailsPdfActivity.this, mFrom));
	}

	@Override
	public void onBackPressed() {
		BackActivity();
	}

	// A fetch still running has nothing left to show its result on.
	@Override
	protected void onDestroy() {
		if (mInitionalParsing != null) mInitionalParsing.cancel(true);
		Progressdatasource.close();
		super.onDestroy();
	}

}
