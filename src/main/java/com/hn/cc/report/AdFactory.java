/*
 * Builds a class name from a base name plus a type string through one shared format template. It
 * then loads that class by reflection with the caller's class loader and its no-argument
 * constructor. getClassName returns only the derived name, while createEntry and createAd return
 * the built instance cast to IHNEntry or IHNAd. Missing input yields null.
 */
package com.hn.cc.report;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNEntry;

public class AdFactory {

    /**
     * Template filled with the base class name first and the type string second, in that order, by
     * every method here.
     */
    private static final String FORMAT = StringDecoder3.decode(new byte[]{}, new byte[]{});

    private static String formatClassName(String className, String adType) {
        return String.format(FORMAT, className, adType);
    }

    public static String getClassName(String className, HNAdType tp) {
        if (!Ut.isStringEmpty(className) && tp != null && !Ut.isStringEmpty(className)) {
            return formatClassName(className, tp.getAdType());
        }
        return null;
    }

    public static IHNEntry createEntry(Context context, String className) {
        if (!Ut.isStringEmpty(className)) {
            // Entry classes use a fixed second argument in place of an ad type, so one base name
            // can derive its entry class alongside its per-type ad classes.
            className = formatClassName(className, StringDecoder3.decode(new byte[]{}, new byte[]{}));
            // Unlike createAd, this method does not check context, so callers must pass a non-null
            // one.
            return (IHNEntry) Ut.newInstance(context.getClassLoader(), className, new Class[0], new Object[0]);
        }
        return null;
    }

    public static IHNAd createAd(Context context, String className, HNAdType tp) {
        if (context == null || Ut.isStringEmpty(className) || tp == null || Ut.isStringEmpty(className)) {
            return null;
        }
        className = formatClassName(className, tp.getAdType());
        // The cast requires the resolved class to implement IHNAd.
        return (IHNAd) Ut.newInstance(context.getClassLoader(), className, new Class[0], new Object[0]);
    }

}
