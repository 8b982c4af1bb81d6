package com.hn.cc.report;

import android.database.Cursor;

// Turns the cursor's current row into a record.
public interface CursorMapper<T> {
    /**
     * Maps the row the cursor is on now. Moving the cursor is the caller's job.
     */
    T map(Cursor cursor);
}
