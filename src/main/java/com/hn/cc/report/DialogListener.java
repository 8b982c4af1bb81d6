/*
 * A callback with no arguments, run when a NoticeDialog button is acted on.
 */
package com.hn.cc.report;

/**
 * NoticeDialog 按钮动作
 */
public interface DialogListener {

    void onAction();
}
