/*
 * Shows a confirmation popup with an optional title, content text and one or two buttons, using an
 * anonymous XPopup CenterPopupView. Every constructor funnels into the eight-argument one, which
 * stores texts, colors and handlers in fields. The popup view reads those fields only in its
 * onCreate, so the fluent setters take effect only if they are called before the popup is first
 * created. Each button tap passes a double-click check, optionally dismisses the dialog, and then
 * calls the stored handler.
 */
package com.tencent.zx.res.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.res.R;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class CommonDialog extends BaseDialog {
    /**
     * When true, every button tap dismisses the dialog before its handler runs.
     */
    private boolean isDismissAfterOnClick = true;
    private boolean isSingleBottom;

    private String mTitle;
    private String mContent;
    private String mLeftString;
    private String mRightString;

    /**
     * These hold color resource ids, not ARGB values. A value of 0 keeps the color set in the
     * layout.
     */
    private int mLeftColor;
    private int mRightColor;

    private View.OnClickListener mLeftOnClickListener;
    private View.OnClickListener mRightOnClickListener;
    private CenterPopupView centerPopupView;

    /**
     * Two-button form with only a right handler. The left button just dismisses, and both labels
     * come from the layout.
     */
    public CommonDialog(Context context, String content, View.OnClickListener rightOnClickListener) {
        this(context, content, null, null, false, null, rightOnClickListener);
    }

    /**
     * Passing true shows only the right button.
     */
    public CommonDialog(Context context, String content, boolean isSingleBottom, View.OnClickListener rightOnClickListener) {
        this(context, content, null, null, isSingleBottom, null, rightOnClickListener);
    }

    public CommonDialog(Context context, String title, String content, View.OnClickListener rightOnClickListener) {
        this(context, title, content, null, null, false, null, rightOnClickListener);
    }

    public CommonDialog(Context context, String content, String leftString, String rightString, boolean isSingleBottom, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        this(context, null, content, leftString, rightString, isSingleBottom, leftOnClickListener, rightOnClickListener);
    }

    public CommonDialog(Context context, String title, String content, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        this(context, title, content, null, null, false, leftOnClickListener, rightOnClickListener);
    }

    /**
     * A null or empty string leaves the layout's own text in place. A null handler makes that
     * button only dismiss the dialog.
     */
    public CommonDialog(Context context, String title, String content, String leftString, String rightString, boolean isSingleBottom, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        super(context);

        mTitle = title;
        mContent = content;
        mLeftString = leftString;
        mRightString = rightString;

        mContent = content;
        this.isSingleBottom = isSingleBottom;
        mLeftOnClickListener = leftOnClickListener;
        mRightOnClickListener = rightOnClickListener;

        centerPopupView = new CenterPopupView(context) {
            public TextView tvTitle;
            public TextView tvContent;
            public RTextView tvRight;
            public TextView tvLeft;
            public View vLine;

            @Override
            public int getImplLayoutId() {
                return R.layout.public_dialog_common;
            }

            @Override
            public void onCreate() {
                super.onCreate();
                tvTitle = findViewById(R.id.tv_title);
                tvContent = findViewById(R.id.tv_content);
                tvRight = findViewById(R.id.tv_right);
                tvLeft = findViewById(R.id.tv_left);
                vLine = findViewById(R.id.v_line);
                // A null or empty title hides the title view entirely instead of leaving a blank
                // row.
                if (TextUtils.isEmpty(mTitle)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(mTitle);
                    tvTitle.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mContent)) {
                    tvContent.setText(mContent);
                }
                if (!TextUtils.isEmpty(mLeftString)) {
                    tvLeft.setText(mLeftString);
                }
                if (!TextUtils.isEmpty(mRightString)) {
                    tvRight.setText(mRightString);
                }
                // In single mode the left button and divider are hidden, and the right button gets
                // a 16dp bottom-left radius so it spans the bottom edge with both corners rounded.
                // In two-button mode its bottom-left radius is set equal to its own top-left
                // radius.
                if (CommonDialog.this.isSingleBottom) {
                    tvLeft.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    tvRight.getHelper().setCornerRadiusBottomLeft(DisplayUtil.dip2px(16));
                } else {
                    tvLeft.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    tvRight.getHelper().setCornerRadiusBottomLeft(tvRight.getHelper().getCornerRadiusTopLeft());
                }

                // The value is resolved through Resources.getColor, so it must be a valid color
                // resource id.
                if (mLeftColor != 0) {
                    tvLeft.setTextColor(context.getResources().getColor(mLeftColor));
                }

                if (mRightColor != 0) {
                    tvRight.setTextColor(context.getResources().getColor(mRightColor));
                }

                tvLeft.setOnClickListener(v -> {
                    onLeftClick(v);
                });
                tvRight.setOnClickListener(v -> {
                    onRightClick(v);
                });
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // A dialog that is showing is dismissed on any configuration change before the
                // superclass handles that change.
                if (CommonDialog.this.isShowing()) {
                    if (popupInfo != null) {
                        dismiss();
                    }
                }
                super.onConfigurationChanged(newConfig);
            }

            // When DoubleClickUtil reports a double click, the tap is ignored completely, so a
            // quick second tap cannot run the handler twice. The dialog is dismissed before the
            // handler runs.
            private void onLeftClick(View view) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                if (isDismissAfterOnClick) {
                    dismiss();
                }
                if (mLeftOnClickListener != null) {
                    mLeftOnClickListener.onClick(view);
                }
            }

            // Follows the same order as the left button: the double-click guard, then the optional
            // dismiss, then the handler.
            private void onRightClick(View view) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                if (isDismissAfterOnClick) {
                    dismiss();
                }
                if (mRightOnClickListener != null) {
                    mRightOnClickListener.onClick(view);
                }
            }
        };

        setScreenWidthAspect(context, 0.8f)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .asCustom(centerPopupView);
    }

    /**
     * Besides the content, this sets both button colors to fixed resources and overwrites any
     * earlier color setters. To override those colors, call setLeftTextColor or setRightTextColor
     * after this method.
     */
    public CommonDialog setContent(String content) {
        mContent = content;
        mLeftColor = R.color.public_color_000000_alpha_50;
        mRightColor = R.color.public_color_2163E0;
        return this;
    }

    /**
     * With false, taps run the handler but leave the dialog open, so the handler must dismiss the
     * dialog itself.
     */
    public CommonDialog setDismissAfterOnClick(boolean isDismissAfterOnClick) {
        this.isDismissAfterOnClick = isDismissAfterOnClick;
        return this;
    }

    public CommonDialog setLeftClick(View.OnClickListener leftOnClickListener) {
        mLeftOnClickListener = leftOnClickListener;
        return this;
    }

    public CommonDialog setLeftContent(String leftString) {
        mLeftString = leftString;
        return this;
    }

    /**
     * Expects a color resource id; 0 restores the layout's color.
     */
    public CommonDialog setLeftTextColor(int leftColor) {
        mLeftColor = leftColor;
        return this;
    }

    public CommonDialog setRightClick(View.OnClickListener rightOnClickListener) {
        mRightOnClickListener = rightOnClickListener;
        return this;
    }

    public CommonDialog setRightContent(String rightString) {
        mRightString = rightString;
        return this;
    }

    public CommonDialog setRightTextColor(int rightColor) {
        mRightColor = rightColor;
        return this;
    }

    /**
     * Read only in onCreate, so changing it after the popup is created has no visible effect.
     */
    public CommonDialog setSingleBottom(boolean singleBottom) {
        isSingleBottom = singleBottom;
        return this;
    }

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }
}
