package com.hn.cc.report;

import android.app.Activity;

import com.hn.union.ad.sdk.pri.core.AdEntryBuilder;

/** The ad server's two calls made by the ad core: the config of a position, and an ad event. */
public class AdManager2 {

    public static void request(Activity activity, AdEntryBuilder entryBuilder, ResultCallback<AdResult> callback) {
        AdManager.getInstance2().loadAd(activity, entryBuilder, callback);
    }

    public static void report(Activity activity, ReportBuilder reportBuilder, ResultCallback<AdResult2> callback) {
        AdManager.getInstance2().notifyClick(activity, reportBuilder, callback);
    }
}
