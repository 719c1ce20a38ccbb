/*
 * Robolectric tests for HomeNew: each menu button opens its screen and back returns, the back key
 * asks before exiting, and the donate screen shows its text. It also holds the helpers next(),
 * back() and pressBack() that the other activity tests import. next() idles the main looper, takes
 * the intent the old screen started, requires that screen to be finishing and builds the new one
 * from that intent.
 */
package com.dorrivio.quraniseasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.veltalix.quran.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start menu's buttons and exit dialog, and the donate screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	/** The screen that {@code from} started; {@code from} has finished. */
	@SuppressWarnings("unchecked")
	static Activity next(Activity from) throws Exception {
		// Idling first lets posted startActivity and finish calls run before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(from.isFinishing());
		// The intent is passed to the new activity, so its extras reach it; setup() runs create
		// through resume.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
				intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Presses the back key and returns the screen it opened. */
	static Activity back(Activity screen) throws Exception {
		pressBack(screen);
		return next(screen);
	}

	static void pressBack(Activity screen) {
		// The activity begins tracking the back key on the down event and calls onBackPressed on
		// the up event, so both are sent.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void eachButtonOpensItsScreenAndBackReturnsHere() throws Exception {
		// Parallel to screens: buttons[i] must open screens[i].
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.donate};
		Class<?>[] screens = {IntroductionActivityDetails.class, IntroductionActivity.class,
				WorkBookListActivity.class, UnitDictionaryActivity.class, HomeActivity.class, Donate.class};
		Activity home = Robolectric.buildActivity(HomeNew.class).setup().get();
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Activity screen = next(home);
			assertEquals(screens[i], screen.getClass());
			// btn1 opens a single introduction section straight away, headed with the second title
			// of intoduction_items.
			if (i == 0) {
				assertEquals(screen.getResources().getStringArray(R.array.intoduction_items)[1],
						((TextView) screen.findViewById(R.id.text_unithead)).getText().toString());
			}
			// The loop goes on from the HomeNew that back built, not from the first one.
			home = back(screen);
			assertEquals(HomeNew.class, home.getClass());
		}
	}

	@Test
	public void backAsksToExitAndOnlyExitFinishes() throws Exception {
		HomeNew home = Robolectric.buildActivity(HomeNew.class).setup().get();
		pressBack(home);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button closes the dialog and leaves HomeNew running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		pressBack(home);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void donateShowsItsTextAndItsBackButtonOpensHomeNew() throws Exception {
		Activity home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(R.id.donate).performClick();
		Activity donate = next(home);
		ArrayList<View> found = new ArrayList<View>();
		// The text is found anywhere in the window, not by id, and must appear in exactly one
		// view.
		donate.getWindow().getDecorView().findViewsWithText(found,
				donate.getString(R.string.donate_text), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		donate.findViewById(R.id.imageButton5_back).performClick();
		assertEquals(HomeNew.class, next(donate).getClass());
	}
}
