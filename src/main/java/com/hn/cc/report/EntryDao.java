/*
 * Stores and reads CacheRecord rows in one SQLite table through Ut helpers, with the table, column
 * and query text held in decoded constants. Inserts and updates write entry.toContentValues().
 * Reads pass a CursorMapper that rebuilds each row as a CacheRecord. Deletes and updates select a
 * row by entry.extra then entry.key, and getEntry passes requestId then adKey in those same
 * positions. Apart from setupDatabase, each method returns -1, false or null without touching the
 * database when context or its required argument is missing.
 */
package com.hn.cc.report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.hn.union.ad.sdk.Ut;

public class EntryDao {
    public static final String COLUMN_ID = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_KEY = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String TABLE_NAME = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_TYPE = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_VALUE = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_EXTRA = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_TIME = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_STATE = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_GROUP = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_SORT = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_LIMIT = StringDecoder3.decode(new byte[]{}, new byte[]{});
    static final String DB_NAME = StringDecoder3.decode(new byte[]{}, new byte[]{});
    static final int DB_VERSION = 1;
    private static final String WHERE_CLAUSE = StringDecoder3.decode(new byte[]{}, new byte[]{});
    private static final String ORDER_BY = StringDecoder3.decode(new byte[]{}, new byte[]{});
    private static final String INDEX_NAME = StringDecoder3.decode(new byte[]{}, new byte[]{});
    public static long insertEntry(Context context, CacheRecord entry) {
        if (context == null || entry == null) {
            return -1;
        }
        // The row comes from entry.toContentValues(). The mapper reads rows back as CacheRecord,
        // typed as BaseRecord.
        return Ut.addEntry(context, TABLE_NAME, null, null, EntryColumns.COLUMNS, entry.toContentValues(), new CursorMapper<BaseRecord>() {
            @Override
            public BaseRecord map(Cursor cursor) {
                return new CacheRecord().fromCursor(cursor);
            }
        });
    }

    public static boolean deleteEntry(Context context, CacheRecord entry) {
        if (context == null || entry == null) {
            return false;
        }
        // Selection arguments bind by position, so extra must stay ahead of key to line up with
        // the decoded selection.
        return Ut.deleteEntry(context, TABLE_NAME,
                StringDecoder3.decode(new byte[]{}, new byte[]{}),
                new String[]{entry.extra, entry.key});
    }

    public static boolean deleteAll(Context context) {
        if (context == null) {
            return false;
        }
        // Clears every row of the table in one call rather than row by row.
        return Ut.deleteEntries(context, TABLE_NAME);
    }

    public static SparseArray<CacheRecord> getEntries(Context context) {
        if (context == null) {
            return null;
        }
        // No selection or arguments are given, so all rows are read, each through the mapper into
        // a CacheRecord.
        return Ut.getEntries(context, TABLE_NAME, null, null, null, EntryColumns.COLUMNS,
                new CursorMapper<CacheRecord>() {

                    @Override public CacheRecord map(Cursor cursor) {
                        return new CacheRecord().fromCursor(cursor);
                    }
                });
    }

    public static int updateEntry(Context context, CacheRecord entry) {

        if (context == null || entry == null) {
            return -1;
        }
        // Uses the same extra-then-key argument order as deleteEntry. Otherwise it returns
        // whatever Ut.updateEntry reports.
        return Ut.updateEntry(context, TABLE_NAME,
                StringDecoder3.decode(new byte[]{}, new byte[]{}),
                new String[]{entry.extra, entry.key},
                entry.toContentValues());
    }

    public static CacheRecord getEntry(Context context, String requestId, String adKey) {

        // Blank identifiers are rejected up front, so a lookup never runs with an empty argument.
        if (context == null || Ut.isStringEmpty(requestId) || Ut.isStringEmpty(adKey)) {
            return null;
        }
        // requestId fills the slot that deleteEntry and updateEntry fill with entry.extra, so a
        // record is found by the same pair that later changes or removes it.
        return Ut.getEntry(context, TABLE_NAME,
                StringDecoder3.decode(new byte[]{}, new byte[]{}),
                new String[]{requestId, adKey},
                new CursorMapper<CacheRecord>() {

                    @Override public CacheRecord map(Cursor cursor) {
                        return new CacheRecord().fromCursor(cursor);
                    }
                });
    }

    public static void setupDatabase(Context context) {

        // Registers the database name and version together with the SQL for creation and upgrade.
        // This method does not check context for null.
        Ut.setSqliteOpenHandle(context, DB_NAME, DB_VERSION, new DbOpenCallback() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // oldVersion and newVersion are not consulted, so the same single statement runs
                // for any upgrade step.
                db.execSQL(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            }

        });
    }
}
