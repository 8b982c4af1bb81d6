/*
 * Gives a DetailedPayInfo on success, or a message describing the failure.
 */
package com.hn.cc.report;

import com.hn.union.hnu.spg.model.DetailedPayInfo;

/**
 * 支付信息查询结果
 */
public interface PayCallback {

    void onSuccess(DetailedPayInfo info);

    void onFailure(String errorMessage);
}
