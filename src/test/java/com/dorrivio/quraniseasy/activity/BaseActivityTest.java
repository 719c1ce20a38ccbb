/*
 * Robolectric tests that walk the navigation drawer from the unit list, from My Score and from the
 * introduction, asserting which screen each entry opens and where the back key leads. They reuse
 * HomeNewTest's next() and back() helpers, which build the started screen and require the old one
 * to have finished. The last test maps each back code through BackActivityClass to the screen
 * class its intent names.
 */
package com.dorrivio.quraniseasy.activity;

import static com.dorrivio.quraniseasy.activity.HomeNewTest.back;
import static com.dorrivio.quraniseasy.activity.HomeNewTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.dorrivio.quraniseasy.util.BackActivityClass;
import com.veltalix.quran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer, the contact screen, and the back codes these screens return through. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Indexed by drawer position; drawer() asserts the opened screen against this array, so
	 * reordering the drawer entries means reordering it too.
	 */
	private static final Class<?>[] ITEMS = {MyScoreActivity.class, UnitDictionaryActivity.class,
			WorkBookListActivity.class, IntroductionActivity.class, ContactUs.class, Donate.class};

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	/** Taps drawer item {@code position} as a user would and returns the screen it opened. */
	private static Activity drawer(Activity screen, int position) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.left_drawer);
		// getView with a null convertView inflates a fresh row to pass as the clicked view;
		// position doubles as the row id, as the adapter's getItemId returns.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Activity opened = next(screen);
		assertEquals(ITEMS[position], opened.getClass());
		return opened;
	}

	private static Activity menuButton(int button) throws Exception {
		// setup() takes the screen through create, start and resume before the click. In these
		// tests btn5 leads to HomeActivity, the unit list, and btn2 to the introduction.
		Activity home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(button).performClick();
		return next(home);
	}

	@Test
	public void eachItemOpensItsScreenAndBackReturnsToTheUnitList() throws Exception {
		Activity units = menuButton(R.id.btn5);
		for (int i = 0; i < ITEMS.length; i++) {
			// Each round starts from the screen that back returned, so the chain runs list, item,
			// back, list again.
			units = back(drawer(units, i));
			// Position 5 is Donate, whose back opens HomeNew; every other entry returns to
			// HomeActivity.
			assertEquals(i == 5 ? HomeNew.class : HomeActivity.class, units.getClass());
		}
	}

	@Test
	public void contactShowsItsDetailsAndBackReturnsToTheIntroduction() throws Exception {
		// Position 4 is ContactUs, opened here from the introduction list.
		Activity contact = drawer(menuButton(R.id.btn2), 4);
		assertEquals(contact.getString(R.string.contact_details),
				((TextView) contact.findViewById(R.id.text_contact)).getText().toString());
		assertEquals(IntroductionActivity.class, back(contact).getClass());
	}

	@Test
	public void itemsOpenedFromMyScoreReturnToMyScore() throws Exception {
		Activity score = drawer(menuButton(R.id.btn5), 0);
		// Positions 1 to 4 only: 0 is My Score itself, and 5 (Donate) goes back to HomeNew.
		for (int i = 1; i <= 4; i++) {
			score = back(drawer(score, i));
			assertEquals(MyScoreActivity.class, score.getClass());
		}
	}

	@Test
	public void backCodesNameTheirScreens() throws Exception {
		Activity screen = Robolectric.buildActivity(HomeNew.class).setup().get();
		// Parallel to screens below: "CU" and "CONT" both lead to ContactUs.
		String[] codes = {"HMENEW", "HOM", "ME", "DL", "WBL", "INTRO", "INTRODET", "CU", "CONT", "DON"};
		Class<?>[] screens = {HomeNew.class, HomeActivity.class, MyScoreActivity.class,
				UnitDictionaryActivity.class, WorkBookListActivity.class, IntroductionActivity.class,
				IntroductionActivityDetails.class, ContactUs.class, ContactUs.class, Donate.class};
		for (int i = 0; i < codes.length; i++) {
			assertEquals(screens[i].getName(),
					BackActivityClass.BackActivity(screen, codes[i]).getComponent().getClassName());
		}
		// An empty code gives null rather than an intent.
		assertNull(BackActivityClass.BackActivity(screen, ""));
	}
}
