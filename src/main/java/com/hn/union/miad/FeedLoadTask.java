/*
 * Handles the answer from a load gate for one feed ad slot: on failure it passes the error to the
 * caller's listener, and on success it builds and starts a template ad request. It writes shared
 * state on the Feed object: it disables it, sets its loading flag, replaces its adTemplate and
 * destroys its previous templateAd. The load result goes to a TemplateAdLoadListener holding this
 * task, which reads these fields to clear loading and, if requested, show the ad.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.ByteCodec;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

class FeedLoadTask implements Entry.LoadCallback {
    final Feed feed;
    final String slotId;
    final Activity activity;
    /**
     * When true, TemplateAdLoadListener displays the ad as soon as it loads instead of only
     * reporting it ready.
     */
    final boolean show;
    final IHNAdListener listener;

    FeedLoadTask(Feed feed, String slotId, Activity activity, boolean show, IHNAdListener listener) {
        this.feed = feed;
        this.slotId = slotId;
        this.activity = activity;
        this.show = show;
        this.listener = listener;
    }

    @Override
    public void onFail(String error) {
        Ut.logD(feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{   }));
        if (listener != null)
            listener.onAdFailed(new HNAdError(error));
    }

    @Override
    public void onSuccess() {

        Ut.logD(feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{   },new byte[]{   }));

        // A request already running on this feed wins, and this call returns before touching
        // enabled or the container, so overlapping successes start only one request.
        if (feed.isLoading()) {
            Ut.logD(feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{   }));
            return;
        }
        feed.enabled = false;
        Ut.logD(feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{    }));
        //广告宽高设置
        MMAdConfig adConfig = new MMAdConfig();
        // The requested image is 1080 wide by 1920 tall, a portrait full-screen shape.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        ViewGroup adContainer = feed.prepareContainer();
        // The same container object is registered with StateManager under slotId and then handed
        // to the ad config.
        StateManager.getInstance().setIv(slotId, adContainer);
        adConfig.setTemplateContainer(adContainer);

        Ut.logD(feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{     }) + slotId);
        feed.adTemplate = new MMAdTemplate(activity, slotId);
        feed.adTemplate.onCreate();
        // Set before load() so later onSuccess calls hit the early return above;
        // TemplateAdLoadListener clears it on every outcome.
        feed.loading = true;
        Ut.logD(feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{     },new byte[]{     }));

        // The field keeps pointing at the destroyed ad until a later successful load stores a new
        // one.
        if (feed.templateAd != null) {
            feed.templateAd.destroy();
        }

        Ut.wLoad(activity, ByteCodec.ByteCipher.decode(new byte[]{     },new byte[]{     }), ByteCodec.ByteCipher.decode(new byte[]{     },new byte[]{     }), HNAdType.FEED.getAdType(), feed.slotId,feed.adParams);
        feed.adTemplate.load(adConfig,  new TemplateAdLoadListener(this));
    }
}
