/*
 * Gson model holding one flag read from the JSON key RewardVideoNoSee; a missing key leaves it
 * false. toString appends the flag to a StringDecoder3 prefix and a closing brace.
 */
package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

public class RewardVideoConfig {

    @SerializedName("RewardVideoNoSee")
    private boolean rewardVideoNoSee;

    public boolean getRewardVideoNoSee() {
        return rewardVideoNoSee;
    }

    public void setRewardVideoNoSee(boolean rewardVideoNoSee) {
        this.rewardVideoNoSee = rewardVideoNoSee;
    }

    @Override
    public String toString() {
        return StringDecoder3.decode(new byte[]{},
                new byte[]{}) + rewardVideoNoSee + "}";
    }
}
