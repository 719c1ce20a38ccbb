/*
 * Supplies ListView rows for a list of Word entries, each row showing the word's name and meaning
 * in the search_row_words layout, with no typeface changes. getView inflates that layout when no
 * recycled row is given. setupView then points the two shared TextView fields at the row's views,
 * and the Word at the position fills them.
 */
package info.androidhive.customlistviewvolley.adater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.veltalix.quran.R;

import java.util.List;

public class SearchDictionaryAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Word> mWordDictionary;
    private Word mWord;
    private Context mContext;
    private TextView mText_word_ml;
    private TextView mText_word_ar;
    private TextView mText_Count;

    /**
     * The list is kept by reference, so getCount reflects its size at each call and an empty list
     * yields no rows.
     */
    public SearchDictionaryAdapter(Activity activity, List<Word> mWordDictionaryList) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_row_words, null);

        // Rebinds the fields for new and recycled rows alike before any text is written.
        setupView(convertView);
        mWord = mWordDictionary.get(position);
        mText_word_ml.setText(mWord.getMeaning());
        mText_word_ar.setText(mWord.getName());

        return convertView;
    }

    /**
     * Both ids must exist in search_row_words; findViewById returns null for a missing id, and the
     * setText calls in getView would then throw.
     */
    private void setupView(View v) {

        mText_word_ar = (TextView) v.findViewById(R.id.text_name_ar);
        mText_word_ml = (TextView) v.findViewById(R.id.text_name_ml);

    }

}
