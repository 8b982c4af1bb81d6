package com.hn.cc.report;

import com.hn.union.ad.sdk.platform.IHNAdListener;

/** The game's ad listener under its report-side name. */
public interface AdListener extends IHNAdListener {
}
