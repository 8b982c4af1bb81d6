/*
 * Extends the per-ad listener with overloads that also take the ad's HNAdType and a key, so one
 * listener can take events from several ads and tell them apart.
 */
package com.hn.union.ad.sdk.platform;

import com.hn.union.ad.sdk.api.HNAdType;

public interface IHNAdInternalListener extends IHNAdListener {
    void onAdReady(HNAdType type, String key);

    void onAdShow(HNAdType type, String key);

    void onAdClick(HNAdType type, String key);

    void onAdDismissed(HNAdType type, String key);

    void onAdReward(HNAdType type, String key);

    void onAdFailed(HNAdType type, String key, HNAdError error);
}
