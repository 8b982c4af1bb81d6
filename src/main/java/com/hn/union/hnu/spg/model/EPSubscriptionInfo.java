/*
 * Holds a subscription's state for one pay code: whether it is valid, plus its purchase and
 * expiration times, all parsed from JSON. The string constructor goes through the private
 * setupData(String), which parses the text and hands the object to setupData(JSONObject). Missing
 * keys fall back to "", false or 0. Unlike EPProductInfo and UserInfo, it keeps no copy of the
 * source JSON.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.report.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class EPSubscriptionInfo {

    private String payCode;
    private boolean subsValid;
    private long purchaseTime;
    private long expirationDate;

    public EPSubscriptionInfo() {
    }

    /**
     * Catches only JSONException, so malformed text leaves every field at its Java default (null,
     * false, 0) and the constructor still returns.
     */
    private void setupData(String jsonString) {
        try {
            JSONObject epSbObj = new JSONObject(jsonString);
            setupData(epSbObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public EPSubscriptionInfo(String jsonString) {
        setupData(jsonString);
    }

    private void setupData(JSONObject epSbObj) {
        payCode = epSbObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        // A missing or unreadable flag counts as not valid.
        subsValid = epSbObj.optBoolean(StringDecoder2.decode(new byte[]{}, new byte[]{}), false);
        // Both times default to 0 when absent, so a 0 from the getters cannot be told apart from a
        // missing value.
        purchaseTime = epSbObj.optLong(StringDecoder2.decode(new byte[]{}, new byte[]{}), 0L);
        expirationDate = epSbObj.optLong(StringDecoder2.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public EPSubscriptionInfo(JSONObject epSbObj) {
        setupData(epSbObj);
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getPayCode() {
        return payCode;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSubsValid(boolean subsValid) {
        this.subsValid = subsValid;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, new byte[]{}) + payCode + "'" +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + subsValid +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + purchaseTime +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + expirationDate +
                "}";
    }
}
