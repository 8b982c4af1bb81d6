/*
 * Each post starts its own thread, so calls run side by side, and each call gives exactly one
 * callback on the main looper. Callers must treat null data as a failed request.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Handler;
import android.os.Looper;

import com.hn.cc.report.ErrorReport;
import com.hn.cc.report.HeaderEntry;
import com.hn.cc.report.ProbeExecutor;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * 支付服务器的 HTTP POST：在后台线程经 ProbeExecutor 发送，在主线程回调；答复不是 200 时回调 null
 */
public class NetTool {

    private static final int TIMEOUT_MS = 15000;

    public static class Header extends HeaderEntry {

        public Header(String name, String value) {
            super(name, value);
        }
    }

    public interface PostCallback {
        void callback(String data);
    }

    public static void post(final String url, final String body, final ArrayList<Header> headers, final PostCallback callback) {
        // The handler is bound to the main looper, not the caller's thread, so post may be called
        // from any thread and still answers on the main one.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Headers are copied into a list of HeaderEntry because an ArrayList<Header> is
                // not an ArrayList<HeaderEntry>. The list must not be null, or the copy throws on
                // the worker thread. TIMEOUT_MS is given for both timeout arguments.
                ErrorReport report = ProbeExecutor.execute(null, url, body, new ArrayList<HeaderEntry>(headers), TIMEOUT_MS, TIMEOUT_MS);
                // A null report is treated like a non-200 code: a 404 answer, for example, yields
                // null whatever its message.
                final String data = report != null && report.code == HttpURLConnection.HTTP_OK ? report.message : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the request is still sent and its result is
                        // dropped.
                        if (callback != null) {
                            callback.callback(data);
                        }
                    }
                });
            }
        }).start();
    }
}
