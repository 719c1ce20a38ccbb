/*
 * Stores and reads per-unit study progress in three SQLite tables through one writable handle:
 * Progress holds the flags for each unit's sections, WB_Progress holds a workbook score and an
 * attended value, and WD_Count holds a word count. Callers must call open() before any insert,
 * query or update, because the handle stays null until then, and close() when done. Create methods
 * add rows, update methods rewrite every row for a unit id, and read methods load a whole table,
 * filter by unit id in Java and map each row to a model object by column position.
 */
package com.dorrivio.quraniseasy.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrivio.quraniseasy.activity.array_list.Progress;
import com.dorrivio.quraniseasy.activity.array_list.workbook_progress;
import com.dorrivio.quraniseasy.database.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class ProgressDataSource {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * Column order matters: cursorToComment reads by position, so index 1 must stay unit_id
     * through index 7 work_book. Reordering or inserting a name shifts every setter onto the wrong
     * value, and the same holds for the two arrays below and their cursorTo methods.
     */
    private String[] allColumns_progress = {"_id", "unit_id", "unit_detail","bhasha_parichayam","audio","Video","pdf","work_book"};
    private String[] allColumns_wb_progress = {"_id", "unit_id", "work_book_progress","work_book_attended"};
    private String[] allColumns_WordCount = {"_id","unit_id","word_count"};

    public ProgressDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Always inserts a new row, even when the unit already has one, so repeated calls leave
     * duplicates. getAllComments(int) then returns them together and updateTable rewrites them
     * together.
     */
    public void createComment(Integer unitId, Integer unit_det, Integer bhasha_parichayam, Integer audio, Integer video, Integer pdf, Integer work_book) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("unit_detail", unit_det);
        values.put("bhasha_parichayam", bhasha_parichayam);
        values.put("audio", audio);
        values.put("Video", video);
        values.put("pdf", pdf);
        values.put("work_book", work_book);
        long insertId = database.insert("Progress", null, values);
        Cursor cursor = database.query("Progress",allColumns_progress, "_id = "
                + insertId, null, null, null, null);
        cursor.moveToFirst();
        cursor.close();
    }

    public void createWBComment(Integer unitId, Integer work_book_progress,Integer wb_attended) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("work_book_progress", work_book_progress);
        values.put("work_book_attended",wb_attended);
        long insertId = database.insert("WB_Progress", null, values);
        Cursor cursor = database.query("WB_Progress",allColumns_wb_progress, "_id = "
                + insertId, null, null, null, null);
        cursor.moveToFirst();
        cursor.close();
    }

    public void createWordCount(Integer unitId, Integer word_count) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("word_count", word_count);
        long insertId = database.insert("WD_Count", null, values);
        Cursor cursor = database.query("WD_Count",allColumns_WordCount, "_id = "
                + insertId, null, null, null, null);
        cursor.moveToFirst();
        cursor.close();
    }

    /**
     * Deletes by the row's _id, not by unit_id, so only that one Progress row goes; the
     * WB_Progress and WD_Count rows for the same unit stay.
     */
    public void deleteComment(Comment comment) {
        long id = comment.getId();
        System.out.println("Comment deleted with id: " + id);
        database.delete("Progress", "_id = " + id, null);
    }

    public List<Progress> getAllComments() {
        List<Progress> comments = new ArrayList<Progress>();

        Cursor cursor = database.query("Progress",
                allColumns_progress, null, null, null, null, null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Progress comment = cursorToComment(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return comments;
    }

    /**
     * Filters in Java rather than in the query: every row is converted, then kept only if its
     * unit_id matches. Example: rows with unit_id 1, 3, 3 and mUnitId 3 give a list of two in
     * cursor order; no match gives an empty list, never null.
     */
    public List<Progress> getAllComments(int mUnitId) {
        List<Progress> comments = new ArrayList<Progress>();

        Cursor cursor = database.query("Progress",
                allColumns_progress, null, null, null, null, null);
        int unitId;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Progress comment = cursorToComment(cursor);
            unitId = cursor.getInt(cursor.getColumnIndex("unit_id"));
            if(unitId == mUnitId ){
                comments.add(comment);
            }
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return comments;
    }

    /**
     * Uses the same scan-and-filter as getAllComments(int), over WD_Count; a unit has more than
     * one entry when createWordCount ran more than once for it.
     */
    public List<WordCount> getAllWordsCount(int mUnitId) {
        List<WordCount> comments = new ArrayList<WordCount>();

        Cursor cursor = database.query("WD_Count",
                allColumns_WordCount, null, null, null, null, null);
        int unitId;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            WordCount comment = cursorToWordCountt(cursor);
            unitId = cursor.getInt(cursor.getColumnIndex("unit_id"));
            if(unitId == mUnitId ){
                comments.add(comment);
            }
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return comments;
    }

    public List<workbook_progress> getAllCommentsWB() {
        List<workbook_progress> comments = new ArrayList<workbook_progress>();

        Cursor cursor = database.query("WB_Progress",
                allColumns_wb_progress, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            workbook_progress comment = cursorToWBComment(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return comments;
    }

    public List<workbook_progress> getAllWBComments(int mUnitId) {
        List<workbook_progress> comments = new ArrayList<workbook_progress>();

        Cursor cursor = database.query("WB_Progress",
                allColumns_wb_progress, null, null, null, null, null);
        int unitId;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            workbook_progress comment = cursorToWBComment(cursor);
            unitId = cursor.getInt(cursor.getColumnIndex("unit_id"));
            if(unitId == mUnitId ){
                comments.add(comment);
            }
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return comments;
    }

    /**
     * Writes all seven values onto every Progress row whose unit_id equals id. If the unit has no
     * row, nothing is changed or added, so createComment must have run first. Any exception,
     * including a null handle before open(), is swallowed and the caller is not told.
     */
    public void updateTable(int id, int unit_det, int bp, int audio,int video,int pdf,int wb ){
        try {
            ContentValues values1 = new ContentValues();
            values1.put("unit_id", id);
            values1.put("unit_detail", unit_det);
            values1.put("bhasha_parichayam", bp);
            values1.put("audio", audio);
            values1.put("Video", video);
            values1.put("pdf", pdf);
            values1.put("work_book", wb);

            int insertId = database.update("Progress", values1, "unit_id=" + id, null);

            Cursor cursor = database.query("Progress", allColumns_progress, "_id = "
                    + insertId, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
        }
        catch (Exception e){
        }
    }

    /**
     * Applies the same rule to WB_Progress: it sets the score and attended value on all rows of
     * the unit, adds nothing when none exist, and swallows errors.
     */
    public void updateTable(int id, int wb_progress,int wb_attended ){
        try {
            ContentValues values1 = new ContentValues();
            values1.put("unit_id", id);
            values1.put("work_book_progress", wb_progress);
            values1.put("work_book_attended", wb_attended);

            int insertId = database.update("WB_Progress", values1, "unit_id=" + id, null);

            Cursor cursor = database.query("WB_Progress", allColumns_wb_progress, "_id = "
                    + insertId, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
        }
        catch (Exception e){
        }
    }

    /**
     * Replaces the count on every WD_Count row of the unit; a unit with no row yet needs
     * createWordCount instead.
     */
    public void updateWordCount(int id, int word_count ){
        try {
            ContentValues values1 = new ContentValues();
            values1.put("unit_id", id);
            values1.put("word_count", word_count);

            int insertId = database.update("WD_Count", values1, "unit_id=" + id, null);

            Cursor cursor = database.query("WD_Count", allColumns_WordCount, "_id = "
                    + insertId, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
        }
        catch (Exception e){
        }
    }

    /**
     * Skips index 0 (_id), so the returned Progress carries no row id and cannot be matched back
     * to a single row.
     */
    private Progress cursorToComment(Cursor cursor) {
        Progress comment = new Progress();
        comment.setUnitid(cursor.getInt(1));
        comment.setUnitDetail(cursor.getInt(2));
        comment.setBhasahParichayam(cursor.getInt(3));
        comment.setAudio(cursor.getInt(4));
        comment.setVideo(cursor.getInt(5));
        comment.setPdf(cursor.getInt(6));
        comment.setWb(cursor.getInt(7));
        return comment;
    }

    /**
     * Column 2 (work_book_progress) becomes the score and column 3 (work_book_attended) the
     * attended value, following allColumns_wb_progress.
     */
    private workbook_progress cursorToWBComment(Cursor cursor) {
        workbook_progress comment = new workbook_progress();
        comment.setUnitId(cursor.getInt(1));
        comment.setScore(cursor.getInt(2));
        comment.setAttended(cursor.getInt(3));
        return comment;
    }

    /**
     * Column 1 is unit_id and column 2 word_count, per allColumns_WordCount.
     */
    private WordCount cursorToWordCountt(Cursor cursor) {
        WordCount comment = new WordCount();
        comment.setUnitId(cursor.getInt(1));
        comment.setWordCount(cursor.getInt(2));
        return comment;
    }
}
