/*
 * Maps the callbacks of the mediation SDK's four listener interfaces onto four common handlers, so
 * every ad type reports the same way. Each show creates its own instance, which ties the events to
 * one ad object, the HNAdType used for reporting, and the game's listener. Show, click and close
 * go to Ut's vOn and wOn hooks, to StateManager and then to the game. Failures and rewards reach
 * fewer places.
 */
package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

// The interaction listener of a shown banner, feed, interstitial, full video or reward video ad:
// it reports to the Ut and StateManager hooks and to the game's listener, as InteractionListener
// does for the splash.
class ShowListener implements MMBannerAd.AdBannerActionListener, MMTemplateAd.TemplateAdInteractionListener,
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener, MMRewardVideoAd.RewardVideoAdInteractionListener {

    /**
     * The ad's slotId, adParams and logMessage are read when each event arrives, so the handlers
     * see their values at that moment.
     */
    final BaseAd ad;
    final HNAdType type;
    final IHNAdListener listener;

    ShowListener(BaseAd ad, HNAdType type, IHNAdListener listener) {
        this.ad = ad;
        this.type = type;
        this.listener = listener;
    }

    void shown() {
        Ut.logD(ad.logMessage + " onAdShow");
        // shown sets ad.shown and closed clears it, so the flag is true from show to close; a
        // failure leaves it unchanged.
        ad.shown = true;
        Ut.vOnShow(ad.slotId);
        // type.getAdType() supplies the ad type for the wOn hooks and StateManager; the vOn hooks
        // take only the slot.
        Ut.wOnShow(type.getAdType(), ad.slotId, ad.adParams);
        StateManager.getInstance().onShow(type.getAdType(), ad.slotId, ad.adParams, null);
        // The game hears of the event last, after every report.
        if (listener != null) {
            listener.onAdShow();
        }
    }

    void clicked() {
        Ut.logD(ad.logMessage + " onAdClick");
        Ut.vOnClick(ad.slotId);
        Ut.wOnClick(type.getAdType(), ad.slotId, ad.adParams);
        StateManager.getInstance().onClick(type.getAdType(), ad.slotId, ad.adParams);
        if (listener != null) {
            listener.onAdClick();
        }
    }

    void closed() {
        Ut.logD(ad.logMessage + " onAdDismissed");
        ad.shown = false;
        Ut.vOnClose(ad.slotId);
        Ut.wOnClose(type.getAdType(), ad.slotId, ad.adParams);
        StateManager.getInstance().onClose(type.getAdType(), ad.slotId, ad.adParams);
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /**
     * Failures go only to the log, Ut.wOnFail and the game; no vOn hook or StateManager hears of
     * them.
     */
    void failed(int code, String msg) {
        Ut.logD(ad.logMessage + " onAdFailed " + code + " " + msg);
        Ut.wOnFail(type.getAdType(), ad.slotId, ad.adParams);
        if (listener != null) {
            listener.onAdFailed(new HNAdError(code, msg));
        }
    }

    // Banner and feed
    @Override
    public void onAdShow() {
        shown();
    }

    @Override
    public void onAdClicked() {
        clicked();
    }

    @Override
    public void onAdDismissed() {
        closed();
    }

    @Override
    public void onAdRenderFail(int renderCode, String errorMsg) {
        failed(renderCode, errorMsg);
    }

    @Override
    public void onAdRenderFailed() {
        // This callback carries no details, so the failure is reported with code -1 and the text
        // "render failed".
        failed(-1, "render failed");
    }

    /**
     * A load event arriving on an ad being shown needs no report, so it is ignored.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onError(MMAdError error) {
        // The error's errorCode becomes the code and its whole toString becomes the message.
        failed(error.errorCode, error.toString());
    }

    // Interstitial and full video
    @Override
    public void onAdShown(MMFullScreenInterstitialAd fullScreenAd) {
        shown();
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd fullScreenAd) {
        clicked();
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd fullScreenAd) {
        closed();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenAd, int renderCode, String errorMsg) {
        failed(renderCode, errorMsg);
    }

    /**
     * Skip and completion of the video are not reported to anyone.
     */
    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenAd) {
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenAd) {
    }

    // Reward video
    @Override
    public void onAdShown(MMRewardVideoAd rewardVideoAd) {
        shown();
    }

    @Override
    public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
        clicked();
    }

    @Override
    public void onAdReward(MMRewardVideoAd rewardVideoAd) {
        // A reward is logged and passed only to the game; no Ut or StateManager hook hears of it.
        Ut.logD(ad.logMessage + " onAdReward");
        if (listener != null) {
            listener.onAdReward();
        }
    }

    @Override
    public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
        closed();
    }
}
