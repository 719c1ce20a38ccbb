/*
 * Supplies ListView rows for a list of Word entries, each row showing the word_ml text, the
 * word_ar text in the me_quran font and a usage count. getView inflates list_row_words when no
 * recycled row is given. setupView then rebinds the three TextViews and loads both faces, and the
 * Word at the position fills them. The count line is hidden when the count is "0" and otherwise
 * shows the count followed by " Times".
 */
package info.androidhive.customlistviewvolley.adater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.List;

public class CustomUnitdetailsAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Word> mWordDictionary;
    private Word mWord;
    private Context mContext;
    private TextView mText_word_ml;
    private TextView mText_word_ar;
    private TextView mText_Count;
    AppManager mAppManager;
    Typeface tf1, tf;

    public CustomUnitdetailsAdapter(Activity activity, List<Word> mWordDictionaryList) {
        this.activity = activity;
        this.mWordDictionary = mWordDictionaryList;
        this.mContext = activity;
    }


    @Override
    public int getCount() {
        return mWordDictionary.size();
    }

    @Override
    public Object getItem(int location) {
        return mWordDictionary.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_words, null);

        // Rebinds the shared fields to this row's views and reloads both fonts from assets on
        // every call.
        setupView(convertView);
        mWord = mWordDictionary.get(position);
        mText_word_ml.setText(mWord.getWord_ml());
        mText_word_ar.setText(mWord.getWord_ar());
        // getWord_count must not be null here, and the match is an exact text comparison, so a
        // value such as "00" is still shown, as "00 Times".
        if (mWord.getWord_count().equals("0")) {
            mText_Count.setVisibility(View.GONE);
        } else {
            // recycled rows may have been hidden before
            mText_Count.setVisibility(View.VISIBLE);
            // A count of "3" displays as "3 Times"; the empty-string prefix makes the whole
            // expression a String.
            mText_Count.setText("" + mWord.getWord_count() + " Times");
        }

        // Applies the me_quran face that setupView loaded just before.
        mText_word_ar.setTypeface(tf);
        return convertView;
    }

    private void setupView(View v) {

        mText_word_ar = (TextView) v.findViewById(R.id.text_name_ar);
        mText_word_ml = (TextView) v.findViewById(R.id.text_name_ml);
        mText_Count = (TextView) v.findViewById(R.id.text_count);
        String fontPath = "fonts/me_quran.ttf";
        tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        String fontpath1 = "fonts/Meera.ttf";
        tf1 = Typeface.createFromAsset(mContext.getAssets(), fontpath1);
        mText_word_ml.setTypeface(tf1);
        mText_word_ar.setTypeface(tf);
    }

}
