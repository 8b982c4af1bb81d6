/*
 * A payment ends in success with its PaymentResultInfo, in failure with a message, or in
 * cancellation.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

/**
 * 支付结果回调
 */
public interface IHNEPayResultListener {

    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onFailure(String msg);

    void onCancel();
}
