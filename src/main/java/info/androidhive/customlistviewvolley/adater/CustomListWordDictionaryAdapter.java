/*
 * Supplies ListView rows for a list of Word entries, showing each word's name in the me_quran font
 * and its meaning in the Meera font. getView inflates list_row_wordss when no recycled row is
 * given. setupView then finds the two TextViews and loads both typefaces into fields, and the Word
 * at the position fills them. The TextView and typeface fields are shared across rows and refer to
 * the row bound most recently.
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

public class CustomListWordDictionaryAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Word> mWordDictionary;
    private Word mWord;
    private Context mContext;
    private TextView mText_word_ml;
    private TextView mText_word_ar;
    private TextView mText_Count;
    AppManager mAppManager;
    /**
     * The Meera face for the meaning text, reloaded in every setupView call.
     */
    Typeface tf1;
    /**
     * The me_quran face for the name text, set in setupView and applied again in getView.
     */
    Typeface tf;
    public CustomListWordDictionaryAdapter(Activity activity, List<Word> mWordDictionaryList) {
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
            convertView = inflater.inflate(R.layout.list_row_wordss, null);

        // Called for every row, so both font files are read from assets once per bound row.
        setupView(convertView);
        mWord = mWordDictionary.get(position);
        // Sets a freshly loaded Meera face again, replacing the tf1 that setupView just applied
        // from the same file.
        mText_word_ml.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Meera.ttf"));
        mText_word_ml.setText(mWord.getMeaning());
        mText_word_ar.setText(mWord.getName());
        // Applies tf once more after the text is set; tf is the face that setupView loaded for
        // this row.
        mText_word_ar.setTypeface(tf);
        return convertView;
    }

    private void setupView(View v) {

        mText_word_ar = (TextView) v.findViewById(R.id.text_name_ar);
        mText_word_ml = (TextView) v.findViewById(R.id.text_name_ml);
        String fontPath = "fonts/me_quran.ttf";
        String fontPath1 = "fonts/Meera.ttf";
        mAppManager = AppManager.getInstance(mContext);
        tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        tf1 = Typeface.createFromAsset(activity.getAssets(), fontPath1);
        mText_word_ar.setTypeface(tf);
        mText_word_ml.setTypeface(tf1);
    }


}
