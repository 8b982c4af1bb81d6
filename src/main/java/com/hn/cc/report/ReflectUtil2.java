package com.hn.cc.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Reads system properties through the system class that holds them (class and method names hidden).
public class ReflectUtil2 {
    private static final String PROPS_CLASS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String GET_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final Map<String, String> cache = new HashMap<>();

    // the property's value, read once and kept; null when it can't be read
    public static synchronized String invokeCached(String key) {
        if (!cache.containsKey(key)) {
            cache.put(key, get(null, key));
        }
        return cache.get(key);
    }

    // the property's value read now through the app's class loader; null when it can't be read
    public static String loadAndInvoke(Context context, String key) {
        return get(context.getClassLoader(), key);
    }

    private static String get(ClassLoader loader, String key) {
        Object value = ReflectUtil.invokeMethodByName(loader, PROPS_CLASS, GET_METHOD, new Class<?>[]{String.class}, key);
        return value == null ? null : value.toString();
    }
}
