package com.hn.union.ad.sdk.api;

/**
 * The ad formats; getAdType() is the simple class name a platform package uses for the format.
 */
public enum HNAdType {
    /**
     * Each string must equal the simple name of a platform's class for that format. Changing one
     * breaks that format's lookup.
     */
    SPLASH("Splash"),
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    FEED("Feed"),
    FULLVIDEO("FullVideo"),
    REWARDVIDEO("RewardVideo");

    private final String adType;

    HNAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return this.adType;
    }
}
