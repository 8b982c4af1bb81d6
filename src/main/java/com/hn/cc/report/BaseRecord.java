package com.hn.cc.report;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

// One row of a table: read from a cursor, written as ContentValues.
public abstract class BaseRecord {
    public long id;

    public abstract <T> T fromJson(JSONObject json);

    public abstract JSONObject toJson();

    /**
     * Reads the row the cursor is on now. The caller positions the cursor first.
     */
    public abstract BaseRecord fromCursor(Cursor cursor);

    public abstract ContentValues toContentValues();
}
