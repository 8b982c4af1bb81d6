package com.hn.union.ad.sdk.platform;

/** Receives a feed ad's data; handed to the platform ad by reflection. */
public interface IHNAdFeedAdDataListener {
}
