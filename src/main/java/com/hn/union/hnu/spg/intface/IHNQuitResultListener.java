/*
 * Answers ITargetDelegate.quit with onQuit when quitting goes ahead and onCancel otherwise.
 */
package com.hn.union.hnu.spg.intface;

/**
 * 退出结果回调
 */
public interface IHNQuitResultListener {

    void onCancel();

    void onQuit();
}
