/*
 * Holds twelve constant position names, one landscape and one portrait for each of six ad types:
 * feed, banner, splash, full video, interstitial and reward video.
 */
package com.hn.cc.report;

/** The default position of each ad type, by screen orientation. */
public class AdPositions {
    /**
     * Each value is its constant's name in lower case; ConfigStore.getString may map it to another
     * position before the request is made.
     */
    public static final String FEED_LANDSCAPE = "feed_landscape";
    public static final String FEED_PORTRAIT = "feed_portrait";
    public static final String BANNER_LANDSCAPE = "banner_landscape";
    public static final String BANNER_PORTRAIT = "banner_portrait";
    public static final String SPLASH_LANDSCAPE = "splash_landscape";
    public static final String SPLASH_PORTRAIT = "splash_portrait";
    public static final String FULLVIDEO_LANDSCAPE = "fullvideo_landscape";
    public static final String FULLVIDEO_PORTRAIT = "fullvideo_portrait";
    public static final String INTERSTITIAL_LANDSCAPE = "interstitial_landscape";
    public static final String INTERSTITIAL_PORTRAIT = "interstitial_portrait";
    public static final String REWARDVIDEO_LANDSCAPE = "rewardvideo_landscape";
    public static final String REWARDVIDEO_PORTRAIT = "rewardvideo_portrait";
}
