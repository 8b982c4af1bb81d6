/*
 * Forwards a game's application and activity lifecycle, login, payment, subscription, redeem-code,
 * quit and event-tracking calls to the ITargetDelegate that DelegateManager resolves for the given
 * Context, or straight to PayApi and the reflection helpers. Most methods log first, then look up
 * the delegate and forward only when it is non-null. User-facing operations post their work to the
 * activity's UI thread with runOnUiThread. Hooks that a delegate may not implement are guarded by
 * reflection, so they are skipped rather than called. Payment runs in two steps:
 * PayApi.queryPayInfo turns the pay code and order id into a DetailedPayInfo, then the delegate
 * pays, with the static paying flag blocking a second query while one is pending. Subscription
 * queries likewise fetch the product list first and hand it to the delegate.
 */
package com.hn.cc.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNExchangeResultListener;
import com.hn.union.hnu.spg.intface.IHNProductListResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static and the only mutable field is the paying flag, so this class holds no
 * per-instance state and each call shares that one flag process-wide.
 */
public class PayState {

    /**
     * 复制到Application.java中调用
     */
    public static void onApplicationCreate(Application app) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // A null delegate is tolerated here and in every lifecycle forward: the hook is then
        // skipped with no error or callback.
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(app);
        if (delegate != null) {
            delegate.onApplicationCreate(app);
        }
    }

    /**
     * 复制到Activity.java的onCreate方法中，mainActivity即为游戏的入口activity
     */
    public static void onMainActivityCreate(Activity mainActivity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));

        // getType and getVersion each repeat the delegate lookup and fall back to an empty string
        // when none is found, so this log line still works when no delegate exists.
        LogTool.i(getType(mainActivity) + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}) + getVersion(mainActivity));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(mainActivity);
        if (delegate != null) {
            delegate.onMainActivityCreate(mainActivity);
        }
    }

    /**
     * Android calls Application.attachBaseContext before Application.onCreate, so a host that
     * wires both hooks reaches the delegate's attachBaseContext before onApplicationCreate.
     */
    public static void attachBaseContext(Application app) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(app);
        if (delegate != null) {
            delegate.attachBaseContext(app);
        }
    }

    /**
     * 复制到Application.java 的onTerminate中
     */
    public static void onApplicationTerminate(Context app) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(app);
        if (delegate != null) {
            try {
                // 仅在实现类自己声明了该方法时才调用
                Method method = delegate
                        .getClass()
                        .getDeclaredMethod(
                                StringDecoder2.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                Context.class);
                // getDeclaredMethod throws NoSuchMethodException rather than returning null when
                // the delegate's concrete class does not itself declare the method, even if a
                // superclass does; reaching this line therefore already means the lookup
                // succeeded.
                if (method != null) {
                    delegate.onApplicationTerminate(app);
                }
            } catch (Exception e) {
                // Every reflection failure, including the missing-method case, is only printed.
                // The terminate hook is then skipped and no exception reaches the Application.
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制到Application.java 的onLowMemory中
     */
    public static void onLowMemory(Context app) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(app);
        if (delegate != null) {
            try {
                // This uses the same guard as onApplicationTerminate: the lookup matches a name
                // and a single Context parameter on the delegate's own class, so a low-memory
                // handler the delegate only inherits is never invoked.
                Method method = delegate
                        .getClass()
                        .getDeclaredMethod(
                                StringDecoder2.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                Context.class);
                if (method != null) {
                    delegate.onApplicationLowMemory(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制到Application.java中的onConfigurationChanged中
     */
    public static void onApplicationConfigurationChanged(Context app, Configuration newConfig) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(app);
        if (delegate != null) {
            try {
                // The signature looked up is (Context, Configuration). A delegate whose declared
                // method has any other parameter list makes getDeclaredMethod throw, and the
                // configuration change is then not forwarded.
                Method method = delegate
                        .getClass()
                        .getDeclaredMethod(
                                StringDecoder2.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                Context.class,
                                Configuration.class);
                if (method != null) {
                    delegate.onApplicationConfigurationChanged(app,
                            newConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前的目标代理
     */
    public static ITargetDelegate getTargetDelegate() {
        // This is the only lookup in this class that passes no context; every other method
        // resolves the delegate from the Context or Activity it receives.
        return DelegateManager.getTargetDelegate();
    }

    /**
     * activity is dereferenced without a null check, both for logging context and for
     * runOnUiThread, so callers must pass a live activity. The quit flow itself runs inside
     * QuitRunnable on the UI thread.
     */
    public static void exit(Activity activity, IHNQuitResultListener quitListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + activity);
        activity.runOnUiThread(new QuitRunnable(activity, quitListener));
    }

    /**
     * 显示退出确认对话框
     */
    static void showQuitDialog(final Activity activity, final IHNQuitResultListener quitListener) {
        // A null activity makes this a no-op: no dialog is shown and the listener is never called,
        // so the caller gets neither onQuit nor onCancel.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created on the UI thread because it belongs to the activity's
                    // window. The confirm button maps to onQuit and the cancel button maps to
                    // onCancel.
                    QuitDialog dialog = new QuitDialog(activity);
                    dialog.setQuitListener(new OnDialogClickListener() {
                        @Override
                        public void onClick() {
                            LogTool.i(StringDecoder2.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            if (quitListener != null) {
                                quitListener.onQuit();
                            }
                        }
                    });
                    dialog.setCancelListener(new OnDialogClickListener() {
                        @Override
                        public void onClick() {
                            LogTool.i(StringDecoder2.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            if (quitListener != null) {
                                quitListener.onCancel();
                            }
                        }
                    });
                    // Both listeners are attached before the dialog is shown, so a click cannot
                    // arrive while either handler is still unset.
                    dialog.showDialog();
                }
            });
        }
    }

    /**
     * runOnUiThread is called on activity directly, so a null activity throws here. The delegate
     * lookup happens inside the runnable, so it uses the delegate resolved when the UI thread runs
     * the task.
     */
    public static void login(Activity activity, IHNELoginResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
                if (delegate != null) {
                    // The caller's listener is wrapped so the delegate always receives a non-null
                    // listener, and a null resultListener turns both outcomes into no-ops.
                    delegate.login(activity, new IHNELoginResultListener() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            if (resultListener != null) {
                                resultListener.onSuccess(userInfo);
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            if (resultListener != null) {
                                resultListener.onFailure(exception);
                            }
                        }
                    });
                } else {
                    // With no delegate, login fails at once through onFailure rather than being
                    // dropped, so a caller waiting on the listener still gets an answer.
                    if (resultListener != null) {
                        resultListener.onFailure(
                                StringDecoder2.decode(
                                        new byte[]{},
                                        new byte[]{}));
                    }
                }
            }
        });
    }

    /**
     * 复制到Activity.java中的onActivityResult中
     */
    public static void onActivityResult(Activity activity, int requestCode,
                                        int resultCode, Intent data) {
        // Unlike the terminate, low-memory and configuration hooks, this one and the other
        // Activity lifecycle forwards below call the delegate directly, with no reflection check.
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Activity onConfigurationChanged
     */
    public static void onConfigurationChanged(Activity activity,
                                              Configuration newConfig) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            try {
                // The lookup is for (Activity, Configuration) on the delegate's own class through
                // getDeclaredMethod, so only a delegate that itself declares this override
                // receives activity configuration changes.
                Method method = delegate
                        .getClass()
                        .getDeclaredMethod(
                                StringDecoder2.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                Activity.class,
                                Configuration.class);
                if (method != null) {
                    delegate.onConfigurationChanged(activity, newConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制到Activity.java中的onRequestPermissionsResult中
     */
    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString renders a null array as the text null instead of throwing, so this log
        // line does not fail when permissions or grantResults is null.
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + requestCode
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + Arrays.toString(permissions)
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + Arrays.toString(grantResults));
        // The permission result is forwarded unchanged, and the arrays are not copied, so the
        // delegate sees the same arrays the activity received.
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(activity, requestCode,
                    permissions, grantResults);
        }
    }

    /**
     * 复制到Activity.java中的onDestroy中
     */
    public static void onDestroy(Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // onDestroy and the lifecycle forwards that follow all follow one pattern: log, look up
        // the delegate for this activity, and call the matching method only when it is non-null.
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onDestroy(activity);
        }
    }

    /**
     * 复制到Activity.java中的onNewIntent中
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onNewIntent(activity, intent);
        }
    }

    /**
     * 复制到Activity.java中的onPause中
     */
    public static void onPause(Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onPause(activity);
        }
    }

    /**
     * 复制到Activity.java中的onRestart中
     */
    public static void onRestart(Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onRestart(activity);
        }
    }

    /**
     * 复制到Activity.java中的onResume中
     */
    public static void onResume(Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onResume(activity);
        }
    }

    /**
     * 复制到Activity.java中的onStart中
     */
    public static void onStart(Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onStart(activity);
        }
    }

    /**
     * 复制到Activity.java中的onStop中
     */
    public static void onStop(Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            delegate.onStop(activity);
        }
    }

    /**
     * This returns the delegate's type string. When no delegate is resolved it returns an empty
     * string, so this fallback never yields null.
     */
    public static String getType(Context context) {
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(context);
        if (delegate != null) {
            return delegate.getType(context);
        }
        return "";
    }

    /**
     * This mirrors getType for the version string and also returns an empty string when no
     * delegate is resolved.
     */
    public static String getVersion(Context context) {
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(context);
        if (delegate != null) {
            return delegate.getVersion(context);
        }
        return "";
    }

    /**
     * 跳转到指定地点
     */
    public static void jumpSpecialArea(final Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // The lookup and jump run on the UI thread. activity must be non-null because
        // runOnUiThread is called on it before any check.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With no delegate the jump is dropped without notice, since this method has no
                // listener to report failure.
                ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
                if (delegate != null) {
                    delegate.jumpSpecialArea(activity);
                }
            }

        });
    }

    /**
     * 跳转评测
     */
    public static void jumpToComment(final Activity activity) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast assumes the resolved delegate also implements IJumpComment. A null
                    // result casts without error and is caught by the check below. A delegate
                    // lacking the interface throws ClassCastException, which the catch absorbs.
                    IJumpComment delegate = (IJumpComment) DelegateManager.getTargetDelegate(activity);
                    if (delegate != null) {
                        // 方法不存在时抛出异常，不再继续调用
                        Method method = delegate
                                .getClass()
                                .getMethod(
                                        StringDecoder2.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                        Activity.class);
                        // Unlike the getDeclaredMethod guards above, getMethod also finds public
                        // methods that are inherited or declared by an interface. Reaching this
                        // line means that lookup did not throw.
                        delegate.jumpToComment(activity);
                    }
                } catch (Exception e) {
                    // A failed cast, a failed method lookup and any exception from jumpToComment
                    // itself all end here, so an unsupported delegate makes this call a silent
                    // no-op.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 检查漏掉的订单奖励
     */
    public static void checkMissingRewards(final Activity activity, final IMissingRewardResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The delegate is resolved on the UI thread just before the check. Its
                // checkMissingOrders result is relayed through a wrapper, so a null resultListener
                // is tolerated on both outcomes.
                ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
                if (delegate != null) {
                    delegate.checkMissingOrders(activity, new IMissingRewardResultListener() {

                        @Override
                        public void onSuccess(PaymentResultInfo paymentResultInfo) {
                            if (resultListener != null) {
                                resultListener.onSuccess(paymentResultInfo);
                            }
                        }

                        @Override
                        public void onFailure(String failInfo) {
                            if (resultListener != null) {
                                resultListener.onFailure(failInfo);
                            }
                        }

                    });
                } else {
                    // With no delegate the caller gets onFailure at once, so a missing delegate is
                    // reported rather than leaving the listener waiting.
                    if (resultListener != null) {
                        resultListener.onFailure(
                                StringDecoder2.decode(
                                        new byte[]{},
                                        new byte[]{}));
                    }
                }
            }

        });
    }

    public static void recordPayment(Context context, String payName, String jeton, String extra,
                                     String amount, int id, String orderID, String shopID, boolean flag, int number) {
        // All ten arguments are logged in order, including the context's toString, before anything
        // is forwarded.
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + context
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + payName
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + jeton
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + extra
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + amount
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + id
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + orderID
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + shopID
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + flag
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + number);
        // The arguments go unchanged to ReflectInvoker. There is no delegate lookup and no
        // UI-thread hop, so this runs on the caller's thread.
        ReflectInvoker.recordPayment(context, payName, jeton, extra, amount, id, orderID, shopID, flag, number);
    }

    public static void pay(final Activity activity, PayInfo payInfo, final IHNEPayResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + activity);
        // Three synchronous checks run before any thread hop. Each failure logs a message, calls
        // onFailure once and returns, so no query starts and paying is left untouched.
        if (activity == null) {
            String errorMessage = StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{});
            LogTool.i(errorMessage);
            if (resultListener != null) {
                resultListener.onFailure(errorMessage);
            }
            return;
        }
        if (payInfo == null) {
            String errorMessage = StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{});
            LogTool.i(errorMessage);
            if (resultListener != null) {
                resultListener.onFailure(errorMessage);
            }
            return;
        }
        // TextUtils.isEmpty treats null and the empty string alike, and both fields are required.
        // For example, payCode "p1" with cpOrderId "" fails here even though payCode is present.
        if (TextUtils.isEmpty(payInfo.getPayCode()) || TextUtils.isEmpty(payInfo.getCpOrderId())) {
            String errorMessage = StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{});
            LogTool.i(errorMessage);
            if (resultListener != null) {
                resultListener.onFailure(errorMessage);
            }
            return;
        }
        // The flag check and the start of the query happen inside this runnable, so they run on
        // the UI thread, one after another, for every pay call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
                if (delegate != null) {
                    // Only one detail query may be pending. A second pay call that arrives before
                    // the first query answers fails at once with onFailure, and the first call
                    // goes on unaffected.
                    if (paying) {
                        String errorMessage = StringDecoder2.decode(
                                new byte[]{},
                                new byte[]{});
                        LogTool.i(errorMessage);
                        if (resultListener != null) {
                            resultListener.onFailure(errorMessage);
                        }
                        return;
                    }
                    // The flag is set before queryPayInfo starts, so any pay call queued behind
                    // this runnable sees it as taken.
                    paying = true;
                    PayApi.queryPayInfo(activity, payInfo.getPayCode(), payInfo.getCpOrderId(), new PayCallback() {
                        @Override
                        public void onSuccess(DetailedPayInfo info) {
                            LogTool.i(info.toString());
                            // The flag is cleared as soon as the detail arrives and before
                            // delegate.pay starts. The guard therefore covers only the query step,
                            // and a new pay call may begin while the delegate's payment is still
                            // running.
                            paying = false;
                            LogTool.i(StringDecoder2.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            // The delegate receives the DetailedPayInfo from the query, not the
                            // caller's PayInfo. Its success, failure and cancel outcomes pass
                            // straight through to resultListener.
                            delegate.pay(activity, info, new IHNEPayResultListener() {

                                @Override
                                public void onSuccess(PaymentResultInfo paymentResultInfo) {
                                    if (resultListener != null) {
                                        resultListener.onSuccess(paymentResultInfo);
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    if (resultListener != null) {
                                        resultListener.onFailure(msg);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (resultListener != null) {
                                        resultListener.onCancel();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // The flag is also cleared when the query fails; otherwise one failed
                            // query would make every later pay call fail at the paying check.
                            paying = false;
                            LogTool.i(errorMessage);
                            if (resultListener != null) {
                                resultListener.onFailure(errorMessage);
                            }
                        }
                    });
                } else {
                    // With no delegate the call fails without querying pay info, and paying is
                    // never set.
                    String errorMessage = StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{});
                    LogTool.i(errorMessage);
                    if (resultListener != null) {
                        resultListener.onFailure(errorMessage);
                    }
                }
            }

        });
    }

    /** 是否有支付信息请求正在进行 */
    private static boolean paying = false;

    /**
     * 获取包信息
     */
    public static JSONObject getInfo() {
        // The JSON comes from JsonReflectionLoader and is logged, then returned as built, without
        // a delegate lookup.
        JSONObject data = JsonReflectionLoader.loadJsonFromReflection();
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + data);
        return data;
    }

    /**
     * @return 是否可用
     */
    public static boolean isAvailable() {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // The availability answer comes entirely from ReflectHelper; this method adds only the log
        // line.
        return ReflectHelper.isAvailable();
    }

    public static void initialize() {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // Setup is delegated to ReflectHelper.init, and this method does not depend on any
        // delegate or Context.
        ReflectHelper.init();
    }

    public static void recordEvent(String eventId) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + eventId);
        // The one-argument trackEvent overload is used here, so no Context reaches the dispatcher,
        // unlike trackEvent(Context, String) below.
        ReflectionDispatcher.trackEvent(eventId);
    }

    public static void forwardEvent(String params) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + params);
        // The params string is logged and then passed through unchanged to
        // ReflectionDispatcher.forwardEvent.
        ReflectionDispatcher.forwardEvent(params);
    }

    public static void forwardLog(String params) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + params);
        // The params string is logged and then passed through unchanged to
        // ReflectionDispatcher.forwardLog.
        ReflectionDispatcher.forwardLog(params);
    }

    public static void setLogLevel(int level) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + level);
        // The level is passed to ReflectCaller as given, with no range check here, so what counts
        // as valid is up to ReflectCaller.
        ReflectCaller.setLogLevel(level);
    }

    public static void trackEvent(Context context, String eventID) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + context
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + eventID);
        // The same event goes to two sinks in order, ReflectionDispatcher first and then
        // ReflectInvoker. If the first call throws, the second is never reached.
        ReflectionDispatcher.trackEvent(context, eventID);
        ReflectInvoker.trackEvent(context, eventID);


    }

    public static void trackJsonEvent(Context context, String eventID, JSONObject jsonData) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + context
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + eventID
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + jsonData);

        // JSON events go only to ReflectInvoker, whereas plain trackEvent reaches both
        // dispatchers.
        ReflectInvoker.trackJsonEvent(context, eventID, jsonData);

    }

    public static void trackEventWithParams(Context context, String eventID, Map parameters) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + context
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + eventID
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + parameters);
        // The parameter map goes only to ReflectionDispatcher as a raw Map, unchanged and
        // uncopied, so later changes by the caller are visible to it.
        ReflectionDispatcher.trackEvent(context, eventID, parameters);
    }

    public static void trackEventWithCount(Context context, String eventID, Map parameters,
                                           int eventCount) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + context
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + eventID
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + parameters
                + StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + eventCount);
        // The count is passed along unchanged, with no check for zero or negative values in this
        // method.
        ReflectionDispatcher.trackEventWithCount(context, eventID, parameters, eventCount);
    }

    /**
     * 查询订阅情况
     */
    public static void querySubscriptionStatus(Activity activity, final IHNQuerySubsResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // The delegate is looked up on the caller's thread, unlike pay and login, which resolve it
        // inside a UI-thread runnable.
        final ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            // EPTool.isMethodExist probes the delegate for a method taking (Activity, List,
            // IHNQuerySubsResultListener). If none is found, the call fails before any product
            // query is made.
            boolean isMethodExist = EPTool.isMethodExist(delegate.getClass(),
                    StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}),
                    Activity.class,
                    List.class,
                    IHNQuerySubsResultListener.class);
            if (!isMethodExist) {
                String errorMessage = StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{});
                LogTool.i(errorMessage);
                if (resultListener != null) {
                    resultListener.onFailure(errorMessage);
                }
                return;
            }

            // The product list is fetched first through queryProducts, which hops to the UI
            // thread. The delegate is called with the full list only on success, and a
            // product-query failure goes straight to the caller's onFailure.
            queryProducts(activity, new IHNProductListResultListener() {
                @Override
                public void onSuccess(List<EPProductInfo> productList) {
                    delegate.querySubscriptionStatus(activity, productList, new IHNQuerySubsResultListener() {
                        @Override
                        public void onSuccess(List<EPSubscriptionInfo> subscriptionList) {
                            if (resultListener != null) {
                                resultListener.onSuccess(subscriptionList);
                            }
                        }

                        @Override
                        public void onFailure(String failInfo) {
                            if (resultListener != null) {
                                resultListener.onFailure(failInfo);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String failInfo) {
                    if (resultListener != null) {
                        resultListener.onFailure(failInfo);
                    }
                }
            });
        } else {
            // With no delegate, the call fails immediately with a decoded message and no product
            // query is made.
            String errorMessage = StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{});
            LogTool.i(errorMessage);
            if (resultListener != null) {
                resultListener.onFailure(errorMessage);
            }
        }
    }

    /**
     * 查询订阅历史购买记录
     */
    public static void querySubscriptionRecords(Activity activity, final IHNQuerySubsResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        final ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
        if (delegate != null) {
            // This uses the same existence probe and parameter types as querySubscriptionStatus.
            // It differs only in the method name checked and in which delegate method then
            // receives the product list.
            boolean isMethodExist = EPTool.isMethodExist(delegate.getClass(),
                    StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}),
                    Activity.class, List.class, IHNQuerySubsResultListener.class);
            if (!isMethodExist) {
                String errorMessage = StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{});
                LogTool.i(errorMessage);
                if (resultListener != null) {
                    resultListener.onFailure(errorMessage);
                }
                return;
            }

            // As in querySubscriptionStatus, the products come first, and only a successful list
            // reaches delegate.querySubscriptionRecords.
            queryProducts(activity, new IHNProductListResultListener() {
                @Override
                public void onSuccess(List<EPProductInfo> productList) {
                    delegate.querySubscriptionRecords(activity, productList, new IHNQuerySubsResultListener() {
                        @Override
                        public void onSuccess(List<EPSubscriptionInfo> subscriptionList) {
                            if (resultListener != null) {
                                resultListener.onSuccess(subscriptionList);
                            }
                        }

                        @Override
                        public void onFailure(String failInfo) {
                            if (resultListener != null) {
                                resultListener.onFailure(failInfo);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String failInfo) {
                    if (resultListener != null) {
                        resultListener.onFailure(failInfo);
                    }
                }
            });
        } else {
            String errorMessage = StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{});
            LogTool.i(errorMessage);
            if (resultListener != null) {
                resultListener.onFailure(errorMessage);
            }
        }
    }

    /**
     * 获取商品信息列表
     */
    public static void queryProducts(Activity activity, final IHNProductListResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // This method talks to PayApi directly instead of the delegate, so it works without one.
        // Only a null activity short-circuits it.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayApi.queryProducts(activity, new ProductCallback() {

                        @Override
                        public void onSuccess(List<EPProductInfo> infoList) {
                            if (resultListener != null) {
                                resultListener.onSuccess(infoList);
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (resultListener != null) {
                                resultListener.onFailure(errorMessage);
                            }
                        }
                    });
                }
            });
        } else {
            // On a null activity the listener is told of the failure before the log line is
            // written, and no PayApi call is made.
            if (resultListener != null) {
                resultListener.onFailure(
                        StringDecoder2.decode(
                                new byte[]{},
                                new byte[]{}));
            }
            LogTool.i(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 兑换码兑换
     */
    public static void exchangeItem(final Activity activity, final String code, final IHNExchangeResultListener resultListener) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{})
                + code);
        // As with queryProducts, the redeem code goes straight to PayApi on the UI thread with no
        // delegate involved. The code is not checked for null or empty here.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the listener receives the ArrayList of product id strings that
                    // PayApi produced for this code.
                    PayApi.queryStringList(activity, code, new ExchangeCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> productIds) {
                            if (resultListener != null) {
                                resultListener.onSuccess(productIds);
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (resultListener != null) {
                                resultListener.onFailure(errorMessage);
                            }
                        }
                    });
                }
            });
        } else {
            LogTool.i(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}));
            // A null activity yields onFailure without contacting PayApi.
            if (resultListener != null) {
                resultListener.onFailure(
                        StringDecoder2.decode(
                                new byte[]{},
                                new byte[]{}));
            }
        }
    }

    /**
     * 上报用户游戏数据
     */
    public static void reportUserGameInfo(Activity activity, final Map reportData) {
        LogTool.i(StringDecoder2.decode(
                new byte[]{},
                new byte[]{}));
        // activity must be non-null for runOnUiThread. The final reportData map is captured by the
        // runnable and read only when the UI thread runs it, so changes the caller makes before
        // then are included.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate delegate = DelegateManager.getTargetDelegate(activity);
                // With no delegate the report is dropped silently, since there is no listener to
                // notify.
                if (delegate != null) {
                    delegate.reportUserGameInfoData(activity, reportData);
                }
            }

        });
    }

}
