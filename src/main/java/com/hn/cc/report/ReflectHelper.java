package com.hn.cc.report;

// Asks the analytics SDK (class and method names hidden) whether it is there, and starts it.
public class ReflectHelper {
    private static final String SDK_CLASS = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String AVAILABLE_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});
    private static final String INIT_METHOD = StringDecoder2.decode(new byte[]{}, new byte[]{});

    // false when the SDK is not in the app
    public static boolean isAvailable() {
        // Static call. Only a Boolean true counts, so null or any other result gives false.
        Object result = ReflectUtil.invokeMethodByName(null, SDK_CLASS, AVAILABLE_METHOD, new Class<?>[0]);
        return Boolean.TRUE.equals(result);
    }

    public static void init() {
        // The result is ignored, and the call is made whether or not isAvailable is true.
        ReflectUtil.invokeMethodByName(null, SDK_CLASS, INIT_METHOD, new Class<?>[0]);
    }
}
