/*
 * Supplies ListView rows for a list of UnitVideo items, each row showing only the item's video
 * caption. getView inflates list_row_video when the ListView passes no recycled row. setupView
 * then points a shared field at the caption TextView, and the caption of the item at the given
 * position is written into it.
 */
package info.androidhive.customlistviewvolley.adater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.UnitVideo;
import com.veltalix.quran.R;

import java.util.List;

public class CustomListVideoAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<UnitVideo> mUnitVideoList;
    private UnitVideo mUnitVideo;
    private Context mContext;
    private TextView mText_VideoName;

    /**
     * The list is kept by reference, so the row count and row contents follow its current state.
     */
    public CustomListVideoAdapter(Activity activity, List<UnitVideo> unitVideoList) {
        this.activity = activity;
        this.mUnitVideoList = unitVideoList;
        this.mContext = activity;
    }


    @Override
    public int getCount() {
        return mUnitVideoList.size();
    }

    @Override
    public Object getItem(int location) {
        return mUnitVideoList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_video, null);
        // Runs for new and recycled rows alike, so the field refers to this row's TextView before
        // the caption is set.
        setupView(convertView);
        mUnitVideo = mUnitVideoList.get(position);

        mText_VideoName.setText(mUnitVideo.getVideo_caption());

        return convertView;
    }

    private void setupView(View v) {
        mText_VideoName = (TextView) v.findViewById(R.id.text_video_name);
    }
}
