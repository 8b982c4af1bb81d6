/*
 * A TextView for dialog titles that overrides one focus check and otherwise behaves as a plain
 * TextView.
 */
package com.hn.cc.report;

import android.content.Context;
import android.widget.TextView;

/**
 * 对话框标题栏：长标题以跑马灯滚动，不需要真正获得焦点
 */
public class TitleBarView extends TextView {

    public TitleBarView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
