/*
 * Relays an ad platform's lifecycle callbacks for one placement and position to the app's
 * IHNAdListener and to the event reporter. Every callback funnels into dispatchEvent, which first
 * moves the placement's cursor in AdSlotCache: a failure that is not on the last entry hands off
 * to the next slot instead of telling the app. Events are then posted to the listener on the UI
 * thread and, when ConfigLoader.isForce() allows it, reported, with the same report dropped if it
 * repeats within three seconds. Bookkeeping in AdManager's static key sets is keyed by placement
 * id and position id, and a main-looper Handler reloads the slot on a growing delay while any
 * loaded key is still waiting.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hn.cc.report.AdEvent;
import com.hn.cc.report.AdResponse;
import com.hn.cc.report.EventResult;
import com.hn.cc.report.AdSlotCache;
import com.hn.cc.report.CacheRecord;
import com.hn.cc.report.ConfigLoader;
import com.hn.cc.report.EncodedItem;
import com.hn.cc.report.EntryDao;
import com.hn.cc.report.ReportBuilder;
import com.hn.cc.report.ResultCallback;
import com.hn.cc.report.StringDecoder3;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdInternalListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each instance owns one request id, created in the constructor, which ties together all reports
 * and cache records for this load.
 */
public class EventHook implements IHNAdInternalListener {

    private static final String TAG = EventHook.class.getSimpleName();
    private String positionId;
    private Activity activity;
    private EncodedItem adInfo;
    private Map<String, String> extras;
    private AdResponse config;

    /**
     * When true, the next READY is not passed to the listener; the flag is cleared after READY,
     * SHOW, DISMISS or CLICK runs on the UI thread, so only the first ready after an automatic
     * load is held back.
     */
    public void setIsAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    private boolean autoLoad;

    /**
     * Drops this placement and position from the ready-ad key set and asks the manager to load the
     * placement again, passing true.
     */
    private void removeRequest() {
        String requestKey = this.placementId + StringDecoder3.decode(new byte[]{}, new byte[]{}) + this.positionId;
        AdManager.cachedKeys.remove(requestKey);
        manager.loadAd(this.placementId, true);
    }


    private static final long DUPLICATE_WINDOW_MS = 3000L;

    /**
     * Static, so the three-second de-duplication is shared by every EventHook instance and not per
     * request.
     */
    private static Map<String, Long> lastReportTimes = new HashMap<>();

