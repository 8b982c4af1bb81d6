package com.hn.cc.report;

import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;

/**
 * 商品列表查询结果
 */
public interface ProductCallback {

    /**
     * infoList holds the products on success. A failure carries only a message.
     */
    void onSuccess(List<EPProductInfo> infoList);

    void onFailure(String errorMessage);
}
