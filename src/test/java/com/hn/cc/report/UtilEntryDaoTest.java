package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.hn.union.ad.sdk.Ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilEntryDaoTest {

    // J8: the database name (SCHEMA_SQL) is hidden, so every call stops when the database is opened
    @Test
    public void entryDaoCallsStopAtTheHiddenDatabaseName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntryDao.setupDatabase(host);
        CacheRecord record = new CacheRecord();
        record.key = "splash";
        record.extra = "group";

        assertEquals(-1, EntryDao.insertEntry(host, record));
        assertNull(EntryDao.getEntry(host, "splash", "group"));
        assertEquals(0, EntryDao.getEntries(host).size());
        assertEquals(-1, EntryDao.updateEntry(host, record));
        assertFalse(EntryDao.deleteEntry(host, record));
        assertFalse(EntryDao.deleteAll(host));
    }

    // the SQLite helpers EntryDao rests on, over a database with a real name and table
    @Test
    public void sqliteHelpersKeepRecords() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Ut.setSqliteOpenHandle(host, "records.db", 1, new DbOpenCallback() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY AUTOINCREMENT, k TEXT, v TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        CursorMapper<BaseRecord> mapper = new CursorMapper<BaseRecord>() {
            @Override
            public BaseRecord map(Cursor cursor) {
                CacheRecord r = new CacheRecord();
                r.id = cursor.getLong(0);
                r.key = cursor.getString(1);
                r.value = cursor.getString(2);
                return r;
            }
        };
        String[] cols = {"id", "k", "v"};
        long first = Ut.addEntry(host, "t", null, null, cols, values("a", "1"), mapper);
        long second = Ut.addEntry(host, "t", null, null, cols, values("b", "2"), mapper);
        assertTrue(first > 0 && second > first);
        // a row that the where clause finds is updated, not added again
        assertEquals(first, Ut.addEntry(host, "t", "k=?", new String[]{"a"}, cols, values("a", "3"), mapper));

        SparseArray<BaseRecord> all = Ut.getEntries(host, "t", null, null, "id", cols, mapper);
        assertEquals(2, all.size());
        assertEquals("3", ((CacheRecord) all.get(0)).value);
        assertEquals(1, Ut.updateEntry(host, "t", "k=?", new String[]{"b"}, values("b", "4")));
        assertEquals("4", ((CacheRecord) Ut.getEntry(host, "t", "k=?", new String[]{"b"}, mapper)).value);
        assertNull(Ut.getEntry(host, "t", "k=?", new String[]{"zz"}, mapper));

        assertTrue(Ut.deleteEntry(host, "t", "k=?", new String[]{"a"}));
        assertFalse(Ut.deleteEntry(host, "t", "k=?", new String[]{"a"}));
        assertTrue(Ut.deleteEntries(host, "t"));
        assertEquals(0, Ut.getEntries(host, "t", null, null, null, cols, mapper).size());
    }

    private static ContentValues values(String k, String v) {
        ContentValues values = new ContentValues();
        values.put("k", k);
        values.put("v", v);
        return values;
    }
}
