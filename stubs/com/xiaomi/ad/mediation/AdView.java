// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation): its ad view. An ad is one plain
// coloured view with the word "Ad", put in a container or over the activity; a tap on it is a click,
// a tap on its "Close" word closes it. Loaders answer on the main thread.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView {
    public static final String AD_TEXT = "Ad";
    public static final String CLOSE_TEXT = "Close";

    private AdView() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static MMAdError checkSlot(String slotId) {
        return slotId == null || slotId.isEmpty()
                ? new MMAdError(MMAdError.LOAD_NO_SLOT_ID, "no slot id") : null;
    }

    // Shows the ad view in the container, or over the activity when there is none
    public static View show(Activity activity, ViewGroup container, final Runnable onClick, final Runnable onClose) {
        ViewGroup parent = container != null ? container : activity.findViewById(android.R.id.content);
        final FrameLayout adView = new FrameLayout(parent.getContext());
        adView.setBackgroundColor(Color.rgb(255, 204, 0));
        TextView ad = new TextView(parent.getContext());
        ad.setText(AD_TEXT);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        adView.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(parent.getContext());
        close.setText(CLOSE_TEXT);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(adView);
                onClose.run();
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                container != null ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    public static void remove(View adView) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
