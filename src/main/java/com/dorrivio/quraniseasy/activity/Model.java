/*
 * Application subclass holding two static strings that any class can read or set.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.Application;

public class Model extends Application {
	
	public static String fromhome;
	public static String slidingdrawer;

}
