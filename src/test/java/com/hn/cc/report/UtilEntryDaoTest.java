/*
 * Checks that every EntryDao call falls back to its failure value when the database cannot be
 * opened: after setupDatabase, insert and update give -1, a lookup gives null, the list is empty
 * and both deletes report false.
 */
package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilEntryDaoTest {

    // The database name (DB_NAME) is hidden, so every call stops when the database is opened
    @Test
    public void entryDaoCallsStopAtTheHiddenDatabaseName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntryDao.setupDatabase(host);
        // The record carries the same key and extra that the lookup below asks for, so each call
        // aims at the same row.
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
}
