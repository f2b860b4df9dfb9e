/*
 * Keeps the downloaded draws in a single SQLite table keyed by draw number. insertResults writes a
 * whole batch in one transaction and ignores draw numbers already present. getResults reads every
 * row back into Results ordered newest first. COLUMNS fixes the column order both methods rely on:
 * insert maps getters to it by index, and getResults reads the cursor by the same indexes.
 */
package com.valrotia.superlottoplusgenerator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the past draws, one row a draw number.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "results.db";
    /**
     * Raising this makes SQLite call onUpgrade, which does nothing, so a schema change needs
     * migration code there.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_RESULTS = "results";
    /**
     * The order must match the Result constructor, with index 7 holding the extra number.
     */
    private static final String[] COLUMNS = {"draw_number", "draw_date", "number1", "number2", "number3", "number4", "number5", "extra_number"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_RESULTS + " (draw_number INTEGER PRIMARY KEY, draw_date TEXT NOT NULL, "
                + "number1 INTEGER NOT NULL, number2 INTEGER NOT NULL, number3 INTEGER NOT NULL, "
                + "number4 INTEGER NOT NULL, number5 INTEGER NOT NULL, extra_number INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    // Stores the draws not stored yet; a draw number already stored is skipped.
    public void insertResults(ArrayList<Result> results) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction for the whole batch: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (Result result : results) {
                ContentValues values = new ContentValues();
                values.put(COLUMNS[0], result.getDrawNumber());
                values.put(COLUMNS[1], result.getDrawDate());
                values.put(COLUMNS[2], result.getResultNumber1());
                values.put(COLUMNS[3], result.getResultNumber2());
                values.put(COLUMNS[4], result.getResultNumber3());
                values.put(COLUMNS[5], result.getResultNumber4());
                values.put(COLUMNS[6], result.getResultNumber5());
                values.put(COLUMNS[7], result.getResultNumber6());
                // CONFLICT_IGNORE keeps the stored row when draw_number repeats. Loading the same
                // 8 draws twice therefore still leaves 8 rows.
                db.insertWithOnConflict(TABLE_RESULTS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // The stored draws, newest first
    public ArrayList<Result> getResults() {
        ArrayList<Result> results = new ArrayList<>();
        // Rows are ordered by draw_number, not by draw_date. An empty table gives an empty list,
        // never null. try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE_RESULTS, COLUMNS, null, null, null, null, "draw_number DESC")) {
            while (cursor.moveToNext()) {
                results.add(new Result(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)));
            }
        }
        return results;
    }
}
