/*
 * Covers the workbook list, a unit's quiz and My Score, with ContentServer running and AppState
 * reset before each test. After a tap, an option flips and the next page follows on the main
 * looper's timers. Tests therefore advance the clock by hand: answer adds 100 ms, and 6000 ms
 * between answers brings up the next question or the closing dialog. shown and button search the
 * pages stacked in mainpage from the top for the visible question and options. Scores are kept
 * only in the progress rows that opening a unit lesson creates, which is why openLessonOfUnit1
 * runs before scores are checked.
 */
package com.dorrivio.quraniseasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.dorrivio.quraniseasy.ContentServer;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.app.AppManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;

/** The workbook list, the workbook quiz with its score, and my score. */
@RunWith(RobolectricTestRunner.class)
public class WorkBookActivityTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		ContentServer.ensureStarted();
	}

	@Test
	public void workbookListOpensTheTappedUnitsWorkbook() throws Exception {
		WorkBookActivity wb = openWorkbook(1);
		// Row 1 of the list stores workbook id "2".
		assertEquals("2", AppManager.getInstance(wb).getCurrentWorkbookID());
		assertEquals("What does \"qalb\" mean?", shown(wb, R.id.textView1).getText().toString());
	}

	@Test
	public void unit1AnsweredToTheEndWithOneWrongAnswerAndMyScoreAgrees() throws Exception {
		openLessonOfUnit1();
		WorkBookActivity wb = openWorkbook(0);
		assertEquals("What does \"rabb\" mean?", shown(wb, R.id.textView1).getText().toString());
		Button lord = button(wb, "Lord"), book = button(wb, "Book");
		// Book is the wrong answer to the first question. It flips and turns red, the right
		// option, Lord, turns green, and the score stays 0.
		answer(wb, "Book");
		assertTrue(book.getRotationY() != 0f);
		assertEquals(R.drawable.red_rounded, shadowOf(book.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.green_rounded, shadowOf(lord.getBackground()).getCreatedFromResId());
		assertEquals("SCORE : 0", head(wb));
		// 5800 ms after the answer's 100 ms, the next question is not up yet, and by 6000 ms it
		// is.
		idle(5800);
		assertNull(button(wb, "Mercy"));
		idle(200);
		answer(wb, "Book");
		assertEquals("SCORE : 1", head(wb));
		idle(6000);
		answer(wb, "Day");
		idle(6000);
		answer(wb, "Path");
		// After one wrong and three right answers the score is 3.
		assertEquals("SCORE : 3", head(wb));
		idle(6000);
		AlertDialog done = dialog();
		assertEquals("Congrats!", shadowOf(done).getTitle());
		// The Congrats dialog's positive button finishes the quiz, and My Score then reads 3 of 4
		// questions.
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(wb.isFinishing());
		assertEquals("3 / 4", myScore(3));
	}

	@Test
	public void unitWithoutQuestionsSaysSo() throws Exception {
		WorkBookActivity wb = openWorkbook(2);
		AlertDialog none = dialog();
		assertEquals("Currently no questions added...", shadowOf(none).getMessage().toString());
		// The no-questions alert closes through its neutral button and finishes the screen.
		none.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertTrue(wb.isFinishing());
	}

	@Test
	public void aFailedFetchShowsNoEarlierUnitsQuestions() throws Exception {
		// Unit 1's questions are loaded first, so a failure that reused them would show the Lord
		// option.
		openWorkbook(0);
		// The server has no list at this path, so the fetch fails.
		WorkBookActivity failed = openWorkbook(1, "2/none");
		assertEquals("Currently no questions added...", shadowOf(dialog()).getMessage().toString());
		assertNull(button(failed, "Lord"));
	}

	@Test
	public void leavingBeforeTheFetchEndsShowsNothingAfterwards() throws Exception {
		List<Runnable> later = new ArrayList<>();
		// The list is built while the override is on as well, so its tasks are captured alongside
		// the workbook's.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		WorkBookListActivity list = Robolectric.buildActivity(WorkBookListActivity.class).setup().get();
		tap((ListView) list.findViewById(R.id.list), 2);
		ActivityController<WorkBookActivity> wb = Robolectric.buildActivity(WorkBookActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The quiz is destroyed before the captured tasks run inline, and no dialog may show
		// afterwards.
		wb.pause().stop().destroy();
		for (Runnable r : later) r.run();
		idle(0);
		assertNull(dialog());
	}

	@Test
	public void bestScoreIsKeptAndEachUnitCountsOnceInTheMaximum() throws Exception {
		// Before any lesson has opened there are no progress rows, so nothing is kept.
		run(1, "Heart", "Light", "Earth");
		assertEquals("0 / 0", myScore(0));
		openLessonOfUnit1();
		// Unit 1's runs score 1 (only Lord right), 4 (all right) and 0. Only the best, 4 of 4, is
		// kept.
		run(0, "Lord", "Mercy", "Night", "House");
		run(0, "Lord", "Book", "Day", "Path");
		run(0, "Book", "Mercy", "Night", "House");
		// Unit 2 adds 6 − 4 = 2 of its 3 questions, so the maximum is 4 + 3 = 7, not one maximum
		// per run.
		run(1, "Heart", "Light", "Sea");
		assertEquals("6 / 7", myScore(6));
	}

	/** Answers a whole unit and leaves through the Congrats dialog. */
	private static void run(int position, String... taps) throws Exception {
		WorkBookActivity wb = openWorkbook(position);
		for (String tap : taps) {
			answer(wb, tap);
			// 6000 ms after each answer brings up the next question, or after the last answer the
			// Congrats dialog.
			idle(6000);
		}
		AlertDialog done = dialog();
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(wb.isFinishing());
	}

	private static void openLessonOfUnit1() throws Exception {
		HomeNew home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(R.id.btn5).performClick();
		HomeActivity units = next(home, HomeActivity.class);
		tap((ListView) units.findViewById(R.id.list), 0);
		UnitDetails lesson = next(units, UnitDetails.class);
		// The poll runs at most 100 times at 50 ms, until the lesson reports that its progress
		// rows exist.
		for (int i = 0; i < 100 && !AppManager.getInstance(lesson).getIsProgressDB(); i++) {
			Thread.sleep(50);
			idle(0);
		}
	}

	private static WorkBookActivity openWorkbook(int position) throws Exception {
		return openWorkbook(position, null);
	}

	/** Taps the unit in the workbook list; a workbook id given stands in for the tapped unit's. */
	private static WorkBookActivity openWorkbook(int position, String id) throws Exception {
		HomeNew home = Robolectric.buildActivity(HomeNew.class).setup().get();
		home.findViewById(R.id.btn3).performClick();
		WorkBookListActivity list = next(home, WorkBookListActivity.class);
		tap((ListView) list.findViewById(R.id.list), position);
		if (id != null) {
			// The id is saved after the tap so it replaces the one the tap stored, before the quiz
			// is built and reads it.
			AppManager.getInstance(list).saveCurrentWorkbookID(id);
		}
		WorkBookActivity wb = next(list, WorkBookActivity.class);
		// The poll stops once a question is showing or a dialog is up, or after 100 tries.
		for (int i = 0; i < 100 && shown(wb, R.id.textView1).length() == 0
				&& dialog() == null; i++) {
			Thread.sleep(50);
			idle(0);
		}
		return wb;
	}

	/** Opens My Score from the workbook list's drawer; its back returns to the list. */
	private static String myScore(int progress) {
		WorkBookListActivity list = Robolectric.buildActivity(WorkBookListActivity.class).setup().get();
		// Row 0 of the drawer opens My Score.
		tap((ListView) list.findViewById(R.id.left_drawer), 0);
		MyScoreActivity score = next(list, MyScoreActivity.class);
		// The bar's progress is the same number as the kept score.
		assertEquals(progress, ((ProgressBar) score.findViewById(R.id.seekabar_cash)).getProgress());
		score.onBackPressed();
		// Back must start the workbook list again.
		assertNotNull(next(score, WorkBookListActivity.class));
		return ((TextView) score.findViewById(R.id.text_score)).getText().toString();
	}

	/** Taps an option; the flip (3 s of the looper's clock) runs to its end within one idle step. */
	private static void answer(Activity wb, String text) {
		button(wb, text).performClick();
		idle(100);
	}

	/** The dialog on show, if any. */
	private static AlertDialog dialog() {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Only a dialog still showing is returned, so one that was dismissed earlier does not
		// count. A latest dialog that is not an AlertDialog would fail the cast.
		return d != null && d.isShowing() ? d : null;
	}

	private static String head(Activity wb) {
		return ((TextView) wb.findViewById(R.id.text_unithead)).getText().toString();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The view with this id on the topmost page shown. */
	private static TextView shown(Activity wb, int id) {
		ViewGroup book = wb.findViewById(R.id.mainpage);
		// Later children sit on top, so the search runs from the last child. isShown also requires
		// every ancestor to be visible, so hidden pages are skipped.
		for (int p = book.getChildCount() - 1; p >= 0; p--) {
			TextView v = book.getChildAt(p).findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	/** The option with this text on the page shown, if any. */
	private static Button button(Activity wb, String text) {
		// A page has four option buttons.
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 }) {
			TextView b = shown(wb, id);
			if (b != null && b.getText().toString().equals(text)) {
				return (Button) b;
			}
		}
		return null;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void tap(ListView list, int position) {
		// A freshly made row view is passed, so the tap works before the list has been laid out.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
