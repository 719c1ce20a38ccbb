/*
 * Supplies ListView rows for a list of Unit objects, each row showing the unit's dictionary unit
 * text and its dictionary name in bold Meera. The ListView calls getCount and getItem, and calls
 * getView for each visible row. getView inflates list_row_unit when it gets no recycled row, then
 * setupView points the shared TextView fields at that row's views, and the Unit at the position
 * fills them. The shared fields hold the views of whichever row was bound last, so they mean
 * something only inside a single getView call.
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

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.List;

public class CustomListUnitDictionaryAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Unit> mUnitDictionary;
    /**
     * Holds the Unit of the row currently being bound and is overwritten on each getView call.
     */
    private Unit mUnit;
    private Context mContext;
    private TextView mText_Name;
    private TextView mText_ArabicName;
    private TextView mText_malayalamName;
    AppManager mAppManager;
    private Typeface tf;

    /**
     * The list is stored by reference, not copied, so getCount and getView read whatever the
     * caller's list holds at the time they run.
     */
    public CustomListUnitDictionaryAdapter(Activity activity, List<Unit> mUnitDictionaryList) {
        this.activity = activity;
        this.mUnitDictionary = mUnitDictionaryList;
        this.mContext = activity;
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
        // The position itself is the row id, so an id follows the slot and not the Unit in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched on the first getView call and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as it is; inflating with a null parent means the layout root's
        // params are not resolved against the ListView.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_unit, null);


            // Runs for every row, new or recycled, because the if above covers only the inflate
            // line; the fields then point at this row's views.
            setupView(convertView);
            mUnit = mUnitDictionary.get(position);

            // Meera.ttf is loaded from assets again on each row, and the next line turns that face
            // into its bold style.
            mText_Name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Meera.ttf"));
            mText_Name.setTypeface(mText_Name.getTypeface(), Typeface.BOLD);
            mText_malayalamName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Meera.ttf"));
            mText_malayalamName.setTypeface(mText_malayalamName.getTypeface(), Typeface.BOLD);
            mText_Name.setText(mUnit.getDictionary_unit());
            // The name is shown after one leading space, so a name "X" displays as " X".
            mText_malayalamName.setText(" " + mUnit.getDictionary_name());
        return convertView;
    }

    private void setupView(View v) {
        mText_Name = (TextView) v.findViewById(R.id.text_name);
        mText_malayalamName = (TextView) v.findViewById(R.id.text_name_mal);


        String fontPath = "fonts/DejaVuSans-Bold.ttf";
        String fontPath1 = "fonts/DejaVuSerif-Italic.ttf";
        mAppManager = AppManager.getInstance(mContext);
        // getCurrentFontID must not return null here, since equals is called on its result; an id
        // matching neither string leaves tf with its earlier value, null until a match.
        if (mAppManager.getCurrentFontID().equals("firstfont"))
            tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        else if (mAppManager.getCurrentFontID().equals("secondfont"))
            tf = Typeface.createFromAsset(activity.getAssets(), fontPath1);
    }

}
