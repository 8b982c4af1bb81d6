/*
 * Gives an Activity a single ad object of one HNAdType, backed by an AdManager that does the
 * actual loading and showing. The constructor posts work to the UI thread that picks or builds a
 * container and then creates the AdManager. For SPLASH, the listener is first wrapped in
 * HNSplashAd.ECSplashListener. Until that runnable has run, core is null and every method that
 * needs it silently does nothing. Load, show and scenario calls are posted to the UI thread, while
 * lifecycle and listener calls forward to core on the calling thread. A static AlertDialog keeps
 * prompt dialogs to one at a time across all instances.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hn.cc.report.ByteDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdManager;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;

import java.util.Map;

public class HNAd {

    private Activity activity;
    /**
     * Static, so it is shared by every HNAd instance; checkNetwork sets it to true whenever no
     * connection is found.
     */
    private static boolean loadBlocked = false;
    /**
     * Static reference to the last created dialog; showDialog checks it so a second dialog is not
     * stacked on a visible one.
     */
    private static AlertDialog alertDialog = null;
    private AdManager core;
    private HNAdType adType;
    private IHNAdListener listener;

    public interface OnButtonClickListener {
        void onButtonClick();
    }


    /**
     * @param activity Activity参数
     * @param container 广告展示容器
     * @param adListener 广告监听类
     * @param type 广告类型
     */
    public HNAd(Activity activity, ViewGroup container, IHNAdListener adListener,HNAdType type) {
        this.activity = activity;
        this.adType = type;
        this.listener = adListener;
        // Creating the container adds views to the window, so both steps run on the UI thread. Any
        // call made before this runnable runs finds core null and is ignored.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ViewGroup wrapper = createContainer(container, type);
                initCore(activity, wrapper, adListener, type);
            }
        });
    }

    public HNAd(Activity activity, IHNAdListener adListener,HNAdType type) {
        // A null container makes createContainer build its own full-window layout.
        this(activity, null, adListener, type);
    }


    public void showAd(final String pid) {
        showAd(pid, null);
    }

    public void showAd(final String pid, final String para) {
        // Runs on the caller's thread before the request is posted. With no connection it reports
        // error 1011 to the listener, but the show request below is still posted.
        checkNetwork(this.activity);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (HNAd.this.core != null) {
                    Ut.logD(ByteDecoder.decode(new byte[]{}, new byte[]{}) + HNAd.this.core.getAdType() + ByteDecoder.decode(new byte[]{}, new byte[]{}) + pid + ByteDecoder.decode(new byte[]{}, new byte[]{}) + HNAd.this.core);
                    // The optional para string is passed through to AdManager unchanged.
                    HNAd.this.core.showWithPermission(pid, para);
                }
            }
        });
    }

    private boolean checkNetwork(Activity activity) {
        if (Ut.isNetConnect(activity)) {
            return true;
        }
        // The listener can be null, because the constructors accept whatever the caller passes.
        if (this.listener != null) {
            this.listener.onAdFailed(new HNAdError(1011, ByteDecoder.decode(new byte[]{}, new byte[]{})));
        }
        loadBlocked = true;
        // Only reward video ads also get a long toast. It is posted to the UI thread because the
        // check may run off it.
        if (HNAdType.REWARDVIDEO == this.adType) {
            activity.runOnUiThread(() -> Toast.makeText(activity, ByteDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show());
            return true;
        } else if (HNAdType.REWARDVIDEO != this.adType) {
            return true;
        } else {
            loadBlocked = true;
            return false;
        }
    }

    private void initCore(Activity activity, ViewGroup container, IHNAdListener adListener, HNAdType type) {
        this.listener = adListener;
        // Splash ads receive the wrapped listener, and every other type passes the caller's
        // listener directly to AdManager.
        this.core = new AdManager(activity, container, type == HNAdType.SPLASH ? new HNSplashAd.ECSplashListener(adListener) : adListener, type);
    }

    /**
     * 创建广告展示容器
     * @param customContainer 自定义的广告容器
     * @param adType 广告类型
     * @return 广告展示容器 | 自定义容器customContainer
     */
    private ViewGroup createContainer(ViewGroup customContainer, HNAdType adType) {
        /* 如果指定了 自定义容器，则直接返回*/
        if (customContainer != null) {
            // A caller-supplied container is used as it is, and nothing is added to the window.
            return customContainer;
        }
        //最大区域容器
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ViewGroup root = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams adParams;
        ViewGroup adContainer;
        // Banner and interstitial ads get a wrap-content child inside the full-size root, so by
        // RelativeLayout's default placement the ad sits at the root's top-left. Every other type
        // draws into the full-size root itself.
        switch (adType) {
            case BANNER:
                adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adContainer = new RelativeLayout(this.activity);
                root.addView(adContainer, adParams);
                break;
            case INTERSTITIAL:
                adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adContainer = new RelativeLayout(this.activity);
                root.addView(adContainer, adParams);
                break;
            default:
                adContainer = root;
                break;
        }
        /* 最大区域容器添加到 当前Window*/
        ((ViewGroup) this.activity.getWindow().getDecorView()).addView(root, lp);
        return adContainer;
    }

    public void setVisibility(final boolean shown) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (HNAd.this.core != null) {
                    HNAd.this.core.setVisible(shown);
                }
            }
        });
    }

    /**
     * This and the other lifecycle forwarders run on the calling thread rather than being posted,
     * and they do nothing before core exists.
     */
    public void onRestart() {
        if (this.core != null) {
            this.core.onRestart();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (this.core != null) {
            this.core.onConfigChanged(newConfig);
        }
    }

    public void onDestroy() {
        if (this.core != null) {
            this.core.destroyAd();
        }
    }

    public void onPause() {
        if (this.core != null) {
            this.core.pauseAd();
        }
    }

    public void onResume() {
        if (this.core != null) {
            this.core.resumeAd();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (this.core != null) {
            this.core.onSaveState(outState);
        }
    }

    public void onStart() {
        if (this.core != null) {
            this.core.startAd();
        }
    }

    public void onStop() {
        if (this.core != null) {
            this.core.stopAd();
        }
    }

    public void onNewIntent(Intent intent) {
        if (this.core != null) {
            this.core.onNewIntent(intent);
        }
    }

    /**
     * Takes effect only if core already exists; a listener set before the constructor's runnable
     * has run is dropped.
     */
    public void setFeedAdDataListener(IHNAdFeedAdDataListener listener) {
        if (this.core != null) {
            this.core.setFeedListener(listener);
        }
    }

    public void loadAd(final String pid) {
        // Works as in showAd: a failed check reports error 1011 to the listener, and the load
        // request below is still posted.
        checkNetwork(this.activity);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (HNAd.this.core != null) {
                    Ut.logD(ByteDecoder.decode(new byte[]{}, new byte[]{}) + HNAd.this.core.getAdType() + ByteDecoder.decode(new byte[]{}, new byte[]{}) + pid + ByteDecoder.decode(new byte[]{}, new byte[]{}) + HNAd.this.core);
                    HNAd.this.core.loadWithPermission(pid);
                }
            }
        });
    }

    public boolean isReady() {
        // Reports false until core has been created and AdManager says an ad is ready.
        return this.core != null && this.core.isReady();
    }


    /**
     * 一站式加载和展示广告
     */
    public void loadAndShowAd(final String pid, final Map<String, String> para) {
        // Unlike loadAd and showAd, no network check is made before posting.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (HNAd.this.core != null) {
                    HNAd.this.core.loadWithParams(pid, para);
                }
            }
        });
    }


    /**
     * 上报广告场景
     */
    public void entryAdScenario(final String scene) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (HNAd.this.core != null) {
                    HNAd.this.core.entryAdScenario(scene);
                }
            }
        });
    }

    /**
     * 弹出对话框
     * @param context
     */
    private static void showDialog(final Context context, String title, String message, String negativeButton, final OnButtonClickListener listener, String positiveButton) {
        AlertDialog.Builder builder;
        // Returns without building anything while the previous dialog is still visible; a
        // dismissed dialog is replaced by a new one.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // The negative button runs the callback first and then dismisses through the static field.
        // By the time it is clicked, that field holds the dialog created below.
        builder.setNegativeButton(negativeButton, (di, which) -> {
            if (listener != null) {
                listener.onButtonClick();
            }
            alertDialog.dismiss();
        });
        // The positive button only dismisses the dialog.
        builder.setPositiveButton(positiveButton, (di, which) -> alertDialog.dismiss());
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 弹出提示对话框，点击否定按钮时尝试启动对应Intent
     * @param context
     */
    private static void showPromptDialog(final Context context) {
        // The argument order follows showDialog: title, message and negative label first, then the
        // callback, with the positive label passed last.
        HNAd.showDialog(context, ByteDecoder.decode(new byte[]{}, new byte[]{}), ByteDecoder.decode(new byte[]{}, new byte[]{}), ByteDecoder.decode(new byte[]{}, new byte[]{}), new OnButtonClickListener() {
            public void onButtonClick() {
                try {
                    Intent intent = new Intent(ByteDecoder.decode(new byte[]{}, new byte[]{}));
                    // resolveActivity returns null when no installed activity handles the action,
                    // and in that case nothing is launched. Any exception from startActivity is
                    // caught and printed.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ByteDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
