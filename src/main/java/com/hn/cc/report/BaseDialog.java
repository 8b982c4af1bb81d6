/*
 * Subclasses supply the view once, in onCreate, and bring it up to date in refreshViews on every
 * onStart, so each showing reflects current data. The window gets a transparent background, so the
 * content view's own shape shows, and its height wraps the content.
 */
package com.hn.cc.report;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 代码构建界面的对话框基类：内容来自 createContentView()，显示前调用 refreshViews()，
 * 窗口宽度为屏幕宽度乘以 setWidthRatio 给出的比例
 */
public abstract class BaseDialog extends Dialog {

    private float widthRatio = 0.8f;

    public BaseDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, so this runs in the
        // constructor rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Takes effect at the next onStart; a dialog already showing keeps its width.
     */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public abstract View createContentView();

    public abstract void refreshViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshViews();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080 px screen with the default 0.8 gives (int) 864.0 = 864 px; the
            // cast drops any fraction.
            window.setLayout((int) (screenWidth * widthRatio), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
