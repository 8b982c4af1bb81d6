/*
 * Reports whether a platform SDK started after IHNEntry.attachBaseContext, with an HNAdError on
 * failure.
 */
package com.hn.union.ad.sdk.platform;

public interface InitListener {
    void onSuccess();

    void onFail(HNAdError error);
}
