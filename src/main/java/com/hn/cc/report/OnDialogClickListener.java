/*
 * A click hook with no arguments; QuitDialog wraps it in a DialogListener for each button.
 */
package com.hn.cc.report;

/**
 * 退出确认框按钮点击
 */
public interface OnDialogClickListener {

    void onClick();
}
