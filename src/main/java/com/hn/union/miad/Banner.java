package com.hn.union.miad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The banner of the Xiaomi ad mediation SDK. It rotates among the scenarios (slot ids) reported
// to it: a banner requested again for the scenario it shows moves on to the next one.
public class Banner extends BannerAd {

    boolean adReady;
    // A banner is displayed in the ad frame
    boolean enabled;
    // Retries after a load error
    int refreshCount;
    // The slot id of the current banner
    String scenario;
    MMBannerAd bannerAd;
    MMAdBanner mmBanner;
    private final List<String> scenarios = new ArrayList<>();

    @Override
    public void entryAdScenario(String name) {
        // Empty names and repeats are ignored, so each scenario is listed once, in the order it
        // was first reported.
        if (!TextUtils.isEmpty(name) && !scenarios.contains(name)) {
            scenarios.add(name);
        }
    }

    // The scenario after the current one, or null when none was reported
    String nextScenario() {
        if (scenarios.isEmpty()) {
            return null;
        }
        // indexOf gives -1 for a scenario not in the list, so rotation starts at the first. With
        // [a, b, c]: null gives a, a gives b, c wraps to a.
        return scenarios.get((scenarios.indexOf(scenario) + 1) % scenarios.size());
    }

    @Override
    public void load(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.load(activity, container, slot, args, listener);
        requestBanner(activity, slot, false, listener);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.show(activity, container, slot, args, listener);
        // A loaded banner is shown at once. Otherwise a load is requested with display set, so the
        // load task shows it.
        if (adReady && bannerAd != null) {
            displayBanner(activity, slot, listener);
        } else {
            requestBanner(activity, slot, true, listener);
        }
    }

    @Override
    public boolean isReady() {
        return adReady && bannerAd != null;
    }

    @Override
    public void setVisibility(boolean visible) {
        super.setVisibility(visible);
        // Only the frame's visibility changes; a loaded banner and its flags are kept.
        if (adFrame != null) {
            adFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void requestBanner(Activity activity, String scenario, boolean display, IHNAdListener listener) {
        Entry.requestCustomData(activity, new BannerLoadTask(this, scenario, activity, display, listener));
    }

    void displayBanner(Activity activity, String scenario, IHNAdListener listener) {
        // Cleared before showing, so the same loaded banner can't be shown twice and isReady turns
        // false until the next load.
        adReady = false;
        enabled = true;
        bannerAd.show(new ShowListener(this, HNAdType.BANNER, listener));
    }
}
