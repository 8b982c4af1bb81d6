/*
 * Declares the ad server's calls and builds, in static helpers, the JSON bodies they send. Every
 * buildRequest overload goes through body(), which puts a session object made from the context and
 * AdManager.deviceConfigCache, adds a type only when it is positive, and adds the payload as data
 * when one is given. buildUrl turns the same session and type into a query string.
 */
package com.hn.cc.report;

import android.content.Context;
import android.net.Uri;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's calls, and the request bodies they send. */
public interface AdApi extends AdLoader {

    // Request type written into the body of config and splash requests
    int TYPE_2 = 2;

    void showSplash(Context context, ResultCallback resultCallback);

    void closeSplash(Context context, ResultCallback resultCallback);

    <T> T parseBean(String resultStr, ResultCallback resultCallback);

    void loadAd(Context context, AdRequest adRequest, ResultCallback resultCallback);

    void notifyClick(Context context, ReportBuilder reportBuilder, ResultCallback resultCallback);

    void notifyClose(Context context, AdInfo adInfo, ResultCallback resultCallback);

    void preload(Context context, ResultCallback resultCallback);

    static String buildRequest(Context context) {
        return body(context, 0, null).toString();
    }

    static String buildRequest(Context context, int type) {
        return body(context, type, null).toString();
    }

    static String buildRequest(Context context, ReportResult request, int type) {
        return body(context, type, request).toString();
    }

    static String buildRequest(Context context, ReportBuilder report) {
        return body(context, 0, report).toString();
    }

    static String buildRequest(Context context, AdInfo adInfo) {
        return body(context, 0, adInfo).toString();
    }

    // The same fields as a URL query
    static String buildUrl(Context context, int type) {
        JSONObject body = body(context, type, null);
        // optString gives the session as its JSON text, and gives an empty string for a missing
        // type, so type 0 still appends "type=" with no value.
        return new Uri.Builder()
                .appendQueryParameter("session", body.optString("session"))
                .appendQueryParameter("type", body.optString("type"))
                .build().getEncodedQuery();
    }

    // The session (app and device info) plus the payload, if any
    private static JSONObject body(Context context, int type, Object payload) {
        JSONObject body = new JSONObject();
        try {
            // The session is serialized with Ut.toJson and parsed again, so it nests as an object
            // rather than as a quoted string.
            body.put("session", new JSONObject(Ut.toJson(new AppSession(context, AdManager.deviceConfigCache))));
            // Type 0, used by the overloads without a type, leaves the field out; for example,
            // buildRequest(context) gives only a session.
            if (type > 0) {
                body.put("type", type);
            }
            if (payload != null) {
                body.put("data", new JSONObject(Ut.toJson(payload)));
            }
        } catch (JSONException e) {
            // On a JSON error the body is still returned, holding whatever fields were put before
            // the failing step.
            e.printStackTrace();
        }
        return body;
    }
}
