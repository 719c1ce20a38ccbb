package com.dorrivio.quraniseasy.pagecurl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * A two-page book laid over the live pages. One page is shown at a time; next() shows the other
 * one and, once the page images are known, draws the old page turning away over the new one.
 * The view itself takes no taps, so they reach the buttons of the page underneath.
 */
public class MBookView extends View {
	
	private static final int TURN_TIME = 600;
	private int mWidth, mHeight;
	private View mLeftPage, mRightPage;
	private Bitmap mPage1, mPage2;
	private boolean mShowingLeft = true;
	// The images of the page going away and the page coming in; null when no turn is drawn.
	private Bitmap mTurnFrom, mTurnTo;
	private float mTurnFraction;
	private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	
	public MBookView(Context context, int width, int height) {
		super(context);
		mWidth = width;
		mHeight = height;
	}
	
	/**
	 * The left page is shown first; the right one stays hidden until next().
	 */
	public void setView(View left, View right) {
		mLeftPage = left;
		mRightPage = right;
		mShowingLeft = true;
		mLeftPage.setVisibility(View.VISIBLE);
		mRightPage.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * page1 is the image of the left page, page2 that of the right one.
	 */
	public void init(Bitmap page1, Bitmap page2) {
		mPage1 = page1;
		mPage2 = page2;
	}
	
	/**
	 * The other page becomes the live one at once, so its texts and buttons can be set and
	 * tapped straight away; the turn is only drawn on top of it.
	 */
	public void next() {
		if (mShowingLeft) {
			mTurnFrom = mPage1;
			mTurnTo = mPage2;
		} else {
			mTurnFrom = mPage2;
			mTurnTo = mPage1;
		}
		mShowingLeft = !mShowingLeft;
		mLeftPage.setVisibility(mShowingLeft ? View.VISIBLE : View.INVISIBLE);
		mRightPage.setVisibility(mShowingLeft ? View.INVISIBLE : View.VISIBLE);
		
		// Before init() there are no images yet, so the page just changes.
		if (mTurnFrom == null) {
			return;
		}
		ValueAnimator turn = ValueAnimator.ofFloat(0f, 1f);
		turn.setDuration(TURN_TIME);
		turn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mTurnFraction = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		turn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mTurnFrom = null;
				mTurnTo = null;
				invalidate();
			}
		});
		mTurnFraction = 0f;
		turn.start();
	}
	
	/**
	 * While turning, the new page is drawn whole and the old page over it, narrowing towards the
	 * left edge until it is gone. Otherwise nothing is drawn and the live page shows through.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mTurnFrom == null) {
			return;
		}
		canvas.drawBitmap(mTurnTo, null, new Rect(0, 0, mWidth, mHeight), mPaint);
		int edge = (int) (mWidth * (1f - mTurnFraction));
		canvas.drawBitmap(mTurnFrom, null, new Rect(0, 0, edge, mHeight), mPaint);
	}
}
