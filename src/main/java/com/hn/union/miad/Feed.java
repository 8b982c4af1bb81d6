/*
 * Loads and shows a template ad for a slot. A load and a show with nothing ready both pass a
 * FeedLoadTask to Entry, which runs it at once if the SDK is ready, queues it while the SDK
 * initialises, or fails it otherwise. The two requests differ only in the display flag. A cached
 * ad is used once, because showing it clears the cache.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;

// The feed (template) ad of the Xiaomi ad mediation SDK, shown in the prepared container.
public class Feed extends BaseAd {

    // A template ad is displayed in the ad frame
    boolean enabled;
    /**
     * Set together with templateAd to mark a loaded ad that has not been shown yet; isReady needs
     * both.
     */
    boolean hasCachedAd;
    MMAdTemplate adTemplate;
    MMTemplateAd templateAd;

    @Override
    public void load(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.load(activity, container, slot, args, listener);
        Entry.requestCustomData(activity, new FeedLoadTask(this, slot, activity, false, listener));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.show(activity, container, slot, args, listener);
        if (hasCachedAd && templateAd != null) {
            showTemplateAd(activity, slot, listener);
        } else {
            Entry.requestCustomData(activity, new FeedLoadTask(this, slot, activity, true, listener));
        }
    }

    @Override
    public boolean isReady() {
        return hasCachedAd && templateAd != null;
    }

    @Override
    public void setVisibility(boolean visible) {
        super.setVisibility(visible);
        // GONE, not INVISIBLE, so the hidden frame takes up no layout space.
        if (adFrame != null) {
            adFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void showTemplateAd(Activity activity, String slotId, IHNAdListener listener) {
        // Cleared before showAd, so another show during this one starts a new load instead of
        // reusing the ad.
        hasCachedAd = false;
        enabled = true;
        templateAd.showAd(new ShowListener(this, HNAdType.FEED, listener));
    }
}
