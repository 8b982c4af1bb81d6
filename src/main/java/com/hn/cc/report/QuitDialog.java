/*
 * Maps its two OnDialogClickListener hooks onto the NoticeDialog buttons, the right one to quit
 * and the left one to cancel. Each hook is wrapped, so a null listener leaves its button doing
 * nothing here. showDialog defers to showIfAlive rather than calling show directly.
 */
package com.hn.cc.report;

import android.app.Activity;

/**
 * 退出确认框：右按钮退出，左按钮取消
 */
public class QuitDialog extends NoticeDialog {

    public QuitDialog(Activity activity) {
        super(activity);
    }

    public void setQuitListener(final OnDialogClickListener listener) {
        setRightListener(new DialogListener() {
            @Override
            public void onAction() {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setCancelListener(final OnDialogClickListener listener) {
        setLeftListener(new DialogListener() {
            @Override
            public void onAction() {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void showDialog() {
        showIfAlive();
    }
}
