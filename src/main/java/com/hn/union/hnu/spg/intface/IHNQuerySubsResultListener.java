/*
 * Serves both subscription queries of ITargetDelegate, giving a list of EPSubscriptionInfo on
 * success or failure text otherwise.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

/**
 * 订阅查询结果回调
 */
public interface IHNQuerySubsResultListener {

    void onSuccess(List<EPSubscriptionInfo> subscriptionList);

    void onFailure(String failInfo);
}
