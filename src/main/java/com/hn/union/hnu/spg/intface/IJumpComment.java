/*
 * Implemented by a channel that can open its comment page from a given Activity.
 */
package com.hn.union.hnu.spg.intface;

import android.app.Activity;

/**
 * 渠道评论页跳转，由支持评论页的渠道实现
 */
public interface IJumpComment {

    void jumpToComment(Activity activity);
}
