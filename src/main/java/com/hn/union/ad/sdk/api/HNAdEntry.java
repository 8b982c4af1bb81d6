package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.hn.cc.report.PermissionRequester;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

public class HNAdEntry {

    // Asks for the permissions the platform entries need and the Activity lacks
    public static void requestPermission(Activity activity, PermissionRequester.PermissionCallback callback) {
        // HNAdEntryMgr supplies the permission list; the callback is passed through unchanged.
        PermissionRequester.request(activity, HNAdEntryMgr.getPermissions(), callback);
    }
}
