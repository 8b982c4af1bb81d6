/*
 * Reports custom analytics events to Umeng through MobclickAgent, each carrying the caller's name
 * value as its single attribute, and writes a debug log line through Ut for each report. Reporting
 * is gated by the static trackingEnabled switch, which starts false, so trackEvent drops every
 * event until other code sets it to true. The public string constants and the separator are
 * produced by ByteCipher.decrypt when the class is initialized. Initialization also checks once
 * for a file on external storage and stores the result in debugFlagFileExists; the attribute key
 * and log prefixes used by trackEvent are decrypted again on every call.
 */
package com.veldevio.ytr.xs.cl.analytics;

import android.content.Context;
import android.os.Environment;

import com.hn.union.ad.sdk.Ut;
import com.veldevio.ytr.xs.cl.ByteCodec.ByteCipher;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 这个是和UMeng通讯统计事件使用的
 */
public class EventTracker {
    /**
     * 运行时解密得到的字符串常量
     */
    public static final String constant01 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant02 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant03 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant04 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant05 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    /**
     * trackEvent places this between the event ID and the name in its success log line, so the two
     * values can be told apart in the output.
     */
    public static final String separator = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant07 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant08 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant09 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant10 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant11 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant12 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant13 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant14 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant15 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant16 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant17 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant18 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant19 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant20 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant21 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant22 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant23 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant24 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant25 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant26 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant27 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant28 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant29 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant30 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant31 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant32 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant33 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant34 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant35 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant36 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant37 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant38 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant39 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant40 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant41 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant42 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant43 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant44 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant45 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant46 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant47 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant48 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant49 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant50 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String constant51 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant52 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant53 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant54 = ByteCipher.decrypt(new byte[]{},
            new byte[]{});
    public static final String constant55 = ByteCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * One zero-length instance can be shared freely, because an array with no elements has nothing
     * that can be changed.
     */
    public static final String[] emptyStringArray = new String[0];
    /**
     * 控制是否记录事件
     */
    public static boolean trackingEnabled = false;
    /**
     * Written only by the static block below, once per class load, so a file created later is not
     * seen until the process restarts.
     */
    public static boolean debugFlagFileExists;

    static {
        // The false value is assigned before the try so the flag stays false if the storage lookup
        // throws.
        debugFlagFileExists = false;
        // Any exception from the storage lookup, such as a SecurityException, is caught here.
        // Without the catch it would fail class initialization with ExceptionInInitializerError
        // and make every member of this class unusable.
        try {
            // 检查外部存储上是否存在标记文件
            debugFlagFileExists = new File(Environment.getExternalStorageDirectory(),
                    ByteCipher.decrypt(new byte[]{},
                    new byte[]{})).exists();
        } catch (Exception e) {
            // After the stack trace is printed, initialization continues normally with the flag
            // left false.
            e.printStackTrace();
        }
    }

    /**
     * 向友盟上报一个自定义事件
     */
    public static void trackEvent(Context context, String eventID, String name) {
        // The whole body sits in one try so that a failure in the SDK call or in logging never
        // reaches the caller; trackEvent always returns normally.
        try {
            // When tracking is off, only a debug line is logged. No map is built and MobclickAgent
            // is never called.
            if (!trackingEnabled) {
                Ut.logD(ByteCipher.decrypt(new byte[]{},
                        new byte[]{}));
                return;
            }
            // A new map is built for each call, so concurrent callers never share attribute state.
            Map<String, Object> properties = new HashMap<String, Object>();

            // The caller's name becomes the only attribute value under one fixed key. HashMap
            // accepts a null name, so a null here does not throw at this point.
            properties.put(ByteCipher.decrypt(new byte[]{},
                    new byte[]{}), name);

            // onEventObject sends eventID with the attribute map; the caller's Context is passed
            // to the SDK unchanged.
            MobclickAgent.onEventObject(context, eventID, properties);

            // This line runs only if the SDK call returned without throwing. For example, eventID
            // "open" and name "home" log the prefix, then "open", the separator and "home".
            Ut.logD(ByteCipher.decrypt(new byte[]{},
                    new byte[]{}) + eventID + separator + name);

        } catch (Exception e) {
            // The exception's toString text is appended to a fixed prefix. The stack trace then
            // follows, and the event is dropped without a retry.
            Ut.logE(ByteCipher.decrypt(new byte[]{}, new byte[]{}) + e);
            e.printStackTrace();
        }
    }
}
