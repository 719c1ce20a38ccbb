/*
 * Wraps SQLite access to two tables, unit and words, through MySQLiteHelper. Callers construct it,
 * call open() to get a writable database, run inserts, deletes and queries, then call close().
 * Rows come back as Unit or Word objects built by the cursor mappers, which read columns by
 * position. Lookups by unit id read every row and filter in Java by exact string match on unit_id,
 * while getSearchItem matches word_ar with LIKE.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrivio.quraniseasy.activity.array_list.Unit;
import com.dorrivio.quraniseasy.activity.array_list.Word;
import com.dorrivio.quraniseasy.database.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentsDataSource {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Owns the connection; close() releases it through the helper.
     */
    private MySQLiteHelper dbHelper;
    /**
     * This column order fixes the indices cursorToComment reads: 0 _id, 1 unit_id, 2 unit_name, 3
     * title_ar, 4 title_ml.
     */
    private String[] allColumns_title = {"_id",
            "unit_id", "unit_name",
            "title_ar", "title_ml"
    };
    /**
     * Same role for the words table: 0 _id, 1 unit_id, 2 word_ar, 3 word_ml, 4 word_wc.
     */
    private String[] allColumns_word = {"_id",
            "unit_id",
            "word_ar", "word_ml",
            "word_wc"};

    public CommentsDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Must run before any other method, since database is null until then. getWritableDatabase may
     * create or upgrade the schema, and it throws if the file cannot be opened.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Inserts a unit row, with comment stored in unit_name. The follow-up query by the new _id
     * reads nothing back. insert returns -1 on failure, in which case that query simply matches no
     * row.
     */
    public void createComment(String unitId, String comment, String title_ar, String title_ml) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("unit_name", comment);
        values.put("title_ar", title_ar);
        values.put("title_ml", title_ml);
        long insertId = database.insert("unit", null,
                values);
        Cursor cursor = database.query("unit",
                allColumns_title, "_id = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        cursor.close();
    }

    /**
     * Same flow for the words table. word_wc is stored as a string.
     */
    public void createComment_word(String unit_id, String word_ar, String word_ml,
                                   String word_wc) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unit_id);
        values.put("word_ar", word_ar);
        values.put("word_ml", word_ml);
        values.put("word_wc", word_wc);
        long insertId = database.insert("words", null,
                values);
        Cursor cursor = database.query("words",
                allColumns_word, "_id = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        cursor.close();
    }

    /**
     * Deletes by _id only. The id is a long, so concatenating it yields a plain numeric condition.
     */
    public void deleteComment(Comment comment) {
        long id = comment.getId();
        System.out.println("Comment deleted with id: " + id);
        database.delete("unit", "_id = " + id, null);
    }

    public List<Unit> getAllComments() {
        List<Unit> comments = new ArrayList<>();

        Cursor cursor = database.query("unit",
                allColumns_title, null, null, null, null, null);

        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Unit comment = cursorToComment(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        cursor.close();
        return comments;
    }

    /**
     * Loads the whole unit table and keeps only rows whose unit_id equals mUnitId exactly; for
     * example, "3" matches "3" but not "03".
     */
    public List<Unit> getAllComments(String mUnitId) {
        List<Unit> comments = new ArrayList<>();

        Cursor cursor = database.query("unit",
                allColumns_title, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Unit comment = cursorToComment(cursor);
            String itemname = cursor.getString(cursor
                    .getColumnIndex("unit_id"));
            if (itemname.equals(mUnitId)) {
                comments.add(comment);
            }
            cursor.moveToNext();

        }
        cursor.close();
        return comments;
    }

    /**
     * Same filtering as above, but over the words table.
     */
    public List<Word> getAllComments_Words(String mUnitId) {
        List<Word> comments = new ArrayList<>();

        Cursor cursor = database.query("words",
                allColumns_word, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Word comment = cursorToComment_word(cursor);
            String itemname = cursor.getString(cursor
                    .getColumnIndex("unit_id"));
            if (itemname.equals(mUnitId)) {
                comments.add(comment);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return comments;
    }

    /**
     * Reads the unit table, not words. title_ar and title_ml (indices 3 and 4) become word_ar and
     * word_ml, and all other Word fields stay unset.
     */
    public List<Word> getAllComments_words() {
        List<Word> comments = new ArrayList<>();

        Cursor cursor = database.query("unit",
                allColumns_title, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Word comment = cursorToComment_word_ar(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        cursor.close();
        return comments;
    }


    /**
     * The three-argument rawQuery takes a CancellationSignal (null here) and needs API 16, hence
     * the lint suppression. A keyword of "ab" becomes "%ab%", matching any word_ar that contains
     * it; any % or _ inside the keyword also act as wildcards.
     */
    @SuppressLint("NewApi")
    public List<Word> getSearchItem(String keyword) {
        List<Word> comments = new ArrayList<>();

        // keyword is bound as an argument rather than concatenated into the SQL
        Cursor cursor = database.rawQuery(
                "SELECT * FROM words WHERE word_ar LIKE ?",
                new String[]{"%" + keyword + "%"}, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // SELECT * is mapped by position, so this relies on the words table listing _id,
            // unit_id, word_ar, word_ml, word_wc in that order.
            Word comment = cursorToComment_word(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        cursor.close();
        return comments;
    }

    /**
     * Indices follow allColumns_title, so the two must change together.
     */
    private Unit cursorToComment(Cursor cursor) {
        Unit comment = new Unit();
        comment.setId(cursor.getLong(0));
        comment.setUnitid(cursor.getString(1));

        comment.setUnitname(cursor.getString(2));
        comment.setUnittitle_ar(cursor.getString(3));
        comment.setUnittitle_ml(cursor.getString(4));
        return comment;
    }

    private Word cursorToComment_word(Cursor cursor) {
        Word comment = new Word();
        comment.setId(cursor.getLong(0));
        comment.setUnit_id(cursor.getString(1));
        comment.setWord_ar(cursor.getString(2));

        comment.setWord_ml(cursor.getString(3));
        comment.setWord_count(cursor.getString(4));
        return comment;
    }

    /**
     * Meant for unit cursors only, where indices 3 and 4 are title_ar and title_ml.
     */
    private Word cursorToComment_word_ar(Cursor cursor) {
        Word comment = new Word();

        comment.setWord_ar(cursor.getString(3));
        comment.setWord_ml(cursor.getString(4));

        return comment;
    }

}
