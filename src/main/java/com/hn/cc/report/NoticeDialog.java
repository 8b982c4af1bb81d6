/*
 * Builds a notice dialog entirely in code on top of BaseDialog, with a title bar, a centered
 * message, a row of one or two buttons, and a close icon. The constructor creates the reusable
 * views once. createContentView stacks them vertically in rootLayout and wraps that in a
 * RelativeLayout that pins the close icon to the top-right corner. refreshViews then copies the
 * public style fields onto those views and wires the click handlers. refreshViews depends on
 * createContentView having run first, because topDivider and buttonSeparator are only created
 * there. Button, close and back actions call the left or right listener, and clicks dismiss only
 * while the hosting Activity is still running.
 */
package com.hn.cc.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// ================== NoticeDialog 对话框类 =====================
public class NoticeDialog extends BaseDialog {
    private static final String reservedLabel = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    private static final String reservedHint = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    /**
     * Used as the title text whenever title is null at refresh time.
     */
    private static final String emptyText = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    private static final String reservedCaption = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    private static final int defaultPadding = 10;
    /**
     * Interpreted as sp, because refreshViews applies it with COMPLEX_UNIT_SP; the other text
     * sizes below work the same way.
     */
    public float titleSize = 17f;
    public int titleColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public int backgroundColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    /**
     * Controls the visibility of the whole title bar as well as the line under it, since
     * refreshViews applies it to both views.
     */
    public boolean showDivider = true;
    /**
     * Only the value 1 changes anything in refreshViews: it hides the right button so the left
     * button takes the full row. setButtonMode accepts only 1 or 2.
     */
    public int buttonMode = 2;
    public String leftButtonText = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    public float leftButtonSize = 17f;
    public int leftButtonColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public int buttonBgColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public String rightButtonText = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    public float rightButtonSize = 17f;
    public int rightButtonColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public int strokeColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public int dividerTextColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public String messageText = StringDecoder2.decode(new byte[]{},
            new byte[]{});
    public float messageSize = 22f;
    public int messageColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    /**
     * Given in dp and converted with dp2px. It shapes both the dialog background and the right
     * button selector.
     */
    public float cornerRadius = 10f;
    public int buttonFillColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public int dialogBgColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public int topDividerColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    /**
     * Height in dp of the line under the title; for example, 1f at density 3.0 gives 3 px.
     */
    public float spareSize = 1f;
    /**
     * Colors both the vertical bar between the buttons and the full-width line above the button
     * row.
     */
    public int buttonDividerColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{}));
    public String title;
    /**
     * Kept for building views, for density lookups in dp2px, and for the Activity liveness check
     * before show and dismiss.
     */
    private Context context;
    private LinearLayout rootLayout;
    private RelativeLayout dialogContainer;
    private RelativeLayout headerLayout;
    private TitleBarView titleView;
    private ImageView closeIcon;
    private TextView messageView;
    private View dividerBetween;
    private LinearLayout buttonLayout;
    private TextView leftButton;
    private TextView rightButton;
    private View topDivider;
    private View buttonSeparator;
    /**
     * Stays null until a non-null listener is set; while null, the matching click only dismisses.
     */
    private DialogListener leftListener = null;
    private DialogListener rightListener = null;

    /**
     * Uses a narrower width ratio in landscape (0.5) than in portrait (0.88). Views are only
     * instantiated here; their layout params and parents are assigned in createContentView.
     */
    public NoticeDialog(Context context) {
        super(context);
        this.context = context;
        setWidthRatio(DrawableUtils.isLandscape(context) ? 0.5f : 0.88f);

        // 初始化布局
        rootLayout = new LinearLayout(this.context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        dialogContainer = new RelativeLayout(this.context);
        headerLayout = new RelativeLayout(this.context);

        titleView = new TitleBarView(this.context);
        titleView.setGravity(Gravity.CENTER);

        closeIcon = new ImageView(this.context);

        messageView = new TextView(this.context);

        dividerBetween = new View(this.context);

        buttonLayout = new LinearLayout(this.context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        leftButton = new TextView(this.context);
        rightButton = new TextView(this.context);

        leftButton.setGravity(Gravity.CENTER);
        rightButton.setGravity(Gravity.CENTER);
    }

    /**
     * With a non-Activity context this never dismisses, so button clicks then leave the dialog
     * open.
     */
    private void dismissIfAlive() {
        if (isContextAlive()) {
            dismiss();
        }
    }

    /**
     * Returns false for null, for any Context that is not an Activity, and once the Activity has
     * started finishing.
     */
    private boolean isContextAlive() {
        return context != null &&
                context instanceof Activity &&
                !((Activity) context).isFinishing();
    }

    public void setDimBehind(boolean dimBehind) {
        if (dimBehind) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. For example, 45 dp at density
     * 2.75 gives 123.75 + 0.5 = 124.25, which becomes 124 px.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Call once per dialog: the views made in the constructor get parents here, and Android
     * rejects adding a view that already has a parent. The order of addView calls is the
     * top-to-bottom order on screen.
     */
    @Override
    public View createContentView() {
        // 1) 顶部标题栏
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        rootLayout.addView(titleView);

        // 2) 顶部分割线
        topDivider = new View(context);
        rootLayout.addView(topDivider);

        // 3) 中部信息区域：居中显示提示文字
        rootLayout.setGravity(Gravity.CENTER);
        messageView.setId(2);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        msgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // headerLayout joins the vertical rootLayout with default params (full width, wrap
        // height), so centering within it centers the message across the dialog.
        headerLayout.addView(messageView, msgParams);
        rootLayout.addView(headerLayout);

        // 4) 分割线
        dividerBetween.setId(3);
        // Height is 1 raw pixel, not dp, so the line stays one pixel thin at every density.
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        dividerBetween.setLayoutParams(separatorParams);
        rootLayout.addView(dividerBetween, separatorParams);

        // 5) 底部按钮区域
        leftButton.setLayoutParams(new LinearLayout.LayoutParams(
                0, dp2px(45), 1
        ));
        buttonLayout.addView(leftButton);

        // 中间分隔线
        buttonSeparator = new View(context);
        buttonSeparator.setLayoutParams(new LinearLayout.LayoutParams(
                1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttonLayout.addView(buttonSeparator);

        // 右侧按钮
        rightButton.setLayoutParams(new LinearLayout.LayoutParams(
                0, dp2px(45), 1
        ));
        buttonLayout.addView(rightButton);

        // 按钮区域内边距
        buttonLayout.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        rootLayout.addView(buttonLayout);

        // 容器添加主布局
        dialogContainer.addView(rootLayout);

        // 关闭图标右上角
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dialogContainer.addView(closeIcon, closeParams);

        return dialogContainer;
    }

    /**
     * Reapplies every style field on each call, so changed fields take effect on the next call.
     * The click listeners are replaced each time rather than stacked.
     */
    @Override
    public void refreshViews() {
        // 1) 标题部分
        titleView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // 自适应高度，并设置最小高度与内边距
        titleView.setMinHeight(dp2px(45));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The 30 dp right padding keeps title text out of the corner that the close icon overlaps.
        titleView.setPadding(dp2px(10), dp2px(10), dp2px(30), dp2px(10));
        titleView.setText(title == null ? emptyText : title);
        titleView.setTextColor(titleColor);

        // 启用跑马灯效果
        titleView.setSingleLine(true);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // 使用 SP 单位设置字号
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        // 背景：仅上方两角为圆角
        titleView.setBackgroundDrawable(
                DrawableUtils.createRoundRectByRadii(
                        backgroundColor,
                        new float[]{20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f}
                )
        );

        // 2) 顶部分割线
        topDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp2px(spareSize)
        ));
        topDivider.setBackgroundColor(topDividerColor);
        topDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // 3) 中间信息区域
        messageView.setMinHeight(dp2px(30));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
        messageView.setTextColor(messageColor);
        messageView.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        messageView.setText(messageText);

        // 4) 分割线
        buttonSeparator.setBackgroundColor(buttonDividerColor);
        dividerBetween.setBackgroundColor(buttonDividerColor);

        // 5) 底部按钮
        leftButton.setText(leftButtonText);
        leftButton.setTextColor(leftButtonColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftButtonSize);

        rightButton.setText(rightButtonText);
        rightButton.setTextColor(rightButtonColor);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightButtonSize);

        // Only mode 1 touches visibility here; no branch sets the right button back to VISIBLE.
        if (1 == buttonMode) {
            rightButton.setVisibility(View.GONE);
        }
        // The listener runs before the liveness check, so it fires even when the dismiss is
        // skipped.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onAction();
                }
                dismissIfAlive();
            }
        });

        // Closing via the icon reports the same action as the right button.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onAction();
                }
                dismissIfAlive();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onAction();
                }
                dismissIfAlive();
            }
        });

        // Converted once and shared; for example, cornerRadius 10 at density 3.0 gives 30 px for
        // both the container corners and the right button selector.
        float radius = dp2px(cornerRadius);
        // 对话框容器背景使用全局圆角
        dialogContainer.setBackgroundDrawable(
                DrawableUtils.createRoundRect(dialogBgColor, radius));
        // 左按钮使用统一圆角（全圆角）
        leftButton.setBackgroundDrawable(
                DrawableUtils.createRoundRectByRadii(
                        buttonBgColor,
                        new float[]{4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f}
                )
        );
        // 右按钮使用选择器
        rightButton.setBackgroundDrawable(
                DrawableUtils.createRoundedSelector(radius, strokeColor, buttonFillColor, 1)
        );
    }

    /**
     * Values outside 1..2 throw IllegalStateException. A valid mode is only applied at the next
     * refreshViews.
     */
    public void setButtonMode(int mode) {
        if (mode < 1 || mode > 2) {
            throw new IllegalStateException(StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        this.buttonMode = mode;
    }

    /**
     * A null argument is ignored, so a listener, once set, cannot be cleared through this setter.
     */
    public void setLeftListener(DialogListener listener) {
        if (listener != null) {
            this.leftListener = listener;
        }
    }

    public void setRightListener(DialogListener listener) {
        if (listener != null) {
            this.rightListener = listener;
        }
    }

    /**
     * Skips show when the context is not a live Activity, because showing a dialog over a
     * finishing Activity fails with a bad window token.
     */
    public void showIfAlive() {
        if (isContextAlive()) {
            show();
        }
    }

    /**
     * Lets Dialog handle the back press first, then calls the right listener, so back acts like
     * the close icon without the liveness check.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (rightListener != null) {
            rightListener.onAction();
        }
    }
}
