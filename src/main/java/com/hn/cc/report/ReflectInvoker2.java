package com.hn.cc.report;

import android.content.Context;

// Forwards an event to a second analytics SDK (class and method names hidden); a no-op without it.
public class ReflectInvoker2 {
    private static final String AGENT_CLASS = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String EVENT_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});

    public static void trackEvent(Context context, String eventId) {
        ReflectUtil.invokeMethodByName(context.getClassLoader(), AGENT_CLASS, EVENT_METHOD,
                new Class<?>[]{Context.class, String.class}, context, eventId);
    }
}
