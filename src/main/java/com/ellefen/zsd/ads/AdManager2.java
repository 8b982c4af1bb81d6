/*
 * Holds Xiaomi mediation loaders, loaded ads and host frames for banner, template, splash, two
 * full-screen interstitial and reward-video slots. It implements AdCallback with native methods.
 * Class initialisation calls NativeLoader.init, fills the six KEY constants through
 * BytesCodec.decode and then publishes one instance as an AdCallback. The static get and set
 * helpers take the manager as an explicit argument. Code that only holds a manager reference, such
 * as the listeners below that keep one in a final field, can therefore read and replace the ad
 * fields. A Handler bound to the main looper is kept for work that must run on the UI thread.
 */
package com.ellefen.zsd.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

// Ad handling for the Xiaomi mediation SDK; the method bodies are native.
public class AdManager2 implements AdCallback {
    /**
     * These are static final with no initialiser, so each is assigned exactly once, in the static
     * block below.
     */
    public static final String KEY_ONE;
    public static final String KEY_TWO;
    public static final String KEY_THREE;
    public static final String KEY_FOUR;
    public static final String KEY_FIVE;
    public static final String KEY_SIX;
    /**
     * Public, static and not final, so any code may reassign it. The static block sets it to a new
     * AdManager2 only after all six keys are decoded.
     */
    public static AdCallback instance;

    static
    {
        // This is the first statement of class initialisation. It therefore runs before the keys
        // are decoded, before the singleton is built and before any native method of this class
        // can be called.
        NativeLoader.init(237);
        KEY_ONE     = BytesCodec.decode(new byte[]{}, new byte[]{});
        KEY_TWO     = BytesCodec.decode(new byte[]{}, new byte[]{});
        KEY_THREE   = BytesCodec.decode(new byte[]{}, new byte[]{});
        KEY_FOUR    = BytesCodec.decode(new byte[]{}, new byte[]{});
        KEY_FIVE    = BytesCodec.decode(new byte[]{}, new byte[]{});
        KEY_SIX     = BytesCodec.decode(new byte[]{}, new byte[]{});
        instance = new AdManager2();
    }


    public ViewGroup rootView;
    public MMAdBanner bannerLoader;
    public MMBannerAd bannerAd;
    public MMAdTemplate templateLoader;
    public MMTemplateAd templateAd;
    public FrameLayout bannerFrame;
    public FrameLayout splashFrame;
    public MMAdSplash splashLoader;
    public MMAdFullScreenInterstitial interstitialLoader;
    public MMFullScreenInterstitialAd interstitialAd;
    /**
     * This second loader and ad pair has the same types as interstitialLoader and interstitialAd.
     * It is stored separately, so two full-screen interstitials can be held at the same time.
     */
    public MMAdFullScreenInterstitial secondInterstitialLoader;
    public MMFullScreenInterstitialAd secondInterstitialAd;
    public MMAdRewardVideo rewardVideoLoader;
    public MMRewardVideoAd rewardVideoAd;
    public FrameLayout templateFrame;
    /**
     * The handler is bound to the main looper when the manager is constructed. Runnables posted
     * through it run on the UI thread, whichever thread posts them.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each static getter reads the field of the manager it is given. Passing a null manager throws
     * NullPointerException.
     */
    public static MMBannerAd getBannerAd(AdManager2 manager) {
        return manager.bannerAd;
    }

    public static FrameLayout getBannerFrame(AdManager2 manager) {
        return manager.bannerFrame;
    }

    public static Handler getMainHandler(AdManager2 manager) {
        return manager.mainHandler;
    }

    public static MMTemplateAd getTemplateAd(AdManager2 manager) {
        return manager.templateAd;
    }

    public static FrameLayout getTemplateFrame(AdManager2 manager) {
        return manager.templateFrame;
    }

    public static MMFullScreenInterstitialAd getInterstitialAd(AdManager2 manager) {
        return manager.interstitialAd;
    }

    public static MMFullScreenInterstitialAd getSecondInterstitialAd(AdManager2 manager) {
        return manager.secondInterstitialAd;
    }

    /**
     * Each static setter stores the ad on the given manager and returns the same reference, so a
     * caller can assign and use it in one expression.
     */
    public static MMBannerAd setBannerAd(AdManager2 manager, MMBannerAd ad) {
        manager.bannerAd = ad;
        return ad;
    }

    public static MMFullScreenInterstitialAd setSecondInterstitialAd(AdManager2 manager, MMFullScreenInterstitialAd ad) {
        manager.secondInterstitialAd = ad;
        return ad;
    }

    public static MMTemplateAd setTemplateAd(AdManager2 manager, MMTemplateAd ad) {
        manager.templateAd = ad;
        return ad;
    }

    public static MMFullScreenInterstitialAd setInterstitialAd(AdManager2 manager, MMFullScreenInterstitialAd ad) {
        manager.interstitialAd = ad;
        return ad;
    }

    public static MMRewardVideoAd setRewardVideoAd(AdManager2 manager, MMRewardVideoAd ad) {
        manager.rewardVideoAd = ad;
        return ad;
    }

    public static MMRewardVideoAd getRewardVideoAd(AdManager2 manager) {
        return manager.rewardVideoAd;
    }

    /**
     * Static and synchronized, so concurrent callers lock on the AdManager2 class object.
     */
    public static native synchronized AdCallback O000O0O00OO0O0OOO0O();

    public final native ViewGroup O000O0O00OO0O0OOO0O(Activity activity);

    public native boolean O000O0O00OO0O0OOO0O(Activity activity, View view);



    public native ViewGroup.LayoutParams O000O0O00OO0O0OOO0O(ViewGroup parent, boolean isBanner);



    /**
     * This is one of seven AdCallback overrides in this class. Each takes the same Activity,
     * AdSlotConfig and AdShowCallback parameters and is implemented natively.
     */
    @Override
    public native void O000O0O00OO0O0OOO0O(Activity activity, AdSlotConfig config, AdShowCallback callback);

    public final native boolean O000O0O00OO0O0OOO0O(ViewGroup parent, View view);

    public final native ViewGroup O000O0O00OO0O0OOOO0(Activity activity);

    @Override
    public native void O000O0O00OO0O0OOOO0(Activity activity, AdSlotConfig config, AdShowCallback callback);

    public final native ViewGroup O000O0O00OO0OO0O0OO(Activity activity);

    @Override
    public native void O000O0O00OO0OO0O0OO(Activity activity, AdSlotConfig config, AdShowCallback callback);

    public final native void O000O0O00OO0OO0OO0O(Activity activity);

    @Override
    public native void O000O0O00OO0OO0OO0O(Activity activity, AdSlotConfig config, AdShowCallback callback);

    @Override
    public native void O000O0O00OO0OO0OOO0(Activity activity, AdSlotConfig config, AdShowCallback callback);

    @Override
    public native void O000O0O00OO0OOO0O0O(Activity activity, AdSlotConfig config, AdShowCallback callback);

    @Override
    public native void O000O0O00OO0OOO0OO0(Activity activity, AdSlotConfig config, AdShowCallback callback);
}
