/*
 * Holds an order's details from a JSON object as a fixed string, returned unchanged by toString.
 */
package com.hn.union.hnu.spg.model;

import org.json.JSONObject;

/**
 * 支付服务器返回的订单详情，交给渠道支付
 */
public class DetailedPayInfo {

    private final String jsonString;

    public DetailedPayInfo(JSONObject payObj) {
        jsonString = payObj.toString();
    }

    @Override
    public String toString() {
        return jsonString;
    }
}
