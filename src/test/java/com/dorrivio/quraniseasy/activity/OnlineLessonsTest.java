/*
 * Drives a unit's audio, video and PDF screens under Robolectric, reaching each one by opening a
 * unit from the home list and building whatever activity its button started. The screens fetch in
 * the background with AsyncTask. Several tests swap the paused executor so the task runnables are
 * only collected in a list, then run them on real threads or inline to choose when the work lands
 * relative to the activity lifecycle. The main looper is advanced only through play, idle and
 * waitFor, so seek positions and posted results move only when a test lets time pass. Before each
 * test, setUp resets AppState and makes sure ContentServer is running.
 */
package com.dorrivio.quraniseasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrivio.quraniseasy.AppState;
import com.dorrivio.quraniseasy.ContentServer;
import com.veltalix.quran.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** The audio, video and PDF lessons of a unit, against the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class OnlineLessonsTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		ContentServer.ensureStarted();
	}

	@Test
	public void audioDownloadsThenPlaysAndIsKeptForTheNextVisit() throws Exception {
		// The audio screen is expected to save unit 1's track at this path. Registering media info
		// for the same path lets ShadowMediaPlayer report a 60000 ms duration (with no preparation
		// delay) once the saved file is opened.
		String track = Environment.getExternalStorageDirectory() + "/Understand Quran/AUDIO/1/Unit 1.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(60000, 0));
		UnitDetails unit = openUnit(0);
		unit.findViewById(R.id.imageButton2_audio).performClick();
		Intent toAudio = shadowOf(unit).getNextStartedActivity();
		// The fetch starts its background work once the screen is up, as when it waits behind
		// another task.
		List<Runnable> later = new ArrayList<>();
		// While overridden, AsyncTasks started during setup are only added to later, so the screen
		// is fully set up before any fetch work runs.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		ActivityController<UnitDetailsAudioActivitynew> first = Robolectric.buildActivity(UnitDetailsAudioActivitynew.class, toAudio).setup();
		final UnitDetailsAudioActivitynew audio = first.get();
		// Null restores the default executor for every task started after this point.
		ShadowPausedAsyncTask.overrideExecutor(null);
		idle();
		// Each captured task runs on its own thread, like a real background fetch, and its results
		// reach the UI only through the idle calls inside waitFor.
		for (Runnable r : later) new Thread(r).start();
		final SeekBar seek = (SeekBar) audio.findViewById(R.id.seekBar);
		// The max is set only once the downloaded track has been opened, so this wait also covers
		// the download finishing.
		waitFor(() -> seek.getMax() == 60000);
		assertEquals(4032, new File(track).length());
		assertEquals("Unit 1", text(audio, R.id.text_unithead));
		// Two of the six sections are counted, the lesson and now the audio: 2 × 100 / 6 = 33.3,
		// shown as 33%.
		assertEquals("33%", text(audio, R.id.textView1));

		audio.findViewById(R.id.media_play).performClick();
		assertEquals(View.VISIBLE, audio.findViewById(R.id.media_pause).getVisibility());
		// Advancing the looper clock 1000 ms moves both the shadow player and the seek bar
		// updater. The 100 ms tolerance allows for the update interval.
		play(1000);
		assertEquals(1000, seek.getProgress(), 100);
		// Forward jumps 2000 ms: 1000 + 2000 + 500 of playing = 3500.
		click(audio, "Forward");
		play(500);
		assertEquals(3500, seek.getProgress(), 100);
		// Rewind goes back the same 2000 ms: 3500 − 2000 + 500 = 2000.
		click(audio, "Rewind");
		play(500);
		assertEquals(2000, seek.getProgress(), 100);
		audio.findViewById(R.id.media_pause).performClick();
		assertEquals(View.VISIBLE, audio.findViewById(R.id.media_play).getVisibility());
		// While paused, a full second of clock leaves the position at 2000.
		play(1000);
		assertEquals(2000, seek.getProgress(), 100);
		// Stop returns to the start, so 500 ms after play the position is 500 rather than 2500.
		click(audio, "Stop");
		audio.findViewById(R.id.media_play).performClick();
		play(500);
		assertEquals(500, seek.getProgress(), 100);

		// Second visit: the saved track is ready at once, with no fetch.
		audio.findViewById(R.id.imageButton5_back).performClick();
		unit = Robolectric.buildActivity(UnitDetails.class, shadowOf(audio).getNextStartedActivity()).setup().get();
		// The lesson rebuilt from the audio screen's back intent still shows 33%, so the audio
		// section stays counted.
		assertEquals("33%", text(unit, R.id.textView1));
		unit.findViewById(R.id.imageButton2_audio).performClick();
		ActivityController<UnitDetailsAudioActivitynew> second = Robolectric.buildActivity(UnitDetailsAudioActivitynew.class, shadowOf(unit).getNextStartedActivity()).setup();
		UnitDetailsAudioActivitynew again = second.get();
		// The max is read right after setup, with no waitFor or idle, so the duration must already
		// be set while the screen is built.
		assertEquals(60000, ((SeekBar) again.findViewById(R.id.seekBar)).getMax());
		again.findViewById(R.id.media_play).performClick();
		play(700);
		assertEquals(700, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress(), 100);

		// Once both visits are gone, nothing of theirs is left to run.
		again.findViewById(R.id.imageButton5_back).performClick();
		// Both controllers are destroyed so that their seek-bar callbacks are removed.
		first.pause().stop().destroy();
		second.pause().stop().destroy();
		play(1000);
		// After another second, nothing is scheduled on the main looper, which reports
		// Duration.ZERO. Any updater still posting itself would leave a next task time here.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void anUnreadableSavedTrackOrAFailedDownloadLeavesTheAudioScreenUsable() throws Exception {
		String units = Environment.getExternalStorageDirectory() + "/Understand Quran/AUDIO/";
		File saved = new File(units + "1/Unit 1.mp3");
		saved.getParentFile().mkdirs();
		// Three bytes are not a playable track, and play must leave the play button showing
		// instead of swapping it for pause.
		Files.write(saved.toPath(), new byte[] {1, 2, 3});
		UnitDetails unit = openUnit(0);
		unit.findViewById(R.id.imageButton2_audio).performClick();
		Activity audio = startNext(unit);
		audio.findViewById(R.id.media_play).performClick();
		assertEquals(View.VISIBLE, audio.findViewById(R.id.media_play).getVisibility());

		// Unit 2's track: play while it downloads, then the download fails, as its folder is gone.
		unit = openUnit(1);
		unit.findViewById(R.id.imageButton2_audio).performClick();
		final List<Runnable> later = new ArrayList<>();
		// The override must stay in place until the second task is captured. Otherwise the
		// download step would run at once on the default executor.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		audio = startNext(unit);
		// Running the first task queues a second one, the download. Waiting for later.size() == 2
		// holds the download back so play can be tapped mid-download.
		new Thread(later.get(0)).start();
		waitFor(() -> later.size() == 2);
		ShadowPausedAsyncTask.overrideExecutor(null);
		audio.findViewById(R.id.media_play).performClick();
		assertEquals(View.VISIBLE, audio.findViewById(R.id.media_play).getVisibility());
		// The folder is removed before the download runs so the file cannot be written.
		// File.delete removes a directory only if it is empty, and the later assertion confirms it
		// stays gone.
		new File(units + "2").delete();
		new Thread(later.get(1)).start();
		// The loading dialog is replaced by the error alert once the failed download reports back.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Error in retrieving data.Please Try again later...", message());
		assertFalse(new File(units + "2").exists());
	}

	@Test
	public void leavingAScreenBeforeItsFetchEndsShowsNoAlertAfterwards() throws Exception {
		// Position 2 is the unit with no content, so each screen's fetch would end in an alert if
		// the screen were still alive.
		for (int button : BUTTONS) {
			UnitDetails unit = openUnit(2);
			unit.findViewById(button).performClick();
			Intent next = shadowOf(unit).getNextStartedActivity();
			List<Runnable> later = new ArrayList<>();
			ShadowPausedAsyncTask.overrideExecutor(later::add);
			// The class comes from the started intent, so one loop builds the audio, video and PDF
			// screens. This unchecked cast is why the class suppresses those warnings.
			ActivityController<Activity> screen = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
			ShadowPausedAsyncTask.overrideExecutor(null);
			// The screen is destroyed before its captured tasks run. Clearing earlier alerts means
			// any dialog found afterwards comes only from those tasks.
			screen.pause().stop().destroy();
			ShadowAlertDialog.reset();
			for (Runnable r : later) r.run();
			idle();
			// The failure message is the screen's class name, so a failing iteration names the
			// screen that alerted.
			assertNull(next.getComponent().getClassName(), ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	@Test
	public void videoLoadsTheUnitsLinkAndATapShowsTheFullView() throws Exception {
		UnitDetails unit = openUnit(1);
		unit.findViewById(R.id.imageButton3_video).performClick();
		UnitDetailsVideoActivity video = Robolectric.buildActivity(UnitDetailsVideoActivity.class, shadowOf(unit).getNextStartedActivity()).setup().get();
		final WebView web = (WebView) video.findViewById(R.id.webview);
		// The link is loaded only after the unit's data arrives, so the test polls until the
		// WebView has a URL.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		String link = "http://lms.learning-app.example/media/unit2_video.html";
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		assertEquals("33%", text(video, R.id.textView1));

		// Each touch on the video plays it; the player of an earlier touch is released.
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The media info is registered under the page link, so the players created on touch can
		// prepare and start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Two touches: after idle, the first player must be in END (released) and only the second
		// STARTED.
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		ShadowMediaPlayer.setCreateListener(null);
		assertEquals(2, players.size());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());

		// Tapping the frame hides the embedded view and loads the same link into the full-size
		// WebView.
		video.findViewById(R.id.click_frame).performClick();
		WebView full = (WebView) video.findViewById(R.id.webview_full);
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, full.getVisibility());
		assertEquals(link, shadowOf(full).getLastLoadedUrl());
	}

	@Test
	public void pdfListsTheUnitsDocumentsAndATapShowsOne() throws Exception {
		UnitDetails unit = openUnit(1);
		unit.findViewById(R.id.imageButton4_pdf).performClick();
		UnitDetailsPdfActivity pdf = Robolectric.buildActivity(UnitDetailsPdfActivity.class, shadowOf(unit).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) pdf.findViewById(R.id.list);
		// The adapter is set only when the document list has been fetched. Unit 2 has two rows,
		// and row 1 is the notes entry.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Unit 2 notes", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text_pdf_name)).getText().toString());
		assertEquals("33%", text(pdf, R.id.textView1));

		shadowOf(list).performItemClick(1);
		WebviewMedia media = Robolectric.buildActivity(WebviewMedia.class, shadowOf(pdf).getNextStartedActivity()).setup().get();
		assertEquals("http://lms.example/media/unit2_notes.pdf", shadowOf((WebView) media.findViewById(R.id.webview)).getLastLoadedUrl());
		media.onBackPressed();
		// Back from the viewer starts the PDF list screen again instead of only finishing.
		assertEquals(UnitDetailsPdfActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aUnitWithoutContentGivesEachScreensMessage() throws Exception {
		Activity unit = openUnit(2);
		for (int i = 0; i < BUTTONS.length; i++) {
			unit.findViewById(BUTTONS[i]).performClick();
			Activity screen = startNext(unit);
			// The first alert that is not a ProgressDialog is the screen's result. Every
			// ProgressDialog shown by then must be closed.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			assertEquals(EMPTY[i], message());
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				assertTrue("still loading", !(shown instanceof ProgressDialog) || !shown.isShowing());
			}
			// Each iteration continues from the lesson that the alert's OK started, so the next
			// button is tapped on a freshly built lesson.
			unit = okThenNext(screen);
		}
	}

	@Test
	public void offlineTheButtonsAndEachScreenAlert() throws Exception {
		Activity unit = openUnit(0);
		ConnectivityManager cm = (ConnectivityManager) unit.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager net = shadowOf(cm);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network info, the lesson's button alerts and starts no screen.
		net.setActiveNetworkInfo(null);
		unit.findViewById(R.id.imageButton2_audio).performClick();
		assertEquals("Network connection needed...", message());
		assertNull(shadowOf(unit).getNextStartedActivity());
		// The network drops between the tap and the screen.
		for (int i = 0; i < BUTTONS.length; i++) {
			// The network is online for the tap and offline before the screen is built. The
			// screen's own check then gives OFFLINE[i], which differs per screen from the lesson's
			// message.
			net.setActiveNetworkInfo(online);
			unit.findViewById(BUTTONS[i]).performClick();
			Intent next = shadowOf(unit).getNextStartedActivity();
			net.setActiveNetworkInfo(null);
			Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
			assertEquals(OFFLINE[i], message());
			unit = okThenNext(screen);
		}
	}

	/**
	 * BUTTONS, EMPTY and OFFLINE share one index: audio, video, then PDF.
	 */
	private static final int[] BUTTONS = {R.id.imageButton2_audio, R.id.imageButton3_video, R.id.imageButton4_pdf};
	private static final String[] EMPTY = {"Error in retrieving data.Please Try again later...",
			"No Video present. Please Try again later...", "No PDF present. Please Try again later..."};
	private static final String[] OFFLINE = {"Please Check your network connectivity", "No Internet connection available...",
			"No Internet connection available..."};

	private static String message() {
		// This fails with a NullPointerException if no alert has been shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps the alert's OK; it returns to the unit lesson. */
	private static Activity okThenNext(Activity screen) throws Exception {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		Button ok = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
		(ok.getVisibility() == View.VISIBLE ? ok : alert.getButton(AlertDialog.BUTTON_NEGATIVE)).performClick();
		idle();
		// Clearing alerts here keeps the next iteration's wait from matching this one.
		ShadowAlertDialog.reset();
		Activity unit = startNext(screen);
		assertEquals(UnitDetails.class, unit.getClass());
		return unit;
	}

	private static UnitDetails openUnit(int position) throws Exception {
		// A new home list is built on every call, so the unit opens from a fresh screen each time.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf((ListView) home.findViewById(R.id.list)).performItemClick(position);
		final UnitDetails unit = Robolectric.buildActivity(UnitDetails.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The progress text starts empty or at 0% and is filled in from a background read, so the
		// test waits past both.
		waitFor(() -> !"".equals(text(unit, R.id.textView1)) && !"0%".equals(text(unit, R.id.textView1)));
		return unit;
	}

	private static Activity startNext(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, String label) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches case-insensitively on a substring of either the text or the
		// content description. If nothing matches, get(0) throws.
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * idleFor moves the looper clock forward and runs every task that falls due, unlike idle,
	 * which only runs what is due now.
	 */
	private static void play(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The poll runs at most 200 times at 50 ms, about 10 s. Sleeping lets background threads
		// progress, and idle delivers what they posted.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
