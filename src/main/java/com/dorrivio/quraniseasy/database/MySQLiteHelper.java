/*
 * Creates and versions the local SQLite database dictionary.db with five tables: unit titles, unit
 * words, per-unit section progress, workbook progress and word counts. Android's SQLiteOpenHelper
 * calls onCreate when the database file does not yet exist and onUpgrade when DATABASE_VERSION is
 * higher than the version stored in the file. The public table and column constants let other code
 * build queries against the same names used in the create statements.
 */
package com.dorrivio.quraniseasy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	
	
	
	/**
	 * _id is the row key name Android's CursorAdapter expects; every table here declares it as an
	 * autoincrement primary key.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String TABLE_COMMENTS_TITLE = "unit";
	public static final String COLUMN_COMMENT = "unit_name";
	public static final String COLUMN_TITLE_AR = "title_ar";
	public static final String COLUMN_TITLE_ML = "title_ml";

	public static final String TABLE_COMMENTS_WORD = "words";
	public static final String COLUMN_COMMENT_AR = "word_ar";
	public static final String COLUMN_COMMENT_ML = "word_ml";
	public static final String COLUMN_COMMENT_WC = "word_wc";
	/**
	 * unit_id is declared text in the unit and words tables but integer in Progress, WB_Progress
	 * and WD_Count.
	 */
	public static final String COLUMN_ID_UNIT = "unit_id";

	private static final String DATABASE_NAME = "dictionary.db";
	/**
	 * Raising this number makes onUpgrade run on the next open, which drops every table and
	 * recreates it empty, losing stored words and progress.
	 */
	private static final int DATABASE_VERSION = 1;

	
	
	public static final String TABLE_COMMENTS_PROGRESS = "Progress";
	public static final String COLUMN_PROGRESS_UNIT_DET = "unit_detail";
	public static final String COLUMN_PROGRESS_BP = "bhasha_parichayam";
	public static final String COLUMN_PROGRESS_AUDIO = "audio";
	public static final String COLUMN_PROGRESS_VIDEO = "Video";
	public static final String COLUMN_PROGRESS_PDF = "pdf";
	public static final String COLUMN_PROGRESS_WB = "work_book";
	
	
	public static final String TABLE_COMMENTS_WB_PROGRESS = "WB_Progress";
	public static final String COLUMN_WB_PROGRESS = "work_book_progress";
	public static final String COLUMN_WB_ATTENDED = "work_book_attended";
	

	public static final String TABLE_COMMENTS_WORD_COUNT = "WD_Count";
	public static final String COLUMN_WORD_COUNT = "word_count";

	// store unit title
	// database creation sql statement
	private static String DATABASE_CREATE_TITLE = "create table "
			+ TABLE_COMMENTS_TITLE + "(" + COLUMN_ID
			+ " integer primary key autoincrement, " + COLUMN_ID_UNIT
			+ " text not null," + COLUMN_COMMENT + " text not null,"
			+ COLUMN_TITLE_AR + " text not null," + COLUMN_TITLE_ML
			+ " text not null" + ");";
	// store unit words

	private static String DATABASE_CREATE_WORDS = "create table "
			+ TABLE_COMMENTS_WORD
			+ "(_id integer primary key autoincrement,unit_id text not null,"
			+ "word_ar text not null,word_ml text not null,word_wc text not null" + ");";

	//store users progress
	private static String DATABASE_CREATE_PROGRESS = "create table "
			+ TABLE_COMMENTS_PROGRESS
			+ "(_id integer primary key autoincrement,unit_id integer not null,"+
			"unit_detail integer not null," +
			"bhasha_parichayam integer not null," +
			"audio integer not null,"+
			 "Video integer not null," +
			 "pdf integer not null,"+
			 "work_book integer not null"+ ");";
	
	/**
	 * Each row holds one workbook score and attended value; nothing in the schema makes unit_id
	 * unique, so one unit can have several rows.
	 */
	private static String DATABASE_CREATE_WB_PROGRESS = "create table "
			+ TABLE_COMMENTS_WB_PROGRESS
			+ "(_id integer primary key autoincrement,unit_id integer not null,"+
			"work_book_progress integer not null," +
			"work_book_attended integer not null"+ ");";
			

	/**
	 * word_count is declared as an integer column, while the word count fields in the model
	 * classes are strings.
	 */
	private static String DATABASE_CREATE_WORD_COUNT = "create table "
			+ TABLE_COMMENTS_WORD_COUNT
			+ "(_id integer primary key autoincrement,unit_id integer not null,"
			+"word_count integer not null" + ");";
	
	
	/**
	 * Passing null as the cursor factory selects the default cursor; the database file is opened
	 * on the first getReadableDatabase or getWritableDatabase call, not here.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs the five create statements in order inside the helper's transaction, so if one
		// throws an SQLException the whole creation is rolled back.
		database.execSQL(DATABASE_CREATE_TITLE);
		database.execSQL(DATABASE_CREATE_WORDS);
		database.execSQL(DATABASE_CREATE_PROGRESS);
		database.execSQL(DATABASE_CREATE_WB_PROGRESS);
		database.execSQL(DATABASE_CREATE_WORD_COUNT);

	}
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// IF EXISTS lets each drop succeed even when the table is absent; onCreate then rebuilds
		// the empty schema, and no rows are carried over.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS_TITLE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS_WORD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS_PROGRESS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS_WB_PROGRESS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS_WORD_COUNT);
		onCreate(db);

	}

}
