/*
 * Fills one position's config request through setters on fields declared in AdRequest; those
 * fields must not be private for these assignments to compile.
 */
package com.hn.union.ad.sdk.pri.core;

import com.hn.cc.report.AdRequest;
import com.hn.cc.report.BaseItem;

import java.util.List;

/** Builds the config request of one position. */
public class AdEntryBuilder extends AdRequest {

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setSdkInfos(List<BaseItem> sdkInfos) {
        this.sdkInfos = sdkInfos;
    }
}
