/*
 * Shows dictionary search results in a list, or a no-result message when there are none. onCreate
 * opens the data source, reads the query from a search intent and shows the result list taken from
 * a UnitDictionaryActivity object. Each later search intent runs the query against the data source
 * in a background task and then redraws the screen. searchResult and seacrchKey are the state
 * these steps share.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.SearchDictionaryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsActivity extends Activity{

    private CommentsDataSource datasource;
    /**
     * Created with new rather than started as an activity; in the code here it is only used to
     * call getResult.
     */
    UnitDictionaryActivity mUnitDictionaryActivity;
    private ListView listView;
    private TextView mText;
    List<Word> searchResult;
    /**
     * Set only by handleIntent for ACTION_SEARCH intents, so it stays null until one arrives.
     */
    String seacrchKey;
    private List<Word> mWordList = new ArrayList<Word>();



    private TextView txtQuery;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dictionary_list);
        // Opened here and closed in onDestroy; the background search reads from it, so it must
        // stay open while the activity lives.
        datasource = new CommentsDataSource(this);
        datasource.open();
        handleIntent(getIntent());
        mUnitDictionaryActivity = new UnitDictionaryActivity();
        searchResult = mUnitDictionaryActivity.getResult();// get the search result
        if(searchResult == null){
            setData();
        }
        else
            callList();

    }
    /**
     * setData must run first because it is what assigns listView; without it setAdapter would be
     * called on a null view.
     */
    private void callList(){
        setData();
        SearchDictionaryAdapter adapter = new SearchDictionaryAdapter(this, searchResult);
        listView.setAdapter(adapter);
    }



    /**
     * Looks the views up on every call, which also makes it their initialisation; a null result
     * and an empty result both get the message.
     */
    private void setData(){
        listView=(ListView)findViewById(R.id.list);
        mText = (TextView)findViewById(R.id.text);
        if(searchResult == null || searchResult.size() == 0){
            listView.setVisibility(View.GONE);
            mText.setVisibility(View.VISIBLE);
            mText.setText("No matching result......");
        }
        else{
            listView.setVisibility(View.VISIBLE);
            mText.setVisibility(View.GONE);

        }

    }
    public void parseData(){
        InitionalParsing mInitionalParsing = new InitionalParsing();
        mInitionalParsing.execute("");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this search, and the list shown is
        // replaced by its results.
        setIntent(intent);
        handleIntent(intent);
        // The results are applied in onPostExecute, which runs on the main thread, so the views
        // are only touched there.
        parseData();
    }

    @Override
    protected void onDestroy() {
        datasource.close();
        super.onDestroy();
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            String query = intent.getStringExtra(SearchManager.QUERY);
            seacrchKey = query;
        }
    }


    class InitionalParsing extends AsyncTask<String, String, String> {

        /**
         * Runs off the main thread. If getSearchItem throws, the error is dropped and searchResult
         * keeps its earlier value, so the previous results are shown again.
         */
        protected String doInBackground(String... param) {
            try {

                searchResult=datasource.getSearchItem(seacrchKey);


            }
            catch (Exception ee){
            }
            return null;

        }
        protected void onPostExecute(String result) {
            if(searchResult == null){
                setData();
            }
            else
                callList();
            super.onPostExecute(result);
        }
    }

}
