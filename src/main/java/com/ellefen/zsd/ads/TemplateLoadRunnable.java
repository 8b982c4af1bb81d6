/*
 * A Runnable whose native run method works with the TemplateInteractionListener passed in at
 * construction. That listener leads, through its TemplateLoadListener, to the manager and slot
 * config.
 */
package com.ellefen.zsd.ads;

import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class TemplateLoadRunnable implements Runnable {
    public final TemplateInteractionListener interactionListener;

    static {
        NativeLoader.init(147);
    }

    public TemplateLoadRunnable(TemplateInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public native void run();
}
