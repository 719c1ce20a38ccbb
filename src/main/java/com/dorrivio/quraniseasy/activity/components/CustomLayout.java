package com.dorrivio.quraniseasy.activity.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that asks its subclass for the page content once it has been given a size, so the
 * subclass can take its page images from views that are already laid out.
 */
public abstract class CustomLayout extends FrameLayout {

	public CustomLayout(Context context) {
		super(context);
	}

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called again on every size change. The call is posted, so it runs after this layout pass,
	 * when the children have their positions too.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		post(new Runnable() {
			@Override
			public void run() {
				getPageContent();
			}
		});
	}

	public abstract void getPageContent();
}
