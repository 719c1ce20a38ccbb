/*
 * Covers the unit list, a unit lesson's paging, counts and buttons, grammar, the unit's words and
 * the course progress bar, each reached by building the activity that the previous screen's intent
 * named. unitList goes from HomeNew to the unit list, and openUnit taps a row and then polls until
 * the lesson's progress text moves off 0%. Alerts are read from ShadowAlertDialog. go clears them
 * first, so a page jump returns its own message, or null when it succeeds. AppState is reset
 * before each test.
 */
package com.dorrivio.quraniseasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.veltalix.quran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The unit list, unit lesson, grammar, unit words and course progress. */
@RunWith(RobolectricTestRunner.class)
public class UnitLessonTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	@Test
	public void unitListOpensTheTappedUnitAndHasDictionaryAndHomeInItsMenu() throws Exception {
		HomeActivity list = unitList();
		ListView units = (ListView) list.findViewById(R.id.list);
		// 104 units in all. Rows 0 and 49 open Unit 1 and Unit 50, so a row's position plus one is
		// its unit.
		assertEquals(104, units.getAdapter().getCount());
		assertEquals("Unit 1", title(openUnit(list, 0)));
		assertEquals("Unit 50", title(openUnit(list, 49)));
		// The dictionary and home menu items start UnitDictionaryActivity and HomeNew.
		shadowOf(list).clickMenuItem(R.id.action_dictionary);
		assertEquals(UnitDictionaryActivity.class.getName(), started(list));
		shadowOf(list).clickMenuItem(R.id.action_home);
		assertEquals(HomeNew.class.getName(), started(list));
	}

	@Test
	public void unitLessonShowsItsUnitPagesTogglesAndOpensTheUnitScreens() throws Exception {
		UnitDetails unit = openUnit(unitList(), 0);
		assertEquals("Unit 1 title (ml)", text(unit, R.id.text_unithead_mal));
		assertEquals("Unit 1 sentence", text(unit, R.id.text_word_mal));
		ListView rows = (ListView) unit.findViewById(R.id.list);
		// Unit 1 has five rows.
		assertEquals(5, rows.getAdapter().getCount());
		// the sentence's title row, which has no Arabic word
		View titleRow = rows.getAdapter().getView(1, null, rows);
		assertEquals(View.VISIBLE, titleRow.findViewById(R.id.text_word_mal).getVisibility());
		assertEquals("Unit 1 sentence", text(titleRow, R.id.text_word_mal));
		// Next turns the page in the same activity instead of starting a new one.
		unit.findViewById(R.id.next).performClick();
		assertEquals("Unit 2", title(unit));
		assertEquals("جملة الدرس 2", text(unit, R.id.text_word_ar));
		// The total is cumulative: unit 1's 3 words plus unit 2's 4 new ones give 7, and 7 / 364 =
		// 1.923%, shown as 1.92%.
		assertEquals("Total words : 7 (1.92%)", text(unit, R.id.textcount));
		assertEquals("New words : 4", text(unit, R.id.textunitcount));
		assertEquals(6, ((ListView) unit.findViewById(R.id.list)).getAdapter().getCount());
		// The toggle shows the test view and hides the word list.
		unit.findViewById(R.id.toggleButton1).performClick();
		assertEquals(View.VISIBLE, unit.findViewById(R.id.test).getVisibility());
		assertEquals(View.GONE, unit.findViewById(R.id.list).getVisibility());
		// An empty page number is rejected and the lesson stays on Unit 2.
		assertEquals("No Unit Found...", go(unit, ""));
		assertEquals("Unit 2", title(unit));

		// buttons and screens pair by index, and each click must start the matching screen.
		int[] buttons = {R.id.imageButton1_more, R.id.imageButton2_audio, R.id.imageButton3_video,
				R.id.imageButton4_pdf, R.id.imageButton6_workbook, R.id.imageButton7_unitdictionary};
		Class<?>[] screens = {UnitMoreDetailsActivity.class, UnitDetailsAudioActivitynew.class,
				UnitDetailsVideoActivity.class, UnitDetailsPdfActivity.class, WorkBookActivity.class,
				UnitDictionaryDetailsActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			unit.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(unit));
		}
		// After the taps, the stored current unit id is the page shown, "2".
		assertEquals("2", info.androidhive.customlistviewvolley.app.AppManager.getInstance(unit).getCurrentUnitID());
	}

	@Test
	public void grammarShowsTheUnitsDecodedTextAndMarksItsProgress() throws Exception {
		UnitDetails unit = openUnit(unitList(), 0);
		UnitMoreDetailsActivity grammar = next(unit, R.id.imageButton1_more, UnitMoreDetailsActivity.class);
		// The HTML is passed to the WebView through loadDataWithBaseURL, so its data is matched as
		// the escaped string.
		assertTrue(grammarHtml(grammar).contains("<b>Unit 1 grammar</b><p>Lesson 1 notes: noun &amp; verb.</p>"));
		assertEquals("33%", text(grammar, R.id.textView1));

		unit = next(grammar, R.id.imageButton5_back, UnitDetails.class);
		// Jumping to page 50 makes the grammar screen show unit 50's text.
		go(unit, "50");
		grammar = next(unit, R.id.imageButton1_more, UnitMoreDetailsActivity.class);
		assertTrue(grammarHtml(grammar).contains("<b>Unit 50 grammar</b>"));
	}

	@Test
	public void unitWordsListTheUnitsWordsWithTheirCounts() throws Exception {
		UnitDetails unit = openUnit(unitList(), 0);
		UnitDictionaryDetailsActivity words = next(unit, R.id.imageButton7_unitdictionary, UnitDictionaryDetailsActivity.class);
		assertEquals("Unit 1", title(words));
		// Unit 1 lists 3 words. Its first row is checked for Malayalam, Arabic and count, and unit
		// 2 later lists 4.
		assertWords(words, 3, "Unit 1 word 1", "كلمة 1-1", "2 Times");

		unit = next(words, R.id.imageButton5_back, UnitDetails.class);
		unit.findViewById(R.id.next).performClick();
		words = next(unit, R.id.imageButton7_unitdictionary, UnitDictionaryDetailsActivity.class);
		assertWords(words, 4, "Unit 2 word 1", "كلمة 2-1", "3 Times");
	}

	@Test
	public void courseProgressRisesBySectionAndPersistsAcrossScreens() throws Exception {
		HomeActivity list = unitList();
		UnitDetails unit = openUnit(list, 0);
		// The lesson alone is 1 of 6 sections: 100 / 6 = 16.7, shown as 16%.
		assertEquals("16%", text(unit, R.id.textView1));
		UnitMoreDetailsActivity grammar = next(unit, R.id.imageButton1_more, UnitMoreDetailsActivity.class);
		// Grammar adds a second section: 2 of 6 is 33%.
		assertEquals("33%", text(grammar, R.id.textView1));
		unit = next(grammar, R.id.imageButton5_back, UnitDetails.class);
		assertEquals("33%", text(unit, R.id.textView1));
		// Unit 2 is still at 16%, so progress is kept per unit.
		assertEquals("16%", text(openUnit(list, 1), R.id.textView1));
	}

	@Test
	public void pagingStopsAtUnitsOneAndHundredFourAndRejectsBadPages() throws Exception {
		UnitDetails unit = openUnit(unitList(), 0);
		// Previous on Unit 1 alerts instead of moving.
		unit.findViewById(R.id.pre).performClick();
		assertEquals("No Unit Found...", message());
		// Pages 0, 105 and text are all rejected, and the assertion message names the bad input.
		for (String bad : new String[] {"0", "105", "abc"}) {
			assertEquals(bad, "No Unit Found...", go(unit, bad));
		}
		assertEquals("Unit 1", title(unit));
		// A null message means the jump to 104 showed no alert.
		assertNull(go(unit, "104"));
		assertEquals("Unit 104", title(unit));
		assertTrue(unit.findViewById(R.id.pre).isClickable());
		// Next on the last unit alerts, and previous still steps back to 103.
		unit.findViewById(R.id.next).performClick();
		assertEquals("No Unit Found...", message());
		unit.findViewById(R.id.pre).performClick();
		assertEquals("Unit 103", title(unit));
		assertTrue(unit.findViewById(R.id.next).isClickable());
	}

	@Test
	public void countsShowRoundedPercentageAndNoNewWordsForUnitOne() throws Exception {
		UnitDetails unit = openUnit(unitList(), 0);
		// 3 / 364 = 0.824%, shown as 0.82%. Unit 1 has no earlier units, so it has no new words.
		assertEquals("Total words : 3 (0.82%)", text(unit, R.id.textcount));
		assertEquals("New words : 0", text(unit, R.id.textunitcount));
		go(unit, "3");
		// 12 / 364 = 3.297%, rounded to two places and printed without a trailing zero as 3.3%.
		assertEquals("Total words : 12 (3.3%)", text(unit, R.id.textcount));
		go(unit, "104");
		// At unit 104 the total reaches all 364 words, which prints as 100.0%.
		assertEquals("Total words : 364 (100.0%)", text(unit, R.id.textcount));
	}

	@Test
	public void progressBarCountsEverySectionDoneOutOfSix() throws Exception {
		HomeActivity list = unitList();
		// The lesson is opened first so its progress rows exist before they are updated.
		openUnit(list, 0);
		ProgressDataSource progress = new ProgressDataSource(list);
		progress.open();
		// Four of the final six values are 1, and 4 × 100 / 6 = 66.7, shown as 66%.
		progress.updateTable(1, 1, 0, 1, 1, 1, 0);
		assertEquals("66%", text(openUnit(list, 0), R.id.textView1));
	}

	private static HomeActivity unitList() {
		HomeNew home = Robolectric.buildActivity(HomeNew.class).setup().get();
		// btn5 on HomeNew starts the unit list.
		home.findViewById(R.id.btn5).performClick();
		return Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Taps a row of the unit list and waits for the lesson's progress bar (seeded off the UI thread). */
	private static UnitDetails openUnit(HomeActivity list, int position) throws Exception {
		ListView units = (ListView) list.findViewById(R.id.list);
		// populateItems lays out the rows so getChildAt(position) returns a row view.
		shadowOf(units).populateItems();
		units.performItemClick(units.getChildAt(position), position, position);
		UnitDetails unit = Robolectric.buildActivity(UnitDetails.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The poll runs at most 100 times at 50 ms. Unlike the other tests' waits, it returns
		// without failing when time runs out.
		for (int i = 0; i < 100 && text(unit, R.id.textView1).equals("0%"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return unit;
	}

	private static <T extends Activity> T next(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static String go(UnitDetails unit, String page) {
		// Clearing alerts first makes a successful jump return null instead of an earlier message.
		ShadowAlertDialog.reset();
		((EditText) unit.findViewById(R.id.page)).setText(page);
		unit.findViewById(R.id.go).performClick();
		return message();
	}

	private static String message() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String title(BaseActivity activity) {
		// The title lives in the action bar's custom view, not in the activity layout.
		return text(activity.getSupportActionBar().getCustomView(), R.id.title);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String grammarHtml(Activity grammar) {
		return shadowOf((WebView) grammar.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	private static void assertWords(Activity words, int count, String ml, String ar, String times) {
		ListView list = (ListView) words.findViewById(R.id.list);
		// The rows are laid out first so getChildAt(0) is the first word's row.
		shadowOf(list).populateItems();
		assertEquals(count, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals(ml, text(row, R.id.text_name_ml));
		assertEquals(ar, text(row, R.id.text_name_ar));
		assertEquals(times, text(row, R.id.text_count));
	}
}
