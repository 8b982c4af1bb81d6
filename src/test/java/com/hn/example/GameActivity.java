/*
 * Runs the SDK's game-facing calls in the order a game's main Activity would, printing each
 * callback with an "[example]" prefix. onCreate gives PayState the application and then the
 * activity, logs in, and asks HNAd for a banner, an interstitial and a reward video. It then
 * starts the miad Entry plug-in by hand and shows a RewardVideo once init succeeds. It finishes
 * with two payments and an exit request, and the named listeners label each line of output with
 * the request it answers.
 */
package com.hn.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.hn.cc.report.PayState;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNEntry;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.miad.Entry;
import com.hn.union.miad.RewardVideo;

import org.json.JSONObject;

import java.util.Collections;

/** The example game: what a game's main Activity does with the SDK; it prints each callback it receives. */
public class GameActivity extends Activity {

    static void print(String line) {
        System.out.println("[example] " + line);
    }

    /**
     * Each callback prints the given name and the callback's name, and onAdFailed adds the error,
     * so the output shows which ad each line belongs to.
     */
    static IHNAdListener adListener(final String name) {
        return new IHNAdListener() {
            public void onAdReady() { print(name + " onAdReady"); }
            public void onAdFailed(HNAdError error) { print(name + " onAdFailed " + error); }
            public void onAdShow() { print(name + " onAdShow"); }
            public void onAdClick() { print(name + " onAdClick"); }
            public void onAdDismissed() { print(name + " onAdDismissed"); }
            public void onAdReward() { print(name + " onAdReward"); }
        };
    }

    static IHNEPayResultListener payListener(final String name) {
        return new IHNEPayResultListener() {
            public void onSuccess(PaymentResultInfo info) { print(name + " onSuccess " + info); }
            public void onFailure(String message) { print(name + " onFailure '" + message + "'"); }
            public void onCancel() { print(name + " onCancel"); }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // The application hook runs before the activity hook and the login, following Android's
        // order, where Application.onCreate comes before any Activity.
        PayState.onApplicationCreate(getApplication());
        PayState.onMainActivityCreate(this);
        PayState.login(this, new IHNELoginResultListener() {
            public void onSuccess(UserInfo user) { print("login onSuccess " + user); }
            public void onFailure(String message) { print("login onFailure '" + message + "'"); }
        });

        // Only the banner is given the container, so it has a view to sit in, while the
        // interstitial and the reward video are shown without one.
        new HNAd(this, container, adListener("banner"), HNAdType.BANNER).loadAd("banner_1");
        new HNAd(this, adListener("interstitial"), HNAdType.INTERSTITIAL).showAd("interstitial_1");
        new HNAd(this, adListener("rewardvideo"), HNAdType.REWARDVIDEO).showAd("");

        // The ad platform plug-in, driven as AdFactory drives it.
        final Activity activity = this;
        // The final activity local lets the anonymous InitListener pass the activity on, and the
        // reward video is made only after init reports success.
        IHNEntry entry = new Entry();
        entry.attachBaseContext(this, new JSONObject(Collections.singletonMap("appId", "demo_app")), new InitListener() {
            public void onSuccess() {
                print("miad entry onSuccess");
                IHNAd video = new RewardVideo();
                video.show(activity, null, "demo_reward_slot", new JSONObject(), adListener("miad rewardvideo"));
            }
            public void onFail(HNAdError error) { print("miad entry onFail " + error); }
        });

        // The two payments differ only in their pay code, so the output sets an empty code against
        // a real one, and each listener's name tells them apart.
        PayState.pay(this, new PayInfo("", "order_1"), payListener("pay (empty pay code)"));
        PayState.pay(this, new PayInfo("coins_100", "order_2"), payListener("pay (coins_100)"));
        PayState.exit(this, new IHNQuitResultListener() {
            public void onCancel() { print("exit onCancel"); }
            public void onQuit() { print("exit onQuit"); }
        });
    }
}
