/*
 * Result of ITargetDelegate.checkMissingOrders: payment info for a missed order's reward, or
 * failure text.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

/**
 * 漏单奖励查询结果回调
 */
public interface IMissingRewardResultListener {

    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onFailure(String failInfo);
}
