package com.hn.union.miad;

// The ad kinds named to Ut.vShow
public class AdSlot {
    /**
     * Reordering these constants changes each kind's ordinal.
     */
    public enum Kind {
        SPLASH,
        O000O0O00OO0OO0O0OO,
        FULL_VIDEO,
        REWARD_VIDEO
    }
}
