/*
 * Receives the result of the template ad request started by FeedLoadTask and writes it back onto
 * that task's Feed. Both outcomes clear the feed's loading flag so a new request can start. An
 * error also clears hasCachedAd and records the failure time. A non-empty result caches the first
 * ad, signals ready, and shows it when the task was built with show set. A null or empty list is
 * reported as a failure without changing hasCachedAd.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.ByteCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

class TemplateAdLoadListener implements MMAdTemplate.TemplateAdListener {
    final FeedLoadTask feedLoadTask;

    TemplateAdLoadListener(FeedLoadTask feedLoadTask) {
        this.feedLoadTask = feedLoadTask;
    }


    @Override
    public void onTemplateAdLoadError(MMAdError error) {
            feedLoadTask.feed.loading = false;
            feedLoadTask.feed.hasCachedAd = false;
           Ut.wOnFail(HNAdType.FEED.getAdType(),  feedLoadTask.feed.slotId,feedLoadTask.feed.adParams);
            // The failure time goes into the shared BaseAd.loadTimes map, keyed by adUnitId plus a
            // fixed suffix rather than by adUnitId alone.
            BaseAd.loadTimes.put(feedLoadTask.feed.adUnitId + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{  }),System.currentTimeMillis());
            Ut.logD(feedLoadTask.feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{  }) + error.toString());
            if (feedLoadTask.listener != null) feedLoadTask.listener.onAdFailed(new HNAdError(error.errorCode,error.toString()));
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        if (list != null && list.size() > 0) {
            feedLoadTask.feed.hasCachedAd = true;
            // Only the first ad is kept; any further ads in the list are dropped.
            feedLoadTask.feed.templateAd = list.get(0);
            Ut.logD(feedLoadTask.feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{    },new byte[]{   }) + feedLoadTask.show);
            feedLoadTask.feed.loading = false;
            // onAdReady fires before showTemplateAd, so the listener sees ready even when display
            // follows at once.
            if (feedLoadTask.listener != null) feedLoadTask.listener.onAdReady();
            if (feedLoadTask.show) {
                feedLoadTask.feed.showTemplateAd(feedLoadTask.activity,feedLoadTask.slotId,feedLoadTask.listener);
            }
        } else {
            feedLoadTask.feed.loading = false;
            Ut.logD(feedLoadTask.feed.logMessage + ByteCodec.ByteCipher.decode(new byte[]{   },new byte[]{    }));
            if (feedLoadTask.listener != null) feedLoadTask.listener.onAdFailed(new HNAdError(ByteCodec.ByteCipher.decode(new byte[]{   },new byte[]{    })));
        }
    }
}
