/*
 * Each method makes one reflective call through ReflectUtil.invokeMethodByName, loading the target
 * class with the context's class loader. The class and method names are static strings, set once
 * when this class is initialized. Each parameter type array must match the target's declared
 * signature exactly, including the primitive int and boolean types.
 */
package com.hn.cc.report;

import android.content.Context;

import org.json.JSONObject;

// Forwards payments and JSON events to the tracking SDK, and events to a second analytics SDK
// (class and method names hidden); a no-op without them.
public class ReflectInvoker {
    private static final String TRACKER_CLASS = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String PAYMENT_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String JSON_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String AGENT_CLASS = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String EVENT_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});

    public static void recordPayment(Context context, String payName, String jeton, String extra, String amount,
                                        int id, String orderID, String shopID, boolean flag, int number) {
        // context must not be null, since its class loader is read before the call; id and number
        // are boxed and matched against int.class, and flag against boolean.class.
        ReflectUtil.invokeMethodByName(context.getClassLoader(), TRACKER_CLASS, PAYMENT_METHOD,
                new Class<?>[]{Context.class, String.class, String.class, String.class, String.class, int.class,
                        String.class, String.class, boolean.class, int.class},
                context, payName, jeton, extra, amount, id, orderID, shopID, flag, number);
    }

    public static void trackJsonEvent(Context context, String eventId, JSONObject data) {
        // Calls the same tracker class as recordPayment, with a three-parameter signature ending
        // in JSONObject.
        ReflectUtil.invokeMethodByName(context.getClassLoader(), TRACKER_CLASS, JSON_METHOD,
                new Class<?>[]{Context.class, String.class, JSONObject.class}, context, eventId, data);
    }

    public static void trackEvent(Context context, String eventId) {
        // Goes to AGENT_CLASS, not the tracker, and passes only the context and the event id.
        ReflectUtil.invokeMethodByName(context.getClassLoader(), AGENT_CLASS, EVENT_METHOD,
                new Class<?>[]{Context.class, String.class}, context, eventId);
    }
}
