/*
 * Robolectric tests for the dictionary: the unit list opened from HomeNew, the words of a chosen
 * unit, and the search that starts SearchResultsActivity. Each helper replays the intent the
 * previous screen started into a newly built activity, so extras such as the unit or query reach
 * it as in the app. Words are checked through their meanings joined into one string. The last test
 * delivers a second query to an open results screen and waits for its list to change.
 */
package com.dorrivio.quraniseasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.veltalix.quran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dictionary units, their words, and the search over all words. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	/** HomeNew's dictionary button opens the dictionary units. */
	private UnitDictionaryActivity openDictionary() {
		HomeNew home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(R.id.btn4).performClick();
		// visible() attaches the window, so the list gets laid-out rows for getChildAt in
		// openUnit.
		return Robolectric.buildActivity(UnitDictionaryActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().visible().get();
	}

	/** Taps a dictionary unit and returns the words screen it opens. */
	private WordDictionaryActivity openUnit(UnitDictionaryActivity dl, int position) {
		ListView units = (ListView) dl.findViewById(R.id.list);
		// getChildAt returns only laid-out rows, so the position must be one that is on screen.
		units.performItemClick(units.getChildAt(position), position, position);
		Intent next = shadowOf(dl).getNextStartedActivity();
		assertEquals(WordDictionaryActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(WordDictionaryActivity.class, next).setup().get();
	}

	private static String meanings(ListAdapter words) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < words.getCount(); i++) {
			// Meanings are joined with commas and no spaces; three words book, pen, house give
			// "book,pen,house".
			s.append(i == 0 ? "" : ",").append(((Word) words.getItem(i)).getMeaning());
		}
		return s.toString();
	}

	/** Submits a query in the action bar's search and opens the results screen it starts. */
	private SearchResultsActivity search(UnitDictionaryActivity dl, String query) {
		dl.findViewById(R.id.search).performClick();
		// Tapping the search item expands the SearchView; idling runs posted work so the view is
		// ready before the query is set.
		shadowOf(Looper.getMainLooper()).idle();
		((SearchView) dl.findViewById(R.id.search)).setQuery(query, true);
		Intent next = shadowOf(dl).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, next.getAction());
		return Robolectric.buildActivity(SearchResultsActivity.class, next).setup().get();
	}

	@Test
	public void eachDictionaryUnitListsItsOwnWords() {
		UnitDictionaryActivity dl = openDictionary();
		// The dictionary has four units.
		assertEquals(4, ((ListView) dl.findViewById(R.id.list)).getAdapter().getCount());

		WordDictionaryActivity nouns = openUnit(dl, 0);
		assertEquals("Nouns", ((TextView) nouns.findViewById(R.id.text_unithead_ar)).getText().toString());
		assertEquals("book,pen,house,messenger,day",
				meanings(((ListView) nouns.findViewById(R.id.list)).getAdapter()));
		// The words screen's back button only finishes it; the unit list underneath stays.
		nouns.findViewById(R.id.imageButton5_back).performClick();
		assertTrue(nouns.isFinishing());

		// Position 3 is the Pronouns unit.
		WordDictionaryActivity pronouns = openUnit(dl, 3);
		assertEquals("Pronouns", ((TextView) pronouns.findViewById(R.id.text_unithead_ar)).getText().toString());
		assertEquals("he,she,we,you (plural)",
				meanings(((ListView) pronouns.findViewById(R.id.list)).getAdapter()));

		// Back from the unit list starts HomeNew.
		dl.onBackPressed();
		assertEquals(HomeNew.class.getName(),
				shadowOf(dl).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchListsWordsWhoseNameOrMeaningContainsTheQuery() {
		UnitDictionaryActivity dl = openDictionary();
		SearchResultsActivity found = search(dl, "he");
		ListView list = (ListView) found.findViewById(R.id.list);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The match is on parts of words, so "then" is found because its meaning contains "he".
		assertEquals("he said,he wrote,he went,he knew,he came,then,he,she",
				meanings(list.getAdapter()));

		// the Arabic name is searched too
		assertEquals("pen", meanings(((ListView) search(dl, "قلم").findViewById(R.id.list)).getAdapter()));

		SearchResultsActivity none = search(dl, "xyz");
		// With no match the list is hidden and the text view shows the message instead.
		assertEquals(View.GONE, none.findViewById(R.id.list).getVisibility());
		assertEquals("No matching result......", ((TextView) none.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void aSearchDeliveredToTheOpenResultsScreenReplacesItsResults() throws Exception {
		SearchResultsActivity found = search(openDictionary(), "he");
		assertEquals(View.VISIBLE, found.findViewById(R.id.list).getVisibility());

		// The new query goes to the same activity rather than a new one.
		found.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "xyz"));
		// Waits at most 100 × 50 ms = 5 s for the list to leave VISIBLE, idling the main looper
		// each time so work posted to it gets applied.
		for (int i = 0; i < 100 && found.findViewById(R.id.list).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("No matching result......", ((TextView) found.findViewById(R.id.text)).getText().toString());
	}
}
