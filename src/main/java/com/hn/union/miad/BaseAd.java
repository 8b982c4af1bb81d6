/*
 * Base for ad types: it records where and how an ad was requested, and hosts the ad's view. load
 * and show take the same five arguments. Both read the ad unit id from the params, rebuild the log
 * prefix and store activity, container, slot, listener and params in fields for subclasses and SDK
 * callbacks. show also writes a time stamp into loadTimes, a static map shared by every ad
 * instance. prepareContainer puts a lazily created frame into the stored container. It therefore
 * needs load or show to have set the activity first. Most lifecycle hooks here are empty, and
 * isReady returns true until a subclass overrides it.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.ByteCodec;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BaseAd implements IHNAd {
    /**
     * Forms loadTimes keys together with the ad unit id. In the shown code only timeKeySuffix is
     * used, by show, as adUnitId + timeKeySuffix.
     */
    protected static final String adKeyPrefix = ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{});
    protected static final String timeKeySuffix = ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{});
    protected static final long retryIntervalMillis = 1000L;
    protected Activity activity;
    protected String adUnitId;
    protected String slotId;
    protected String logMessage = "";
    /**
     * Applied by String.format with four arguments in this order: the subclass's simple name, ad
     * unit id, slot id and the activity's simple name.
     */
    private String logFormat = ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{});
    /**
     * Both flags are volatile because SDK callbacks, such as the reward video load listener, write
     * them and other threads read them.
     */
    protected volatile boolean loading = false;
    protected volatile boolean shown = false;
    // Time stamps keyed by ad unit id plus a suffix, shared by all ads
    protected static ConcurrentHashMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    protected IHNAdListener adListener;
    public ViewGroup adContainer;
    protected JSONObject adParams;
    // The frame the SDK draws a banner or feed ad into
    protected FrameLayout adFrame;

    protected boolean isLoading() {
        return this.loading;
    }

    protected boolean isShown() {
        return this.shown;
    }

    /**
     * Keeps the previous message when no activity has been stored yet. Before the first load or
     * show, that message is the empty initial value.
     */
    protected void updateLogMessage() {
        if (this.activity != null) {
            this.logMessage = String.format(this.logFormat, this.getClass().getSimpleName(), this.adUnitId, this.slotId, this.activity.getClass().getSimpleName());
        }
    }

    // Layout of the ad frame in the given container
    protected ViewGroup.LayoutParams createLayoutParams(ViewGroup container, JSONObject args) {
        // The default fills the container's width and wraps the height. Subclasses may override
        // this; returning null makes prepareContainer fall back to addView's default params.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Puts the ad frame in the game's container, or over the activity when there is none
    ViewGroup prepareContainer() {
        // Falls back to the activity's content view. This dereferences activity, so load or show
        // must have run first.
        ViewGroup parent = this.adContainer != null ? this.adContainer : this.activity.findViewById(android.R.id.content);
        if (this.adFrame == null) {
            this.adFrame = new FrameLayout(this.activity);
        }
        // Moves the frame only when its parent differs, so repeated calls don't add it twice.
        // Android's addView throws if the child still has a parent, so the frame is detached from
        // its old parent first.
        if (this.adFrame.getParent() != parent) {
            if (this.adFrame.getParent() != null) {
                ((ViewGroup) this.adFrame.getParent()).removeView(this.adFrame);
            }
            ViewGroup.LayoutParams lp = createLayoutParams(parent, this.adParams);
            if (lp != null) {
                parent.addView(this.adFrame, lp);
            } else {
                parent.addView(this.adFrame);
            }
        }
        return this.adFrame;
    }

    @Override
    public void entryAdScenario(String name) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        Ut.logD(this.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public boolean isReady() {
        // The base has no loaded state to check, so it reports ready.
        return true;
    }

    @Override
    public void setVisibility(boolean show) {
        Ut.logD(this.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}) + show);
        // Rebuilds the prefix after logging, so later messages pick up the current ad unit, slot
        // and activity.
        this.updateLogMessage();
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void load(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener) {
        // The ad unit id comes from adParams, so a null adParams throws here. The prefix is built
        // from the arguments because the fields are only assigned below.
        this.adUnitId = adParams.optString(ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));
        this.logMessage = String.format(this.logFormat, this.getClass().getSimpleName(), this.adUnitId, slotId, activity.getClass().getSimpleName());
        Ut.logD(this.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));
        Ut.logD(this.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}) + adParams);
        this.activity = activity;
        this.slotId = slotId;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adParams = adParams;
    }

    @Override
    public void show(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener) {
        this.adUnitId = adParams.optString(ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));
        this.logMessage = String.format(this.logFormat, this.getClass().getSimpleName(), this.adUnitId, slotId, activity.getClass().getSimpleName());
        Ut.logD(this.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));
        Ut.logD(this.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}) + adParams);
        this.activity = activity;
        this.slotId = slotId;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adParams = adParams;
        // Records the show time under adUnitId + timeKeySuffix. The reward video load listener
        // writes failure times into the same static map under its own key.
        loadTimes.put(this.adUnitId + BaseAd.timeKeySuffix, System.currentTimeMillis());
    }
}
