package com.hn.cc.report;

// The columns of EntryDao's table (TABLE_NAME names the table itself), one per CacheRecord field.
public class EntryColumns {
    /**
     * Keep this in step with EntryDao: a column added there must be added here too.
     */
    public static final String[] COLUMNS = {
            EntryDao.COLUMN_ID, EntryDao.COLUMN_KEY, EntryDao.COLUMN_TYPE, EntryDao.COLUMN_VALUE,
            EntryDao.COLUMN_EXTRA, EntryDao.COLUMN_TIME, EntryDao.COLUMN_STATE, EntryDao.COLUMN_GROUP,
            EntryDao.COLUMN_SORT
    };
}
