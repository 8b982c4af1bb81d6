package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The config of one position: its settings and its slots, in waterfall order. */
public class AdConfig extends AdResponse {
    /**
     * An empty RewardVideoConfig is used when the JSON has no settings key. slots has no default
     * and may be null.
     */
    @SerializedName("settings")
    private RewardVideoConfig settings = new RewardVideoConfig();
    @SerializedName("slots")
    private List<EncodedItem> slots;

    public RewardVideoConfig getSettings() {
        return settings;
    }

    public List<EncodedItem> getSlots() {
        return slots;
    }
}
