/*
 * Gives the parsed JSON reply on success, or an error message otherwise.
 */
package com.hn.cc.report;

import org.json.JSONObject;

/**
 * 支付服务器 JSON 应答
 */
public interface JsonCallback {

    void onSuccess(JSONObject content);

    void onFailure(String errorMessage);
}
