package com.ellefen.zsd.ads;

// Load listener of the second full-screen interstitial; the same native bodies as FullScreenLoadListener.
public class FullScreenAdListener extends FullScreenLoadListener {

    /**
     * Passes both arguments to FullScreenLoadListener unchanged and keeps no state of its own.
     */
    public FullScreenAdListener(AdManager2 adManager, AdSlotConfig slotConfig) {
        super(adManager, slotConfig);
    }
}
