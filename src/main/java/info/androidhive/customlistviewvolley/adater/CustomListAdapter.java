/*
 * Fills a list with one row per Unit, showing its 1-based position and its unittitle_ml text
 * beside an image. getView reuses a recycled row when one is given. setupView then looks up that
 * row's child views into fields before any text is set, so those fields point at the row being
 * bound.
 */
package info.androidhive.customlistviewvolley.adater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<Unit> mUnitList;
	private Unit unit;
	Typeface tf;

	private Context mContext;
	private AppManager mAppManager;
	

	private ImageView mUnitThunb;
	private TextView mUnit_head,mUnit_det_Mal,mUnit_det_Ar;

	private ImageView mMore,ImView;

	private Button mStartLesson;

	public CustomListAdapter(Activity activity, List<Unit> unitList) {
		this.activity = activity;
		this.mUnitList = unitList;
		this.mContext = activity;
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAppManager = AppManager.getInstance(activity);
	}

	@Override
	public int getCount() {
		return mUnitList.size();
	}

	@Override
	public Object getItem(int location) {
		return mUnitList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_row, null);

		setupView(convertView);

		unit = mUnitList.get(position);

		// The row label is the position plus one, so the first row reads 1.
		mUnit_head.setText(""+(position+1));
		
		// Three leading spaces indent the title inside its TextView.
		mUnit_det_Mal.setText("   "+(unit.getUnittitle_ml()));
	
		
		if(position >=3){
			if(mAppManager.getIsAppPurchaseOn()){
				ImView.setImageResource(R.drawable.more);
			} else {
				ImView.setImageResource(R.drawable.more);
			}
		} else {
			ImView.setImageResource(R.drawable.more);
		}
		
		return convertView;
	}

	/**
	 * Must run before the row is filled, because getView writes through the fields assigned here.
	 * Calling it on every bind keeps those fields tied to the current row even when rows are
	 * recycled.
	 */
	private void setupView(View v) {

		mUnit_head = (TextView) v.findViewById(R.id.text_unit_head);
		
		mUnit_det_Mal = (TextView) v.findViewById(R.id.text_unit_detail_mal);
	
		ImView = (ImageView)v.findViewById(R.id.more);
		
		// A Typeface is loaded from assets on every call, and the bold style is then applied over
		// it.
		mUnit_det_Mal.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/Meera.ttf"));
		mUnit_det_Mal.setTypeface(mUnit_det_Mal.getTypeface(), Typeface.BOLD);
		
		String fontPath = "fonts/uthmani.ttf";
		mAppManager = AppManager.getInstance(mContext);
		// getCurrentFontID is compared with equals, so it must not return null.
		if(mAppManager.getCurrentFontID().equals("firstfont")){
			tf = Typeface.createFromAsset(activity.getAssets(), fontPath);			
		}
		else if(mAppManager.getCurrentFontID().equals("secondfont")){
			tf = Typeface.createFromAsset(activity.getAssets(), fontPath);			
		}
	}
}
