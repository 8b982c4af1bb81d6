/*
 * Redeeming a code yields a list of product ids on success, or an error message.
 */
package com.hn.union.hnu.spg.intface;

import java.util.ArrayList;

/**
 * 兑换码兑换结果回调
 */
public interface IHNExchangeResultListener {

    void onSuccess(ArrayList<String> productIds);

    void onFailure(String errorMessage);
}
