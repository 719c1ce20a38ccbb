/*
 * Runs a multiple-choice workbook quiz inside a page-curl book view. Each question is shown on one
 * of two pages: even question indices use the left page and its buttons 1–4, odd indices use the
 * right page and buttons 5–8. The pages are built twice. One copy sits in a scroll view that is
 * snapshotted into two bitmaps for MBookView, and the other copy stays live and is handed to
 * MBookView as the interactive pages. A click locks the page, records the chosen text and starts a
 * flip animation. When the flip ends, the correct and chosen options are coloured, the score is
 * reported, and six seconds later next() loads the following question or closes the unit.
 * PageCount, mScoreVal, clicked, mAnswer and the mClicked_button strings are shared by all of
 * these steps.
 */
package com.dorrivio.quraniseasy.activity.components;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.ProgressDataSource;
import com.dorrivio.quraniseasy.activity.WorkBookActivity;
import com.dorrivio.quraniseasy.activity.array_list.Work_Questions;
import com.dorrivio.quraniseasy.activity.array_list.workbook_progress;
import com.dorrivio.quraniseasy.pagecurl.MBookView;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * CustomLayout subclass that owns the quiz state for one workbook unit; the hosting context must
 * be a WorkBookActivity.
 */
public class TestLayout extends CustomLayout{
	public static final String NAME = "SpaceBlaster";
	private ScrollView scrollView;
	private MBookView mBookView;
	private Bitmap mBitmap;
	private Bitmap  page1, page2;
	private int screenWidth, screenHeight;
	private int totalPages;
	private Context mContext;
	private TextView Question_text1, Question_text2;
	private Button mOption1, mOption2, mOption3, mOption4, mOption5, mOption6, mOption7, mOption8;
	/**
	 * Each mClicked_buttonN holds the text of option N once the user picks it. An empty string
	 * means that option was not chosen, and SetVal resets all eight before each question.
	 */
	private String mAnswer, mClicked_button1 = "", mClicked_button2 = "", mClicked_button3 = "", mClicked_button4 = ""
	,mClicked_button5 = "",mClicked_button6 = "",mClicked_button7 = "",mClicked_button8 = "";
	private LinearLayout mLin_layout;
	private List<Work_Questions> mQuestionList = new ArrayList<Work_Questions>();
	private Animation mViewAnim_fadein, mViewAnim_fadeout, animation1, animation2;
	private boolean mShowingBack = false;
	/**
	 * PageCount is the index of the current question in mQuestionList, and its parity picks the
	 * page; mScoreVal counts correct answers in this run.
	 */
	private Integer PageCount = 0, mMaxVal, mScoreVal = 0;
	private WorkBookActivity mWorkBookActivity;
	private boolean isBackOfCardShowing = true;
	private ProgressDataSource Progressdatasource;
	/**
	 * clicked lets only the first option click through for each question; next() clears it when it
	 * advances.
	 */
	Boolean mIsSavedState = false, clicked = false;
	AppManager mAppManager;
	private static int SPLASH_TIME_OUT = 3000;
	String unitID;
	
	public TestLayout(Context context) {
		super(context);
		mContext=context;
		init();
	}
	
