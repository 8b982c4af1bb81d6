/*
 * Maps one row of a local cache table to public fields and back for database use. fromCursor reads
 * each column by name from the cursor's current row and parses priority from its text.
 * toContentValues writes the id inherited from BaseRecord plus every field. Null or empty strings
 * are swapped for a fixed default, so those columns never receive null from these fields.
 */
package com.hn.cc.report;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONObject;

public class CacheRecord extends BaseRecord {
    /**
     * Filled by fromCursor and read by toContentValues; callers may also set them directly before
     * saving.
     */
    public String key;
    public String value;
    public String group;
    public String tag;
    public String content;
    public String url;
    public String extra;
    public int priority;


    @Override
    public String toString() {
        return "";
    }

    @Override
    public <T> T fromJson(JSONObject json) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public CacheRecord fromCursor(Cursor cursor) {
        // Column indexes are looked up by name on every call, and the cursor must already be
        // positioned on a row.
        key = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        value = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        group = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        tag = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        content = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        url = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        extra = cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{})));
        // Priority is read as text and parsed, so a null or non-numeric cell throws
        // NumberFormatException out to the caller; e.g. "3" becomes 3.
        priority = Integer.parseInt(cursor.getString(cursor.getColumnIndex(StringDecoder3.decodeString(new byte[]{}, new byte[]{}))));
        // Returns this same instance with its fields overwritten, not a new record.
        return this;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        try {
            // id comes from BaseRecord and is written as is, without a default.
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), id);
            // TextUtils.isEmpty is true for both null and "", so either case stores the fixed
            // default instead.
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    key) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : key);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    value) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : value);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    group) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : group);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    tag) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : tag);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    content) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : content);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    url) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : url);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(
                    extra) ? StringDecoder3.decodeString(new byte[]{}, new byte[]{}) : extra);
            values.put(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }
}
