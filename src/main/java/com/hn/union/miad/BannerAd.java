/*
 * Builds the layout parameters that place a banner inside a host container, picking top or bottom
 * from a position entry in the caller's JSON arguments. Loading, showing and visibility changes
 * pass straight through to BaseAd. Only createLayoutParams adds behaviour, and its result depends
 * on the container's concrete layout class.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.codec.StringDecoder;

import org.json.JSONObject;

public class BannerAd extends BaseAd {

    private void initFirst() {
    }

    private void initSecond() {
    }

    @Override
    public void load(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.load(activity, container, slot, args, listener);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.show(activity, container, slot, args, listener);
    }

    @Override
    public void setVisibility(boolean visible) {
        super.setVisibility(visible);
    }

    /**
     * These constants are resolved once, when the class loads. POSITION_TOP is the only value
     * createLayoutParams tests for, so POSITION_BOTTOM and any other position value give the same
     * bottom placement.
     */
    public static final String POSITION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String POSITION_TOP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String POSITION_BOTTOM = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns null when container or args is null, or when the container is none of FrameLayout,
     * LinearLayout or RelativeLayout. The types are checked in that order, so a subclass matches
     * the first type it extends. Every non-null result spans the full width with wrapped height
     * and is centred horizontally. Position only chooses top or bottom.
     */
    @Override
    protected ViewGroup.LayoutParams createLayoutParams(final ViewGroup container, final JSONObject args) {

        ViewGroup.LayoutParams lp = null;
        if (null != container && null != args) {
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The position is read separately in each branch, and each branch compares it to
                // POSITION_TOP the same way. Changing the position rule therefore means editing
                // all three branches.
                String position = args.optString(BannerAd.POSITION_KEY);
                if (BannerAd.POSITION_TOP.equals(position)) {
                    vlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    vlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                lp = vlp;
            } else if (container instanceof LinearLayout) {
                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                String position = args.optString(BannerAd.POSITION_KEY);
                if (BannerAd.POSITION_TOP.equals(position)) {
                    vlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    vlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                lp = vlp;
            } else if (container instanceof RelativeLayout) {
                // rules on a container that no RelativeLayout places apply to nothing
                RelativeLayout.LayoutParams vlp = container.getLayoutParams() instanceof RelativeLayout.LayoutParams
                        ? (RelativeLayout.LayoutParams) container.getLayoutParams() : new RelativeLayout.LayoutParams(0, 0);
                // The container's own parameters get the same centring and the same top or bottom
                // rule as the banner. This moves the container within its parent when that parent
                // honours RelativeLayout rules.
                vlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                String position = args.optString(BannerAd.POSITION_KEY);
                if (BannerAd.POSITION_TOP.equals(position)) {
                    vlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    llp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    vlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                // Only llp is returned. Any effect of vlp comes from having mutated the
                // container's existing parameters object in place.
                lp = llp;
            }
        }
        return lp;
    }
}
