package com.dorrivio.quraniseasy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prepared word-count database shipped in the assets. Its table UQM_Words1 holds one
 * row per unit in unit order: unit number, total words so far, percentage as a fraction, new
 * words in the unit.
 */
public class Databasehelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "uqm_words.sqlite";
	
	private final Context myContext;
	private SQLiteDatabase myDataBase;
	
	public Databasehelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the asset into the app's database folder when it is not there yet. An existing copy
	 * is kept as it is.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (!dbFile.exists()) {
			dbFile.getParentFile().mkdirs();
			InputStream myInput = myContext.getAssets().open(DB_NAME);
			OutputStream myOutput = new FileOutputStream(dbFile);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
	}

	/**
	 * createDataBase() must have run first, or there is no file to open.
	 */
	public void openDataBase() throws SQLException {
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return myDataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come ready-made in the copied asset, so there is nothing to create.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}

}
