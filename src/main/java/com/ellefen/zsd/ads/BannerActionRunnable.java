/*
 * A Runnable whose native run method works with the BannerActionListener stored at construction.
 * Like any Runnable, it can be posted to a Handler.
 */
package com.ellefen.zsd.ads;

import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class BannerActionRunnable implements Runnable {
    public final BannerActionListener actionListener;

    static {
        NativeLoader.init(193);
    }

    public BannerActionRunnable(BannerActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public native void run();
}