	public TestLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		init();
	}
	
	/**
	 * Measures the screen, opens the progress store and builds both page copies at full screen
	 * size so each bitmap snapshot lines up with one page.
	 */
	private void init() {
		totalPages = 2;
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// Throws ClassCastException if the layout is inflated with a context that is not a
		// WorkBookActivity.
		mWorkBookActivity = (WorkBookActivity) mContext;
		mAppManager = AppManager.getInstance(mContext);
		Progressdatasource = new ProgressDataSource(mContext);
		// Opened here because SetVal and next() query and update the store without opening it
		// themselves.
		Progressdatasource.open();

		mBookView = new MBookView(mContext, screenWidth, screenHeight);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		LayoutInflater factory = LayoutInflater.from(mContext);
		// page1 and page2 are stacked vertically in the scroll view, so the pair is 2 ×
		// screenHeight tall, which matches totalPages in setBitmap.
		View v = factory.inflate(R.layout.page1, null);
		ll.addView(v, screenWidth, screenHeight);
		View v2 = factory.inflate(R.layout.page2, null);
		ll.addView(v2, screenWidth, screenHeight);
		
		scrollView = new ScrollView(mContext);
		scrollView.addView(ll);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setFadingEdgeLength(0);
		addView(scrollView);
		
		// These second inflations are the live pages; all question text and button references
		// below come from them, not from the scroll-view copies.
		View pageLeft = factory.inflate(R.layout.page1, null);
		addView(pageLeft, screenWidth, screenHeight);
		
		View pageRight = factory.inflate(R.layout.page2, null);
		addView(pageRight, screenWidth, screenHeight);

		addView(mBookView);

		// MBookView gets the live left and right pages to display behind the curl.
		mBookView.setView(pageLeft, pageRight);

		// Left-page widgets serve even PageCount values, for example question 0 and question 2.
		Question_text1 = (TextView) pageLeft.findViewById(R.id.textView1);
		mOption1 = (Button) pageLeft.findViewById(R.id.button1);
		mOption2 = (Button) pageLeft.findViewById(R.id.button2);
		mOption3 = (Button) pageLeft.findViewById(R.id.button3);
		mOption4 = (Button) pageLeft.findViewById(R.id.button4);
		
		// Right-page widgets serve odd PageCount values, for example question 1 and question 3.
		Question_text2 = (TextView) pageRight.findViewById(R.id.textView1);
		mOption5 = (Button) pageRight.findViewById(R.id.button1);
		mOption6 = (Button) pageRight.findViewById(R.id.button2);
		mOption7 = (Button) pageRight.findViewById(R.id.button3);
		mOption8 = (Button) pageRight.findViewById(R.id.button4);
		
		mLin_layout = (LinearLayout) pageLeft.findViewById(R.id.lin_load);
		mLin_layout = (LinearLayout) pageRight.findViewById(R.id.lin_load);

		// With PageCount at 0, only the left page's four buttons are enabled.
		ButtonEnable();
		
		// mQuestionList starts as an empty list, so this branch runs only once SetVal has filled
		// it.
		if(mQuestionList.size() != 0){
			SetVal();
		}

		// All eight handlers share one pattern: the clicked guard and the disable call block a
		// second choice, the option's text is stored for scoring, and the flip is started.
		mOption1.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
					ButtonDiasble();
					mClicked_button1 = mOption1.getText().toString();
					Animate();
					clicked = true;
				}
            }
        });
		
		mOption2.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button2 = mOption2.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
		
		mOption3.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button3 = mOption3.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
		
		mOption4.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button4 = mOption4.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
		
		mOption5.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button5 = mOption5.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
		
		mOption6.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button6 = mOption6.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
			
		mOption7.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button7 = mOption7.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
		
		mOption8.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if(!clicked){
				ButtonDiasble();
				mClicked_button8 = mOption8.getText().toString();
				Animate();
				clicked = true;
				}
            }
        });
	}
	
	/**
	 * Enables only the four buttons on the page that the current PageCount parity selects; the
	 * other page's buttons keep their state.
	 */
	private void ButtonEnable(){
		if(PageCount%2 == 0){
			mOption1.setEnabled(true);
			mOption2.setEnabled(true);
			mOption3.setEnabled(true);
			mOption4.setEnabled(true);
			mOption1.setClickable(true);
			mOption2.setClickable(true);
			mOption3.setClickable(true);
			mOption4.setClickable(true);
		}
		else{
			mOption5.setEnabled(true);
			mOption6.setEnabled(true);
			mOption7.setEnabled(true);
			mOption8.setEnabled(true);
			mOption5.setClickable(true);
			mOption6.setClickable(true);
			mOption7.setClickable(true);
			mOption8.setClickable(true);
		}
	}
	
	/**
	 * Disables the current page's buttons; it runs before PageCount is incremented, so it always
	 * targets the page that was just clicked.
	 */
	private void ButtonDiasble(){
		if(PageCount%2 == 0){
			mOption1.setEnabled(false);
			mOption2.setEnabled(false);
			mOption3.setEnabled(false);
			mOption4.setEnabled(false);
			mOption1.setClickable(false);
			mOption2.setClickable(false);
			mOption3.setClickable(false);
			mOption4.setClickable(false);
		}
		else{
			mOption5.setEnabled(false);
			mOption6.setEnabled(false);
			mOption7.setEnabled(false);
			mOption8.setEnabled(false);
			mOption5.setClickable(false);
			mOption6.setClickable(false);
			mOption7.setClickable(false);
			mOption8.setClickable(false);
		}
	}


private class LongOperation extends AsyncTask<String, Void, String> {

	    @Override
	    protected String doInBackground(String... params) {
	        return "Executed";
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	
	    }

	    @Override
	    protected void onPreExecute() {}

	    @Override
	    protected void onProgressUpdate(Void... values) {}
	}

