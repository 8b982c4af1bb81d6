/*
 * Base AdListener whose six callbacks each write one debug line through Ut.logD, so subclasses
 * override only the events they need.
 */
package com.hn.cc.report;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;

public abstract class AdListenerAdapter implements AdListener {
    @Override
    public void onAdReady() {
        Ut.logD(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdFailed(HNAdError hnAdError) {
        // Failures also append the error object through string concatenation, so a null error is
        // logged as "null".
        Ut.logD(StringDecoder2.decode(new byte[]{}, new byte[]{}) + hnAdError);
    }

    @Override
    public void onAdShow() {
        Ut.logD(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdClick() {
        Ut.logD(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdDismissed() {
        Ut.logD(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdReward() {
        Ut.logD(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    }
}
