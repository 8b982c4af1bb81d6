/*
 * Gets the logged-in user's UserInfo on success, or a failure message.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

/**
 * 登录结果回调
 */
public interface IHNELoginResultListener {

    void onSuccess(UserInfo userInfo);

    void onFailure(String exception);
}