    /**
     * Records the current ad as loading and starts the timeout loop, at most once per instance
     * while pending stays set and only if no other hook already holds the same key. The first
     * check fires after BASE_DELAY_MS, 10 seconds.
     */
    private void scheduleTimeout() {
        String key = this.placementId + StringDecoder3.decode(new byte[]{}, new byte[]{}) + this.positionId;
        long delay = BASE_DELAY_MS;
        if (!pending && !AdManager.loadedKeys.contains(key)) {
            pending = true;
            AdManager.loadedAds.put(key, manager.currentAd);
            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + key);
            AdManager.loadedKeys.add(key);
            retryHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, delay);
        }
    }

    /**
     * Moves the key from the loading set into the ready set with the manager's current ad, which
     * also lets the timeout loop stop once no loading keys remain.
     */
    private void markReady() {
        String key = this.placementId + StringDecoder3.decode(new byte[]{}, new byte[]{}) + this.positionId;
        AdManager.cachedAds.put(key, manager.currentAd);
        AdManager.cachedKeys.add(key);
        Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + key);
        AdManager.loadedKeys.remove(key);
    }

    /**
     * Keeps one record per request id and ad key: the first call inserts it with priority 1, and
     * each later call only raises priority, so priority counts how many times this request saved
     * that ad.
     */
    private void saveRecord() {
        EncodedItem encodedItem = this.adInfo;
        CacheRecord record = EntryDao.getEntry(activity, this.requestId, encodedItem.getAdKey());
        if (record == null) {

            CacheRecord entity = new CacheRecord();
            entity.key = encodedItem.getAdKey();
            entity.value = encodedItem.getEncodedName();
            entity.group = encodedItem.getGroupName();
            entity.tag = encodedItem.getDecodedValue();
            entity.content = this.placementId;
            entity.priority = 1;
            entity.extra = this.requestId;
            entity.url = this.adType.getAdType();
            EntryDao.insertEntry(activity, entity);


        } else {
            record.priority++;
            EntryDao.updateEntry(activity, record);
        }
    }

    private HNAdType adType;
    private String placementId;
    private String requestId;
    private IHNAdListener listener;
    private AdManager manager;
    private int action;

    /**
     * Both onAdReady variants mark the ad ready before dispatching, so the key sets are updated
     * even when autoLoad keeps the listener from being told.
     */
    @Override
    public void onAdReady() {
        markReady();
        dispatch(AdEvent.READY, null);
    }

    @Override
    public void onAdShow() {
        dispatch(AdEvent.SHOW, null);
    }

    @Override
    public void onAdClick() {
        dispatch(AdEvent.CLICK, null);
    }

    @Override
    public void onAdDismissed() {
        dispatch(AdEvent.DISMISS, null);
    }

    @Override
    public void onAdReward() {
        dispatch(AdEvent.REWARD, null);
    }

    @Override
    public void onAdFailed(HNAdError error) {
        dispatch(AdEvent.FAIL, error);
    }

    /**
     * These overloads carry the platform's own ad type and ad info into the report; the
     * argument-less ones pass nulls, and reportEvent then uses the constructor's type and the
     * cached encoded name.
     */
    @Override
    public void onAdReady(HNAdType adType, String adInfo) {
        markReady();
        dispatchEvent(AdEvent.READY, null, adType, adInfo);
    }

    @Override
    public void onAdShow(HNAdType adType, String adInfo) {
        dispatchEvent(AdEvent.SHOW, null, adType, adInfo);
    }

    @Override
    public void onAdClick(HNAdType adType, String adInfo) {
        dispatchEvent(AdEvent.CLICK, null, adType, adInfo);
    }

    @Override
    public void onAdDismissed(HNAdType adType, String adInfo) {
        dispatchEvent(AdEvent.DISMISS, null, adType, adInfo);
    }

    @Override
    public void onAdReward(HNAdType adType, String adInfo) {
        dispatchEvent(AdEvent.REWARD, null, adType, adInfo);
    }

    @Override
    public void onAdFailed(HNAdType adType, String adInfo, HNAdError error) {
        dispatchEvent(AdEvent.FAIL, error, adType, adInfo);
    }

    private static final int MSG_TIMEOUT = 10086;
    private static final long BASE_DELAY_MS = 1000 * 10L;
    private static final long MAX_DELAY_MS = 1000 * 20L;


    private void recordTime(String key) {
        lastReportTimes.put(key, System.currentTimeMillis());
    }


    /**
     * Returns false for a key never seen or stored as 0. Because the gap is taken as an absolute
     * value, a clock that moved backwards by up to 3000 ms also counts as recent.
     */
    private boolean isRecentlyReported(String key) {
        Long lastTime = lastReportTimes.get(key);
        if (lastTime == null || 0 == lastTime) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastTime) <= DUPLICATE_WINDOW_MS) {
            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + key);
            return true;
        }
        return false;
    }



    private static final String KEY_SEPARATOR = StringDecoder3.decode(new byte[]{}, new byte[]{});
    private int retryCount;
    private int failCount;

    private Handler retryHandler;
    private boolean pending;
    private final int timeoutMs = 10 * 1000;
    private Map<String, AdEvent> pendingRequests = new HashMap<>();

    public EventHook(final Activity activity, final HNAdType adType, final String placementId, AdResponse config, IHNAdListener listener, AdManager manager, int action, Map<String, String> extras, String positionId) {

        // Bound to the main looper, so timeout retries run on the main thread whichever thread
        // scheduled them.
        retryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_TIMEOUT) {
                    Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    if (AdManager.loadedKeys != null) {
                        // The check is on whether any loaded key exists, not only this hook's key,
                        // so the loop goes on while any placement is still loading.
                        if (AdManager.loadedKeys.size() > 0 && (EventHook.this.adInfo) != null) {
                            EventHook.this.manager.loadSlot(EventHook.this.adInfo, EventHook.this.placementId, EventHook.this.action, EventHook.this.extras, EventHook.this);
                            EventHook.this.retryCount++;
                            // Retry with a growing delay, capped at MAX_DELAY_MS
                            long delay = BASE_DELAY_MS + EventHook.this.retryCount * 3000;
                            if (delay > MAX_DELAY_MS) {
                                delay = MAX_DELAY_MS;
                            }
                            retryHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, delay);
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + retryCount);
                        }
                    }


                }
            }
        };

        this.activity = activity;
        this.adType = adType;
        this.placementId = placementId;
        this.config = config;
        // The slot entry is taken once, at construction; later advances of the cursor do not
        // change it, though reportEvent may overwrite its encoded name.
        this.adInfo = AdSlotCache.getCurrentAd(placementId);
        this.listener = listener;
        this.requestId = UUID.randomUUID().toString().replace(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})), Ut.deCode(""));
        this.manager = manager;
        this.action = action;
        this.extras = extras;
        this.positionId = positionId;
    }

    /**
     * Used by the argument-less callbacks; the null type and info make reportEvent fall back to
     * this hook's own values.
     */
    private void dispatch(final AdEvent event, final HNAdError error) {
        dispatchEvent(event, error, null, null);
    }
    private void dispatchEvent(final AdEvent event, final HNAdError error, final HNAdType adType, String adInfo) {
        String eventName = event.getEventName();
        Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + eventName);
        String slotKey = placementId;
        // A failure with slots still left advances the cursor and tries the next entry, returning
        // early so the app sees no failure and nothing is reported. error must not be null here,
        // as its code and message are read.
        if (event == AdEvent.FAIL && !AdSlotCache.isAtEnd(slotKey)) {
            String errorMsg = error.getErrorCode() + StringDecoder3.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
            Ut.logD(errorMsg);
            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            AdSlotCache.advance(slotKey);
            EncodedItem encodedItem = AdSlotCache.getEntry(slotKey);
            manager.tryNextSlot(encodedItem, errorMsg, placementId, action, extras);
            return;
        } else if ((event == AdEvent.FAIL || event == AdEvent.SHOW) && AdSlotCache.isAtEnd(slotKey)) {
            if (failCount < 10000) {
                failCount++;
                AdSlotCache.reset(slotKey);
            }
        } else if (event == AdEvent.SHOW) {
            if (!AdSlotCache.isAtEnd(slotKey)) {
                AdSlotCache.advance(slotKey);
            }
        }
        Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + listener + StringDecoder3.decode(new byte[]{}, new byte[]{}) + placementId);
        if (listener != null) {
            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + activity);
            // Posted to the UI thread, so the report below can run on the calling thread before
            // the listener is called.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    switch (event) {
                        case READY:
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            if (!autoLoad) {
                                listener.onAdReady();
                                return;
                            }
                            break;
                        case SHOW:
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            listener.onAdShow();
                            break;
                        case DISMISS:
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            listener.onAdDismissed();
                            break;
                        case CLICK:
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            listener.onAdClick();
                            break;
                        // FAIL and REWARD return before autoLoad is cleared, so they leave a
                        // held-back READY still pending.
                        case FAIL:
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            listener.onAdFailed(error);
                            return;
                        case REWARD:
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            listener.onAdReward();
                            return;
                        default:
                            return;
                    }
                    autoLoad = false;
                }
            });
        }

        // Failures never reach reportEvent from here, and the other events are reported only when
        // ConfigLoader.isForce() is true.
        switch (event) {
            case READY:
            case SHOW:
            case CLICK:
            case DISMISS:
            case REWARD:
                if (ConfigLoader.isForce()) {
                    reportEvent(event, adType, adInfo, Ut.deCode(""));
                }
                break;
            default:
                return;
        }

    }

    /**
     * Builds one event report. this.adInfo must be set, as its encoded name is part of the
     * de-duplication key.
     */
    private void reportEvent(AdEvent event, HNAdType adType, String adInfo, String extra) {
        ReportBuilder reportBuilder = new ReportBuilder();
        HNAdType finalAdType = (adType == null) ? this.adType : adType;
        reportBuilder.setAdType(finalAdType.getAdType());
        reportBuilder.setPlacementId(this.placementId);
        EncodedItem encodedItem = this.adInfo;
        // A non-empty ad info string replaces the encoded name on the shared slot entry, so later
        // reports from this hook also carry it.
        if (!TextUtils.isEmpty(adInfo)) {
            encodedItem.setEncodedName(adInfo);
        }

        reportBuilder.setAdInfo(encodedItem);
        reportBuilder.setRequestId(this.requestId);
        reportBuilder.setEventName(event.getEventName());
        reportBuilder.setExtra(extra);
        // Same type, event, placement and ad name within the window count as one report, whatever
        // the request id or extra.
        String eventKey = reportBuilder.getAdType() + StringDecoder3.decode(new byte[]{}, new byte[]{}) + event.getEventName() + StringDecoder3.decode(new byte[]{}, new byte[]{}) + reportBuilder.getPlacementId() + StringDecoder3.decode(new byte[]{}, new byte[]{}) + reportBuilder.getAdInfo().getEncodedName();
        if (isRecentlyReported(eventKey)) {
            return;
        }
        // The time is stored before sending, so a report that fails still suppresses repeats for
        // three seconds.
        recordTime(eventKey);
        com.hn.cc.report.AdManager.report(activity, reportBuilder, new ResultCallback<EventResult>() {
            @Override
            public void onResult(EventResult result) {
                Log.d(TAG, Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + result);
            }
        });
    }

    /**
     * Reports with the constructor's ad type and the stored ad info, carrying the failure text as
     * the extra field.
     */
    private void dispatchMessage(AdEvent event, String failedMessage) {
        reportEvent(event, null, null, failedMessage);
    }


}
