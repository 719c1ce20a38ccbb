/*
 * Robolectric test for the splash screen: setting it up must leave dictionary.db in the app's
 * database folder, and within about five seconds it must start HomeNew and finish itself. The
 * started intent is then used to build HomeNew, showing that screen can come up from it.
 */
package com.dorrivio.quraniseasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash opens the databases and shows HomeNew after its delay. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void splashOpensDatabasesThenShowsHomeNew() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The database file must exist as soon as setup() returns.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("dictionary.db").exists());

		Intent next = null;
		// Polls in real time, up to 50 × 100 ms = 5 s, for the splash delay to start the next
		// screen.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(login).getNextStartedActivity();
		}
		// If nothing was started in time, next is still null and this line throws.
		assertEquals(HomeNew.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		HomeNew home = Robolectric.buildActivity(HomeNew.class, next).setup().get();
		System.out.println("Screen reached: " + home.getClass().getSimpleName());
	}
}
