/*
 * Supplies ListView rows for a list of Unit objects, each row showing the unit's name and the text
 * from getUnittitle_ml, both in bold Meera. getView inflates list_row_unit_work_book when no
 * recycled row is given. setupView then rebinds the shared view fields to that row, and the Unit
 * at the position fills them. Unlike the row fields, the AppManager instance is fetched once, in
 * the constructor.
 */
package info.androidhive.customlistviewvolley.adater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.List;

public class CustomListWorkbook_listAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Unit> mUnitDictionary;
    private Unit mUnit;
    private Context mContext;
    private TextView mText_Name;
    private TextView mText_ArabicName;
    private TextView mText_malayalamName;
    private ImageView ImView;
    private AppManager mAppManager;

    /**
     * The list is held by reference, so getCount and getView read its contents at the time they
     * are called; an empty list gives no rows.
     */
    public CustomListWorkbook_listAdapter(Activity activity, List<Unit> mUnitDictionaryList) {
        this.activity = activity;
        this.mUnitDictionary = mUnitDictionaryList;
        this.mContext = activity;
        mAppManager = AppManager.getInstance(activity);
    }


    @Override
    public int getCount() {
        return mUnitDictionary.size();
    }

    @Override
    public Object getItem(int location) {
        return mUnitDictionary.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as row ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_unit_work_book, null);


        // Runs for every row, new or recycled, so the fields point at this row's views before the
        // Unit's values are written.
        setupView(convertView);
        mUnit = mUnitDictionary.get(position);

        mText_Name.setText(mUnit.getUnitname());
        // Meera is loaded from assets on each call, and the next line derives its bold style; the
        // same two steps repeat for the second TextView.
        mText_Name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Meera.ttf"));
        mText_Name.setTypeface(mText_Name.getTypeface(), Typeface.BOLD);
        mText_malayalamName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Meera.ttf"));
        mText_malayalamName.setTypeface(mText_malayalamName.getTypeface(), Typeface.BOLD);
        mText_malayalamName.setText(mUnit.getUnittitle_ml());
        return convertView;
    }

    private void setupView(View v) {
        mText_Name = (TextView) v.findViewById(R.id.text_name);
        mText_malayalamName = (TextView) v.findViewById(R.id.text_name_mal);
        ImView = (ImageView) v.findViewById(R.id.more);

    }

}
