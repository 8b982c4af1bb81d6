package com.hn.cc.report;

import android.database.sqlite.SQLiteDatabase;

// Creates or upgrades the tables of the database that Ut.setSqliteOpenHandle opens.
public interface DbOpenCallback {
    void onCreate(SQLiteDatabase db);

    /**
     * Called with oldVersion below newVersion. Bring the existing tables to newVersion's layout.
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
