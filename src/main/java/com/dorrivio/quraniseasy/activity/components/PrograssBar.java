/*
 * Compound view that inflates a layout holding a ProgressBar and a TextView, then shows a value
 * against a maximum both as a bar and as a whole-number percentage label. setTaskActivity must be
 * called before progress, since only it looks up the two child views; calling progress first
 * throws a NullPointerException on progressBar.
 */
package com.dorrivio.quraniseasy.activity.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

public class PrograssBar extends LinearLayout implements View.OnClickListener {

	private int progressStatus;
	private Handler handler = new Handler();
	AppManager mAppManager;
	ProgressBar progressBar;
	private TextView textView;

	public PrograssBar(Context context) {
		super(context);
		init(context);
	}

	public PrograssBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrograssBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor calls this; inflating with this as the root attaches the layout's views
	 * directly under this LinearLayout.
	 */
	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.prograssbar, this);

	}

	/**
	 * Ignores its activity argument; it only resolves the two child views from the inflated
	 * layout.
	 */
	public void setTaskActivity(Activity activity) {
		progressBar = (ProgressBar) this.findViewById(R.id.seekabar_cash);

		textView = (TextView) this.findViewById(R.id.textView1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@SuppressWarnings("deprecation")
	public void progress(final int val,int max) {

		Resources res = getResources();
		// The bounds are captured before the drawable is replaced and reapplied afterwards, so the
		// new drawable keeps the size and position of the old one.
		Rect bounds = progressBar.getProgressDrawable().getBounds();
		progressStatus = val;
		progressBar.setMax(max);
		System.out.println("progress value gettingg===" + progressStatus);
		System.out.println("progress maxxx  value gettingg===" + max);

		progressBar.setProgressDrawable(res
				.getDrawable(R.drawable.progressbar_background));
		progressBar.getProgressDrawable().setBounds(bounds);

		progressBar.setProgress(progressStatus);
		double progressVal = progressStatus;
		System.out.println("progressval getinggg doubleee==" + progressVal);
		double maximum = max;
		System.out.println("progress valueee in maxxx valuee===" + maximum);

		// Divides as doubles so 3 of 8 gives 37.5, which the cast then truncates to 37; a max of 0
		// with val 0 gives NaN, which casts to 0.
		double Value = (progressVal / maximum) * 100;

		int progressValue = (int) Value;
		System.out.println("progresssvaluee final==" + progressValue);

		// Caps the label when val exceeds max, e.g. 12 of 10 gives 120 and shows 100%; a max of 0
		// with a positive val gives infinity, which casts to Integer.MAX_VALUE and also shows
		// 100%.
		if (progressValue > 100) {

			textView.setText(100 + "%");

		} else {

			textView.setText(progressValue + "%");
		}

	}
}
