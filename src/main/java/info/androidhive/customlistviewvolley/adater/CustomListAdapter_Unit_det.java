/*
 * Shows a unit's sentences and their words as one list of SentenceAndWord rows. An entry missing
 * its word_ar or word_ml text is drawn as a sentence row, with a tinted background and the inner
 * layout hidden, and it shows only the text it has. Other entries show both texts, with the word
 * count in brackets after word_ar when a count is present. A flag of "true" limits the list to two
 * rows and skips the sentence-row styling.
 */
package info.androidhive.customlistviewvolley.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.UnitDetails;
import com.dorrivio.quraniseasy.activity.array_list.Sentence;
import com.dorrivio.quraniseasy.activity.array_list.SentenceAndWord;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.parse.LoadUnit_detXMLHandler;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter_Unit_det extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<Sentence> mUnitSentence;
	private List<ArrayList<Word>> mUnitWord = new ArrayList<ArrayList<Word>>();
	private Sentence mSentence;
	Typeface tf,tf1;
	LinearLayout layout;
	private Context mContext;
	ArrayList<Word> wordRow = new ArrayList<Word>();
	private List<SentenceAndWord> mUnitSentenceWord = new ArrayList<SentenceAndWord>();
	private List<Integer> mPosition = new ArrayList<Integer>();
	private Word mWord;
	private SentenceAndWord SentenceWord;
	AppManager mAppManager;
	int size;
	String flag1;
	private int sentencePosition = 0;
	private LoadUnit_detXMLHandler mLoadUnit_dataXMLHandler;
	private ImageView mUnitThunb;
	private TextView mUnit_det_Ar,mUnit_det_Mal;
	private Button mStartLesson;
	private ImageView mUnit_det_arrow_Right;

	public CustomListAdapter_Unit_det(Activity activity, List<SentenceAndWord> unitWords) {
		this.activity = activity;
		this.mUnitSentenceWord = unitWords;
		// The activity must be a UnitDetails, otherwise this cast throws ClassCastException. The
		// second constructor has the same requirement.
		mPosition = ((UnitDetails) activity).getSentencelist();
		// Without a flag, every entry is shown.
		this.flag1 = "false";
		this.size = mUnitSentenceWord.size();
		this.mContext = activity;
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * flag must not be null, because getCount and getView call equals on it. Any value other than
	 * "true" or "false" shows every entry but skips the sentence-row styling.
	 */
	public CustomListAdapter_Unit_det(Activity activity, List<SentenceAndWord> unitWords,String flag) {
		this.flag1=flag;
		this.activity = activity;
		this.mUnitSentenceWord = unitWords;
		mPosition = ((UnitDetails) activity).getSentencelist();
		System.out.println("======"+flag);
		this.size=mUnitSentenceWord.size();
		this.mContext = activity;
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		
		// When flag1 is "true", the count is fixed at 2 whatever the list holds.
		if(this.flag1.equals("true")){
			this.size=2;
		}
		return this.size;
	}

	@Override
	public Object getItem(int location) {
		return mUnitSentenceWord.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {

	
		PlanetHolder holder = null;
		View v = null;
		

		String fontPath = "fonts/me_quran.ttf";
		String fontpath1 = "fonts/Meera.ttf";
		// Both font files are read from assets on every bind.
		tf = Typeface.createFromAsset(mContext.getAssets(),fontPath);
		tf1 = Typeface.createFromAsset(mContext.getAssets(),fontpath1);
		
		mAppManager = AppManager.getInstance(mContext);
		mPosition.size();

		// a new row view is inflated on every call; convertView is not reused
		holder = new PlanetHolder();
		

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = inflater.inflate(R.layout.list_unit_words, null);
		holder.det_Ar = (TextView) v.findViewById(R.id.text_word_ar);
		holder.det_Ar.setTypeface(tf);
		holder.det_Ar.setTextSize(18);
		
		holder.det_Mal = (TextView) v.findViewById(R.id.text_word_mal);
		holder.det_Mal.setTypeface(tf1);
		holder.det_Mal.setTextSize(18);
		
		holder.llayout=(LinearLayout)v.findViewById(R.id.ll1);
		
		SentenceWord = mUnitSentenceWord.get(position);
					
		if(this.flag1.equals("false")){
			// In the "false" mode, a null on either side marks the entry as a sentence row rather
			// than a word.
			if( (SentenceWord.getWord_ar()==null )|| (SentenceWord.getWord_ml()==null ))
		{
			// Counts the sentence rows bound so far, across all getView calls.
			sentencePosition++;
			holder.det_Mal.setVisibility(LinearLayout.GONE);
			v.setBackgroundColor(Color.parseColor("#CFE1EF"));
			holder.llayout.setVisibility(LinearLayout.GONE);
			// With word_ar null, only det_Mal stays visible; otherwise only det_Ar does.
			if((SentenceWord.getWord_ar()==null )){
				holder.det_Mal.setText(SentenceWord.getWord_ml());
				holder.det_Mal.setTextSize(18);
				holder.det_Mal.setVisibility(LinearLayout.VISIBLE);
				holder.det_Ar.setVisibility(LinearLayout.GONE);
				v.setPadding(2, 2, 2, 2);
			}
			else{
				holder.det_Ar.setText(SentenceWord.getWord_ar());
				holder.det_Mal.setVisibility(LinearLayout.GONE);
				holder.det_Ar.setTextSize(18);
				holder.det_Ar.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/me_quran.ttf"));
				v.setPadding(2, 2, 2, 2);
			}
		}
		}
		
		v.setTag(holder);
		
				// Texts are set again for every row. For sentence rows this only refills the
				// views: the visibility chosen above is left as it is, so the hidden view stays
				// hidden.
				SentenceWord = mUnitSentenceWord.get(position);
				holder.det_Mal.setText(SentenceWord.getWord_ml());
				holder.det_Mal.setTextSize(18);
						
				if(SentenceWord.getWord_count()!=null){
					// For example, word_ar "A" with word_count "12" shows as "A(12)".
					holder.det_Ar.setText(SentenceWord.getWord_ar()+"("+SentenceWord.getWord_count()+")");
					holder.det_Ar.setTextSize(18);
					holder.det_Ar.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/me_quran.ttf"));
				} else {
					holder.det_Ar.setText(SentenceWord.getWord_ar());
					holder.det_Ar.setTextSize(18);
					holder.det_Ar.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/me_quran.ttf"));
				}
				
			
		
		return v;
	}

/**
 * Holds the views of one inflated row and is stored as that row's tag.
 */
private static class PlanetHolder {
	
		public TextView det_Ar,det_Mal;
		public ImageView arrow_Right,arrow_left;
		public LinearLayout llayout;
	}
	
	
}
