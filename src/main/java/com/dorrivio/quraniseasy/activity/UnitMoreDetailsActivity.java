/*
 * Shows the grammar notes for the current unit, read from the bundled bhashaparichayam.xml asset,
 * in a WebView, and records the unit's progress. In onCreate the unit ID and name come from
 * AppManager, and parseXML fills mLoadBPXMLHandler before its item list is read. setupView wires
 * the buttons and updates the unit's progress row through ProgressDataSource. setData then loads
 * the matching entry's decoded HTML. The data source is opened in onCreate and closed in
 * onDestroy. Most taps and menu items record "BP" as the previous activity and the unit name in
 * AppManager before starting the next screen.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Progress;
import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.UnitGrammar;
import com.dorrivio.quraniseasy.activity.components.PrograssBar;
import com.dorrivio.quraniseasy.parse.LoadBPXMLHandler;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class UnitMoreDetailsActivity extends BaseActivity implements View.OnClickListener {


    InputStream is;
    WebView webView;
    ConnectionDetector cd;
    List<Unit> unitdetails = null;
    /**
     * Previous-activity key read under "BP"; BackActivity passes it to BackActivityClass to pick
     * the screen Back returns to.
     */
    private String mFrom;
    private AppManager mAppManager;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private TextView mTextHead;
    private Unit unit;
    /**
     * Static, so it is shared by all instances and replaced on each onCreate with the list
     * collected by the XML handler.
     */
    private static ArrayList<UnitGrammar> itemsList;
    private String mURL_unitDetMore;

    /**
     * Both statics hold the current unit ID; mId is also saved as the dictionary ID when the unit
     * dictionary button is tapped.
     */
    private static String mUnitId = null;
    private static String mId = null;
    private ImageView mButtonBack, mButtonHome, mButtonVideo, mButtonPDF, mButtonAudio, mButtonWorkBook, mUnitdictionary, mButtonMore;
    private PrograssBar mPrograssBar;
    LoadBPXMLHandler mLoadBPXMLHandler;

    /**
     * Opened in onCreate and closed in onDestroy; both progress methods need it open.
     */
    private ProgressDataSource Progressdatasource;
    String UnitID, mUnitName;
    Typeface tf, tf1;
    private TextView mText_UnitHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.unit_more_det);

        mAppManager = AppManager.getInstance(this);
        mFrom = mAppManager.getPrevActivity("BP");
        mAppManager.saveDrawerActivity("BP");

        // UnitID is later passed to Integer.parseInt, so a non-numeric unit ID throws
        // NumberFormatException when progress is read.
        mId = mAppManager.getCurrentUnitID();
        mUnitId = mId;
        cd = new ConnectionDetector(this);
        UnitID = mAppManager.getCurrentUnitID();
        mUnitName = mAppManager.getCurrentUnitName();
        mAppManager.geturl();

        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        set(navMenuTitles, navMenuIcons);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007AB3")));


        mPrograssBar = (PrograssBar) findViewById(R.id.progbar);
        mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
        mButtonAudio = (ImageView) findViewById(R.id.imageButton2_audio);
        mButtonVideo = (ImageView) findViewById(R.id.imageButton3_video);
        mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
        mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);
        mButtonWorkBook = (ImageView) findViewById(R.id.imageButton6_workbook);

        mTextHead = (TextView) findViewById(R.id.text_unithead);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        String fontPath = "fonts/me_quran.ttf";
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        String fontpath1 = "fonts/Meera.ttf";
        tf1 = Typeface.createFromAsset(getAssets(), fontpath1);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = LayoutInflater.from(this);
        // The inflated title view replaces the built-in title, which was turned off just above,
        // and uses the Meera typeface in tf1.
        View v = inflator.inflate(R.layout.titleview, null);
        ((TextView) v.findViewById(R.id.title)).setText(getResources().getString(R.string.unitnew) + " " + mUnitName);
        ((TextView) v.findViewById(R.id.title)).setTypeface(tf1);
        ((TextView) v.findViewById(R.id.title)).setTextSize(25);
        getSupportActionBar().setCustomView(v);

        getSupportActionBar().setTitle(getResources().getString(R.string.unit) + " " + mUnitName);

        mButtonBack.setOnClickListener(this);
        mTextHead.setText(getResources().getString(R.string.unit_more_head));
        mTextHead.setTypeface(tf1);

        // The source must be open before setupView, which reads and writes this unit's progress
        // row.
        Progressdatasource = new ProgressDataSource(this);
        Progressdatasource.open();
        mPrograssBar.setTaskActivity(this);
        // parseXML creates mLoadBPXMLHandler, so it must run before the item list is taken from
        // the handler on the next lines.
        parseXML();

        itemsList = mLoadBPXMLHandler.getItemsList();


        Log.d("$$$$$$$$$$", itemsList.size() + "");


        setupView();
        setData();

    }

    /**
     * Scans every parsed entry and loads each one whose unit name equals mUnitName. With duplicate
     * names, each load replaces the previous one, so the last match is shown. With no match the
     * WebView stays empty.
     */
    private void setData() {

        for (int i = 0; i < itemsList.size(); i++) {
            if (mUnitName.equals(itemsList.get(i).getUnitname())) {

                String htmldat = itemsList.get(i).getGrammar();

                // the grammar text stores HTML markup as "and", "ob" and "cb" placeholders
                String html = htmldat.replace("and", "&");
                // Replacements run in order: "and" first, then "ob", then "cb". For example,
                // "obbcbTextob/bcb" becomes "<b>Text</b>".
                html = html.replace("ob", "<");
                html = html.replace("cb", ">");

                webView.getSettings().setDefaultTextEncodingName("utf-8");
                webView.loadDataWithBaseURL(null, "<html><head><style>@font-face{font-family:'MeeraRegular'; src: url('file:///android_asset/fonts/Meera.ttf');}body{font-family:'MeeraRegular'; font-size:18px; } </style></head><body>" + html + "</body></html>", "text/html", "UTF-8", null);
            }


        }
    }

    /**
     * Looks up the six image buttons and sends their taps to onClick. The Bhasha Parichayam flag
     * is set before the unit-detail count, so the flag just written is included in that count.
     */
    private void setupView() {

        mButtonAudio = (ImageView) findViewById(R.id.imageButton2_audio);
        mButtonVideo = (ImageView) findViewById(R.id.imageButton3_video);
        mButtonBack = (ImageView) findViewById(R.id.imageButton5_back);
        mButtonPDF = (ImageView) findViewById(R.id.imageButton4_pdf);
        mButtonWorkBook = (ImageView) findViewById(R.id.imageButton6_workbook);
        mUnitdictionary = (ImageView) findViewById(R.id.imageButton7_unitdictionary);
        mPrograssBar = (PrograssBar) findViewById(R.id.progbar);


        mButtonAudio.setOnClickListener(this);
        mButtonVideo.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);
        mButtonPDF.setOnClickListener(this);
        mButtonWorkBook.setOnClickListener(this);
        mUnitdictionary.setOnClickListener(this);

        mText_UnitHead = (TextView) findViewById(R.id.text_unithead);

        mText_UnitHead.setText(getResources().getString(R.string.unit_more_head));
        mText_UnitHead.setTextSize(22);

        mPrograssBar.setTaskActivity(this);
        setProgressBhashParichayam();
        setProgressUnDetit();
    }


    /**
     * Marks the unit-detail part as done by rewriting the row with 1 in that slot and the other
     * flags unchanged. It then counts the finished parts out of six for the progress bar.
     */
    private void setProgressUnDetit() {
        List<Progress> values = Progressdatasource.getAllComments(Integer
                .parseInt(UnitID));
        // Needs at least one progress row for the unit; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Progress mProgress = values.get(0);

        Progressdatasource.updateTable(Integer.parseInt(UnitID), 1,
                mProgress.getBhashaParichayam(), mProgress.getAudio(), mProgress.getVideo(), mProgress.getPdf(), mProgress.getWb());
        int val = 0;

        // This unconditional step counts the unit-detail part, which the update above has just set
        // to 1.
        val++;
        // Each flag equal to 1 adds one. With Bhasha Parichayam and audio at 1 and the rest at 0,
        // val is 1+1+1 = 3, and the bar shows 3 of 6.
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


        // Re-reads the row after the update, so the unit-detail value checked here is the one just
        // written.
        Progress mProgress1 = Progressdatasource.getAllComments(
                Integer.parseInt(UnitID)).get(0);
        if (mProgress1.getUnitDetail() == 1)
            mPrograssBar.progress(val, 6);

    }

    /**
     * Sets the Bhasha Parichayam flag to 1 only when it is still 0, writing the other stored flags
     * back as they were. Opening this screen counts that part as done.
     */
    private void setProgressBhashParichayam() {
        Progress mProgress = Progressdatasource.getAllComments(
                Integer.parseInt(UnitID)).get(0);

        if (mProgress.getBhashaParichayam() == 0) {
            Progressdatasource.updateTable(Integer.parseInt(UnitID),
                    mProgress.getUnitDetail(), 1, mProgress.getAudio(), mProgress.getVideo(), mProgress.getPdf(), mProgress.getWb());
        }

    }

    /**
     * Starts HomeActivity without finishing this screen.
     */
    public void callHome() {
        Intent in = new Intent(this, HomeActivity.class);
        startActivity(in);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    //menu in Unit details page
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Hides the first item of the shared main menu on this screen.
        menu.getItem(0).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_dictionary) {

            // Records "DWORD" with "BP" and the unit name so the dictionary screen knows where it
            // was opened from.
            Intent intent = new Intent(this, UnitDictionaryActivity.class);
            mAppManager.savePrevActivity("DWORD", "BP");
            mAppManager.saveCurrentUnitName(mUnitName);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else if (id == R.id.action_home) {
            finish();

            // Home finishes this screen and opens HomeNew; unhandled items go to the superclass,
            // and handled ones return true.
            Intent intent = new Intent(getApplicationContext(), HomeNew.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, after finishing on Home or running BackActivity on Back.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackActivity();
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

    @Override
    protected void onDestroy() {
        Progressdatasource.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Back from this button always goes to UnitDetails, not to the screen chosen from
            // mFrom.
            case R.id.imageButton5_back:
                Intent intent = new Intent(this, UnitDetails.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;

            case R.id.imageButton2_audio:
                // Audio, video, PDF and workbook open only when a connection is detected;
                // otherwise the alert is shown.
                if (cd.isConnectingToInternet()) {
                    mAppManager.savePrevActivity("AUD", "BP");
                    mAppManager.saveCurrentUnitName(mUnitName);

                    Intent in = new Intent(this, UnitDetailsAudioActivitynew.class);

                    finish();
                    startActivity(in);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                } else
                    alertmsg("Network connection needed...");
                break;

            case R.id.imageButton3_video:
                if (cd.isConnectingToInternet()) {
                    Intent in = new Intent(this, UnitDetailsVideoActivity.class);
                    mAppManager.savePrevActivity("VID", "BP");
                    mAppManager.saveCurrentUnitName(mUnitName);
                    finish();
                    startActivity(in);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else
                    alertmsg("Network connection needed...");
                break;
            case R.id.imageButton4_pdf:
                if (cd.isConnectingToInternet()) {
                    Intent in = new Intent(this, UnitDetailsPdfActivity.class);
                    mAppManager.savePrevActivity("PDF", "BP");
                    mAppManager.saveCurrentUnitName(mUnitName);
                    // Unlike the other targets, the PDF screen is started without finishing this
                    // one, so this screen stays beneath it.
                    startActivity(in);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else
                    alertmsg("Network connection needed...");
                break;

            case R.id.imageButton6_workbook:
                if (cd.isConnectingToInternet()) {
                    Intent in1 = new Intent(this, WorkBookActivity.class);
                    mAppManager.savePrevActivity("WB", "BP");
                    mAppManager.saveCurrentUnitName(mUnitName);
                    finish();
                    startActivity(in1);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else
                    alertmsg("Network connection needed...");
                break;


            case R.id.imageButton7_unitdictionary:
                // The unit dictionary opens without a connection check and also receives mId as
                // the dictionary ID.
                Intent in = new Intent(this, UnitDictionaryDetailsActivity.class);
                mAppManager.savePrevActivity("DWORD", "BP");
                mAppManager.saveCurrentUnitName(mUnitName);
                mAppManager.saveCurrentDictionaryID(mId);
                finish();
                startActivity(in);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                break;
        }

    }

    /**
     * Builds a non-cancelable dialog with one OK button. OK dismisses it and runs BackActivity, so
     * a failed connection check leaves this screen.
     */
    private void alertmsg(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView myMsg = new TextView(this);
        myMsg.setText(string);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        builder.setMessage(myMsg.getText().toString()).setCancelable(false)

                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                BackActivity();
                            }

                        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Finishes this screen and starts the intent that BackActivityClass builds from mFrom.
     */
    private void BackActivity() {
        finish();
        startActivity(BackActivityClass.BackActivity(this, mFrom));
    }

    /**
     * Parses the bundled XML asset with a SAX reader into a fresh LoadBPXMLHandler. Any exception
     * is printed and not rethrown, so the handler keeps only the entries read before the failure.
     */
    private void parseXML() {
        AssetManager assetManager = getBaseContext().getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open("bhashaparichayam.xml");

            SAXParserFactory saxPF = SAXParserFactory.newInstance();
            SAXParser saxP = saxPF.newSAXParser();
            XMLReader xmlR = saxP.getXMLReader();
            mLoadBPXMLHandler = new LoadBPXMLHandler();
            xmlR.setContentHandler(mLoadBPXMLHandler);
            InputSource inStream = new InputSource(istr);
            xmlR.parse(inStream);
            istr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
