/*
 * Robolectric tests for the introduction list: each of the eight entries opens a section showing
 * its title and text, with a web address in one section only, and back returns to the list and
 * then to HomeNew. A single section opened by HomeNew's btn1 offers a Home button that leads back
 * to HomeNew.
 */
package com.dorrivio.quraniseasy.activity;

import static com.dorrivio.quraniseasy.activity.HomeNewTest.back;
import static com.dorrivio.quraniseasy.activity.HomeNewTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.veltalix.quran.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The introduction's eight sections. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	@Test
	public void eachSectionShowsItsTitleAndTextAndBackReturnsToTheList() throws Exception {
		// In the same order as the intoduction_items titles, so texts[i] belongs to list row i.
		int[] texts = {R.string.Amukham, R.string.understand, R.string.preyojanam, R.string.durations,
				R.string.aim, R.string.syllbus, R.string.comments, R.string.advise};
		Activity home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(R.id.btn2).performClick();
		Activity intro = next(home);
		String[] titles = intro.getResources().getStringArray(R.array.intoduction_items);
		for (int i = 0; i < texts.length; i++) {
			ListView list = (ListView) intro.findViewById(R.id.list);
			// A fresh row, inflated with no convertView, is passed as the clicked view; the id is
			// the position.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			Activity section = next(intro);
			assertEquals(titles[i], ((TextView) section.findViewById(R.id.text_unithead)).getText().toString());
			assertEquals(section.getString(texts[i]),
					((TextView) section.findViewById(R.id.textview1)).getText().toString().trim());
			TextView web = (TextView) section.findViewById(R.id.webadd);
			// Only the seventh section, index 6, shows the web address; every other section hides
			// it with empty text.
			assertEquals(i == 6 ? View.VISIBLE : View.GONE, web.getVisibility());
			assertEquals(i == 6 ? "www.coursesite.example" : "", web.getText().toString());
			intro = back(section);
			assertEquals(IntroductionActivity.class, intro.getClass());
		}
		// Back from the list itself returns to HomeNew.
		assertEquals(HomeNew.class, back(intro).getClass());
	}

	@Test
	public void homeButtonOpensHomeNew() throws Exception {
		Activity home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(R.id.btn1).performClick();
		Activity section = next(home);
		ArrayList<View> found = new ArrayList<View>();
		// The Home button is found by its content description, not by id; get(0) throws if none
		// matches.
		section.getWindow().getDecorView().findViewsWithText(found, "Home",
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		found.get(0).performClick();
		assertEquals(HomeNew.class, next(section).getClass());
	}
}
