/*
 * Delivers a list of EPProductInfo on success, or text explaining why the list could not be had.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;

/**
 * 商品信息列表回调
 */
public interface IHNProductListResultListener {

    void onSuccess(List<EPProductInfo> productList);

    void onFailure(String failInfo);
}
