/*
 * Gives either the product ids a code grants or a failure message.
 */
package com.hn.cc.report;

import java.util.ArrayList;

/**
 * 兑换码查询结果
 */
public interface ExchangeCallback {

    void onSuccess(ArrayList<String> productIds);

    void onFailure(String errorMessage);
}
