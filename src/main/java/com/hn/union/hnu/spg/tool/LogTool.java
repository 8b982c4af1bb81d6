/*
 * Wraps android.util.Log with one fixed tag so that d, e, i and w print only when the message is
 * non-null and isDebug finds a marker file at a fixed path on external storage. The file is
 * checked again on every call, so creating or deleting it turns logging on or off at runtime
 * without a restart.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Environment;
import android.util.Log;

import com.hn.cc.report.StringDecoder2;

import java.io.File;

public class LogTool {
    public static final String tag = StringDecoder2.decode(new byte[]{}, new byte[]{});

    public static final boolean debugEnabled = false;

    private static final String debugFileName = StringDecoder2.decode(new byte[]{}, new byte[]{});

    /**
     * The path is built once when the class loads, from the external storage root at that moment.
     */
    private static final String debugFilePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[]{}, new byte[]{});

    public static void d(String msg) {
        if (null == msg || !isDebug()) {
            return;
        }
        Log.d(tag, msg);

    }

    public static void e(String msg) {
        if (null == msg || !isDebug()) {
            return;
        }
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        if (null == msg || !isDebug()) {
            return;
        }
        Log.i(tag, msg);
    }

    public static boolean ifDebugFileExist() {
        File file = new File(debugFilePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public static boolean isDebug() {
        // Logging is on only while the marker file exists on external storage
        return ifDebugFileExist();
    }

    public static void w(String msg) {
        if (null == msg || !isDebug()) {
            return;
        }
        Log.w(tag, msg);
    }
}
