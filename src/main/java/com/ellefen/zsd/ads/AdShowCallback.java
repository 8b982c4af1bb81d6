package com.ellefen.zsd.ads;

// The caller's callback for an AdCallback call; called only by the native bodies.
public interface AdShowCallback {
}
