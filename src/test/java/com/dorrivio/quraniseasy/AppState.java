package com.dorrivio.quraniseasy;

import java.lang.reflect.Field;

import info.androidhive.customlistviewvolley.app.AppManager;

/**
 * AppManager keeps its first context in a static field; each Robolectric test has a new
 * application, so a test clears it before it starts.
 */
public final class AppState {

	public static void reset() throws Exception {
		Field instance = AppManager.class.getDeclaredField("mAppManager");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
