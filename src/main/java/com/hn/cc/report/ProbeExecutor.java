/*
 * Opens one HttpURLConnection per call with the given timeouts and headers, writes the body as
 * UTF-8 when there is one, and reads the whole reply into an ErrorReport of status code and text.
 * A status of 400 or more is read from the error stream, so it still yields a report. null means
 * the exchange itself failed, and that failure is logged. The connection is disconnected in every
 * case.
 */
package com.hn.cc.report;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

// Sends one HTTP request: GET without a body, POST with one.
public class ProbeExecutor {

    // GET url; null when it can't be sent
    public static ErrorReport execute(Context context, String url, List<HeaderEntry> headers,
                                      int connTimeout, int readTimeout) {
        // With a null body, the other overload leaves the request method at its default, GET.
        return execute(context, url, null, headers, connTimeout, readTimeout);
    }

    // POST body to url (GET when there is no body); null when it can't be sent
    public static ErrorReport execute(Context context, String url, String body, List<HeaderEntry> headers,
                                      int connTimeout, int readTimeout) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(readTimeout);
            // headers must not be null: a null list throws inside the try, and the call returns
            // null.
            for (HeaderEntry header : headers) {
                conn.setRequestProperty(header.name, header.value);
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Closing the output stream ends the body before getResponseCode sends the
                // request.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            // For example, code 404 reads getErrorStream, which can be null when the server sent
            // no body; that gives an empty message.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
            return new ErrorReport(code, in == null ? "" : readAll(in));
        } catch (Exception e) {
            Ut.logE("execute " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Closes the stream it is given, even when a read fails.
     */
    private static String readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 only after all bytes are read, so a character split across two
            // buffer reads stays whole.
            return out.toString("UTF-8");
        }
    }
}
