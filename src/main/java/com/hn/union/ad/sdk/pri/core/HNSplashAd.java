/*
 * Wraps a game's splash listener so the SDK can ask whether a splash is on screen or finished.
 * Each callback is passed on only when a listener was given, so a null listener is allowed.
 * onAdShow sets isShowing to true. Failure and dismissal both set isShowing to false and isClosed
 * to true, and no method here resets isClosed. The flags are public fields with no locking, read
 * by whoever holds the wrapper.
 */
package com.hn.union.ad.sdk.pri.core;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashAd {

    /** Passes a splash's callbacks to the game's listener and keeps whether it is showing or closed. */
    public static class ECSplashListener implements IHNAdListener {
        public boolean isShowing;
        public boolean isClosed;
        private final IHNAdListener listener;

        public ECSplashListener(IHNAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdReady() {
            if (listener != null) listener.onAdReady();
        }

        @Override
        public void onAdFailed(HNAdError error) {
            // A failure before any show also marks the splash closed, so isClosed is true after
            // either outcome.
            isShowing = false;
            isClosed = true;
            if (listener != null) listener.onAdFailed(error);
        }

        @Override
        public void onAdShow() {
            isShowing = true;
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onAdClick();
        }

        @Override
        public void onAdDismissed() {
            isShowing = false;
            isClosed = true;
            if (listener != null) listener.onAdDismissed();
        }

        @Override
        public void onAdReward() {
            if (listener != null) listener.onAdReward();
        }
    }
}
