package com.ellefen.zsd.ads;

// The slot an AdCallback call serves; read only by the native bodies.
public class AdSlotConfig {
}
