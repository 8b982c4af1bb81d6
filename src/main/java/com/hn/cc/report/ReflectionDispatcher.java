/*
 * Forwards analytics calls to static methods of one class that is looked up by name at run time.
 * Each public method picks a method-name constant and gives the exact parameter types, so the
 * overload is chosen by signature. For example, trackEvent(String), trackEvent(Context, String)
 * and trackEvent(Context, String, Map) all name the same method with different signatures. call
 * passes a null target, which reaches static methods only.
 */
package com.hn.cc.report;

import android.content.Context;

import java.util.Map;

// Forwards events to the analytics SDK's static methods; its class and method names are hidden,
// and nothing happens when the class is not in the app.
public class ReflectionDispatcher {
    /**
     * All five names are decoded once, when the class initializes, and every later call reuses
     * them.
     */
    private static final String AGENT_CLASS = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String EVENT_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String ALT_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String LOG_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String VALUE_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});

    public static void trackEvent(String eventId) {
        call(EVENT_METHOD, new Class<?>[]{String.class}, eventId);
    }

    public static void forwardEvent(String params) {
        call(ALT_METHOD, new Class<?>[]{String.class}, params);
    }

    public static void forwardLog(String params) {
        call(LOG_METHOD, new Class<?>[]{String.class}, params);
    }

    public static void trackEvent(Context context, String eventId) {
        call(EVENT_METHOD, new Class<?>[]{Context.class, String.class}, context, eventId);
    }

    public static void trackEvent(Context context, String eventId, Map parameters) {
        call(EVENT_METHOD, new Class<?>[]{Context.class, String.class, Map.class}, context, eventId, parameters);
    }

    public static void trackEventWithCount(Context context, String eventId, Map parameters, int count) {
        call(VALUE_METHOD, new Class<?>[]{Context.class, String.class, Map.class, int.class},
                context, eventId, parameters, count);
    }

    /**
     * types names the signature to look up, and args follow in the same order; varargs boxes
     * trackEventWithCount's int count to an Integer while types keeps int.class.
     */
    private static void call(String method, Class<?>[] types, Object... args) {
        ReflectUtil.invokeMethodByName(null, AGENT_CLASS, method, types, args);
    }
}
