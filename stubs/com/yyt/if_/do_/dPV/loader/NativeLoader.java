package com.yyt.if_.do_.dPV.loader;

/**
 * Stand-in for the native loader that registers the native bodies of com.ellefen.zsd.ads.
 * The native library is not in the project, so init binds nothing: a native method called
 * afterwards throws UnsatisfiedLinkError.
 */
public class NativeLoader {

    public static void init(int index) {
    }
}