/**
 * Reloads the question list from the activity, records the unit as attended on first entry, and
 * then fills the page for question PageCount.
 */
public void SetVal(){
	mQuestionList = mWorkBookActivity.getQuestions();
	String unitID = mWorkBookActivity.getUnitID();
	// unitID must be a numeric string, or parseInt throws NumberFormatException.
	List<workbook_progress> values = Progressdatasource.getAllWBComments(Integer.parseInt(unitID));
	if(values.size() != 0 && values.size() > 0){
		workbook_progress wbProgress = values.get(0);
		// Only the first visit adds this unit's question count to the stored maximum. For example,
		// a stored max of 20 and 10 questions gives 30, and attended is then set to 1 so the count
		// is not added again.
		if(wbProgress.getAttended() == 0){
			mMaxVal = mAppManager.getWorkBookProgressMax();
			mMaxVal += mQuestionList.size();
			mAppManager.saveWorkBookProgressMax(mMaxVal);
			Progressdatasource.updateTable(Integer.parseInt(unitID), wbProgress.getScore(), 1);
		}
	}
	// Does nothing to the pages when PageCount is past the end, for example PageCount 3 with three
	// questions.
	if(mQuestionList.size() != 0 && mQuestionList.size() > PageCount){
		Work_Questions mWork_Questions = mQuestionList.get(PageCount);
		mAnswer = mWork_Questions.getAnswer();
		// Clearing every chosen-option string keeps a previous question's choice from being scored
		// again in the flip's end handler.
		mClicked_button1 = "";
		mClicked_button2 = "";
		mClicked_button3 = "";
    	mClicked_button4 = "";
    	mClicked_button5 = "";
    	mClicked_button6 = "";
    	mClicked_button7 = "";
    	mClicked_button8 = "";
		// All eight buttons go back to the neutral background, undoing the green and red marks
		// left by the previous question.
		mOption1.setBackgroundResource(R.drawable.blue_rounded);
		mOption2.setBackgroundResource(R.drawable.blue_rounded);
		mOption3.setBackgroundResource(R.drawable.blue_rounded);
		mOption4.setBackgroundResource(R.drawable.blue_rounded);
		mOption5.setBackgroundResource(R.drawable.blue_rounded);
		mOption6.setBackgroundResource(R.drawable.blue_rounded);
		mOption7.setBackgroundResource(R.drawable.blue_rounded);
		mOption8.setBackgroundResource(R.drawable.blue_rounded);
		// Enables the page selected by PageCount, so a newly loaded question is clickable again.
		ButtonEnable();
		// Example: PageCount 1 writes question 1 onto the right page's text and buttons 5–8.
		if(PageCount%2 == 0){
			Question_text1.setText(mWork_Questions.getQuestion());
			mOption1.setText(mWork_Questions.getOption_1());
			mOption2.setText(mWork_Questions.getOption_2());
			mOption3.setText(mWork_Questions.getOption_3());
			mOption4.setText(mWork_Questions.getOption_4());
		}
		else{
			Question_text2.setText(mWork_Questions.getQuestion());
			mOption5.setText(mWork_Questions.getOption_1());
			mOption6.setText(mWork_Questions.getOption_2());
			mOption7.setText(mWork_Questions.getOption_3());
			mOption8.setText(mWork_Questions.getOption_4());
		}
	}
}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		android.content.res.Resources res = getResources();
		Configuration config = res.getConfiguration();
		// Reads orientation from the current resources rather than newConfig, and only adjusts
		// gravity on entering landscape; nothing is changed back for portrait.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mLin_layout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
		}
	}
	
	/*
	 *  ===============================================================================================================
			Animate when a card is Touched
	 *  ===============================================================================================================
	 *  */

	protected void Animate(){
		// Flips the four buttons of the current page with alternating forward and reverse
		// animators, each lasting 3000 ms.
		if(PageCount%2 == 0){
		 	ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping);
			anim.setTarget(mOption1);
			anim.setDuration(3000);
			anim.start();
			ObjectAnimator anim2 = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping_reverse);
			anim2.setTarget(mOption2);
			anim2.setDuration(3000);
			anim2.start();
			ObjectAnimator anim3 = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping);
			anim3.setTarget(mOption3);
			anim3.setDuration(3000);
			anim3.start();
			ObjectAnimator anim4 = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping_reverse);
			anim4.setTarget(mOption4);
			anim4.setDuration(3000);
			anim4.start();
			// All four animators share the same duration, so the end of the fourth one is used as
			// the moment the whole flip is done.
			anim4.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {}
				@Override
				public void onAnimationRepeat(Animator animation) {}
				@Override
				public void onAnimationEnd(Animator animation) {
					// Incremented before scoring so that next() compares the index of the
					// following question with the list size. For example, after the last of 3
					// questions PageCount becomes 3 and next() takes the finishing path.
					PageCount += 1;
					// First pass: every option whose text exactly equals mAnswer turns green and
					// the others go blue, which reveals the right answer.
					if(mOption1.getText().toString().equals(mAnswer)){
						mOption1.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption1.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(mOption2.getText().toString().equals(mAnswer)){
						mOption2.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption2.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(mOption3.getText().toString().equals(mAnswer)){
						mOption3.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption3.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(mOption4.getText().toString().equals(mAnswer)){
						mOption4.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption4.setBackgroundResource(R.drawable.blue_rounded);
					}
					// Second pass: only the chosen option is recoloured. It turns green and adds
					// one point if it matches, or turns red if it does not, overriding the first
					// pass.
					if(!mClicked_button1.equals("")){
						if(mClicked_button1.equals(mAnswer)){
							mScoreVal += 1;
							mOption1.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption1.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					if(!mClicked_button2.equals("")){
						if(mClicked_button2.equals(mAnswer)){
							mScoreVal += 1;
							mOption2.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption2.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					if(!mClicked_button3.equals("")){
						if(mClicked_button3.equals(mAnswer)){
							mScoreVal += 1;
							mOption3.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption3.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					if(!mClicked_button4.equals("")){
						if(mClicked_button4.equals(mAnswer)){
							mScoreVal += 1;
							mOption4.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption4.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					// Pushes the running total to the activity after each answer, not only at the
					// end of the unit.
					setScore();
					// The Handler is created on the animation callback thread, so next() runs
					// there after six more seconds. Together with the 3000 ms flip, each answer
					// takes about nine seconds before the page moves on.
					new Handler().postDelayed(new Runnable() {
						@Override
				        public void run() {
							next();
						}
				    }, 6000);
				}
				@Override
				public void onAnimationCancel(Animator animation) {}
			});
		}
		else{
		 	// Same flow as the even branch, but using the right page's buttons 5–8 and their
		 	// chosen-option strings.
		 	ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping);
			anim.setTarget(mOption5);
			anim.setDuration(3000);
			anim.start();
			ObjectAnimator anim2 = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping_reverse);
			anim2.setTarget(mOption6);
			anim2.setDuration(3000);
			anim2.start();
			ObjectAnimator anim3 = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping);
			anim3.setTarget(mOption7);
			anim3.setDuration(3000);
			anim3.start();
			ObjectAnimator anim4 = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.flipping_reverse);
			anim4.setTarget(mOption8);
			anim4.setDuration(3000);
			anim4.start();
			anim4.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {}
				@Override
				public void onAnimationRepeat(Animator animation) {}
				@Override
				public void onAnimationEnd(Animator animation) {
					PageCount += 1;
					if(mOption5.getText().toString().equals(mAnswer)){
						mOption5.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption5.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(mOption6.getText().toString().equals(mAnswer)){
						mOption6.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption6.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(mOption7.getText().toString().equals(mAnswer)){
						mOption7.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption7.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(mOption8.getText().toString().equals(mAnswer)){
						mOption8.setBackgroundResource(R.drawable.green_rounded);
					}
					else{
						mOption8.setBackgroundResource(R.drawable.blue_rounded);
					}
					if(!mClicked_button5.equals("")){
						if(mClicked_button5.equals(mAnswer)){
							mScoreVal += 1;
							mOption5.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption5.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					if(!mClicked_button6.equals("")){
						if(mClicked_button6.equals(mAnswer)){
							mScoreVal += 1;
							mOption6.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption6.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					if(!mClicked_button7.equals("")){
						if(mClicked_button7.equals(mAnswer)){
							mScoreVal += 1;
							mOption7.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption7.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					if(!mClicked_button8.equals("")){
						if(mClicked_button8.equals(mAnswer)){
							mScoreVal += 1;
							mOption8.setBackgroundResource(R.drawable.green_rounded);
						}
						else{
							mOption8.setBackgroundResource(R.drawable.red_rounded);
						}
					}
					// Reports the score directly instead of through setScore; the value sent is
					// the same.
					mWorkBookActivity.SetScoreValue(mScoreVal);
					new Handler().postDelayed(new Runnable() {
						@Override
				        public void run() {
							next();
						}
				    }, 6000);
				}
				@Override
				public void onAnimationCancel(Animator animation) {}
			});
		}
	}
	
	/**
	 * Forwards the current run's correct-answer count to the activity.
	 */
	private void setScore(){
		mWorkBookActivity.SetScoreValue(mScoreVal);
	}
	
	/**
	 * Advances to the next question, or ends the unit once PageCount has reached the list size.
	 */
	public void next() {
		// The clicked guard is cleared only here, so after the last question the option buttons
		// stay locked.
		if(mQuestionList.size() != 0 && mQuestionList.size() > PageCount){
			clicked =false;
			mBookView.next();
			SetVal();
		}
		else{
			unitID = mWorkBookActivity.getUnitID();
	    	  	workbook_progress wbProgress = new workbook_progress();
	    		
	    		// Any failure in the lookup, such as no stored row or a non-numeric unitID in this
	    		// call, is ignored and leaves the freshly constructed progress object in place.
	    		try {
	    	    	List<workbook_progress> values = Progressdatasource.getAllWBComments(Integer.parseInt(unitID));
	    	    	wbProgress = values.get(0);
	    		} catch (Exception e) {
	    			
	    		}
	    	  	// Keeps the best score. For example, a stored 3 and a current 5 writes 5, while a
	    	  	// current 2 leaves the stored 3 untouched.
	    	  	if(wbProgress.getScore() < mScoreVal){
		    	  	Progressdatasource.updateTable(Integer.parseInt(unitID), mScoreVal, wbProgress.getAttended());
		    	  	mAppManager.saveWorkBookProgress(mScoreVal);
	    	  	}
	    		// Shown on every finish, whether or not the stored score changed.
	    		alertMsg("You have answered all questions in this unit...");
		}
	}
	
	/**
	 * Builds the page bitmaps lazily, only on the first call while mBitmap is still null.
	 */
	@Override
	public void getPageContent() {
		if(mBitmap == null) {
			setBitmap();
		}
	}
	
	/**
	 * Renders the stacked scroll-view pages into one tall bitmap, splits it into two page bitmaps
	 * and hands them to MBookView.
	 */
	private void setBitmap() {
		
		// Example: a 1080 × 1920 screen gives a 1080 × 3840 bitmap, with page1 on the top half and
		// page2 on the bottom half.
		mBitmap = Bitmap.createBitmap(screenWidth, screenHeight * totalPages, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		
		scrollView.draw(canvas);
		
		page1 = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(page1);
		// Drawing at offset 0 into a screen-sized bitmap keeps only the top half, which is page1.
		canvas.drawBitmap(mBitmap, 0, 0, new Paint());
		
		page2 = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(page2);
		// Shifting up by screenHeight moves rows 1920–3839 of the example into view, so the bitmap
		// captures page2.
		canvas.drawBitmap(mBitmap, 0, -screenHeight, new Paint());

		// After the snapshot the scroll-view copy is hidden, leaving the book view and the live
		// pages on screen.
		scrollView.setVisibility(View.GONE);
		// MBookView receives the two snapshots to draw its curl; calling this before the scroll
		// view has been laid out would capture empty pages.
		mBookView.init(page1, page2);
	}
	
	/**
	 * Shows the end-of-unit dialog with the given message under a fixed title.
	 */
	private void alertMsg(String responce){
		AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
	      builder1.setTitle("Congrats!");
	      builder1.setMessage(responce);
	      // Not cancelable: only OK closes it, and OK leaves the screen.
	      builder1.setCancelable(false);
	      
	      builder1.setPositiveButton(
	              "OK",
	              new DialogInterface.OnClickListener() {
	          				@Override
	          				public void onClick(DialogInterface dialog, int id) {
	          		                dialog.cancel();
	          		                // OK resets the count and score and loads the first question
	          		                // before the activity is finished.
	          		                PageCount = 0;
	          		                mScoreVal = 0;
	          		                SetVal();
	          		                mWorkBookActivity.finishActivity();
	          						}
	          				}
	                          );
	      
	      
	      //Here you show alert dialog
	      AlertDialog alert11 = builder1.create();
	      alert11.show();
	}
	
	/**
	 * Replaces the activity taken from the context in init(); SetVal, scoring and next() all use
	 * whichever activity was set last.
	 */
	public void setActivity(WorkBookActivity activity) {
		mWorkBookActivity = activity;
	}
}
