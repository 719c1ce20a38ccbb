/*
 * Lists UnitAudio entries, one row each, showing the item's audio caption. getView fetches the
 * inflater on first use and reuses a recycled row when one is offered. It then refreshes the
 * mText_AudioName field through setupView before setting text, so the field refers to the row
 * being bound.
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

import com.dorrivio.quraniseasy.activity.array_list.UnitAudio;
import com.veltalix.quran.R;

import java.util.List;

public class CustomListAudioAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<UnitAudio> mUnitAudioList;
	private UnitAudio mUnitAudio;
	Typeface tf;
	private Context mContext;

	private TextView mText_AudioName;


	public CustomListAudioAdapter(Activity activity, List<UnitAudio> unitAudioList) {
		this.activity = activity;
		this.mUnitAudioList = unitAudioList;
		this.mContext = activity;
	}

	@Override
	public int getCount() {
		return mUnitAudioList.size();
	}

	@Override
	public Object getItem(int location) {
		return mUnitAudioList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is obtained lazily here because the constructor does not set it.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_row_audio, null);

		setupView(convertView);

		mUnitAudio= mUnitAudioList.get(position);

		mText_AudioName.setText(mUnitAudio.getAudio_caption());

		return convertView;
	}

	/**
	 * Only the caption TextView is looked up. This must run for each row before mText_AudioName is
	 * used.
	 */
	private void setupView(View v) {

		mText_AudioName = (TextView) v.findViewById(R.id.text_audio_name);

	}
}
