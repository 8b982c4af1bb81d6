package com.hn.cc.report;

import org.json.JSONObject;

// Reads the package info JSON from the SDK class that holds it (class and method names hidden).
public class JsonReflectionLoader {
    private static final String INFO_CLASS = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String INFO_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});

    // null when the class is not there
    public static JSONObject loadJsonFromReflection() {
        // Static call with no arguments. Any result that is not a JSONObject, null included,
        // yields null.
        Object result = ReflectUtil.invokeMethodByName(null, INFO_CLASS, INFO_METHOD, new Class<?>[0]);
        return result instanceof JSONObject ? (JSONObject) result : null;
    }
}
