/*
 * The contract a channel implements so the SDK can route app and Activity lifecycle calls, login,
 * payment, missed-order checks and quitting to it. Results come back through the listener passed
 * with each call rather than as return values; getType and getVersion are the only methods that
 * return data. Lifecycle methods take the Activity or Application they concern, so an
 * implementation need not keep one.
 */
package com.hn.union.hnu.spg.intface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;
import java.util.Map;

/**
 * 渠道代理：登录、支付、退出等由渠道实现
 */
public interface ITargetDelegate {

    void onApplicationCreate(Application app);

    /**
     * If forwarded from the Application callbacks of the same names, this runs first, before
     * onApplicationCreate.
     */
    void attachBaseContext(Application app);

    void onMainActivityCreate(Activity activity);

    void quit(Activity activity, IHNQuitResultListener listener);

    void login(Activity activity, IHNELoginResultListener listener);

    void pay(Activity activity, DetailedPayInfo payInfo, IHNEPayResultListener listener);

    void checkMissingOrders(Activity activity, IMissingRewardResultListener listener);

    void jumpSpecialArea(Activity activity);

    void reportUserGameInfoData(Activity activity, Map data);

    String getType(Context context);

    String getVersion(Context context);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Forwarded from the Activity callback so a channel can see the outcome of permission requests
     * it made.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    // 以下为可选方法：调用方先用反射确认实现类自己声明了它们

    default void onApplicationTerminate(Context app) {
    }

    default void onApplicationLowMemory(Context app) {
    }

    default void onApplicationConfigurationChanged(Context app, Configuration newConfig) {
    }

    default void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    /**
     * The default body never calls listener, so a channel that does not override this method
     * delivers no result.
     */
    default void querySubscriptionStatus(Activity activity, List<EPProductInfo> productList, IHNQuerySubsResultListener listener) {
    }

    /**
     * Like querySubscriptionStatus, the default body never calls listener, so a channel must
     * override it for any result to arrive.
     */
    default void querySubscriptionRecords(Activity activity, List<EPProductInfo> productList, IHNQuerySubsResultListener listener) {
    }
}
