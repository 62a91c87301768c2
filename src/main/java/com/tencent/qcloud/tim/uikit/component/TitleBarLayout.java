/*
 * Inflates a three-part title bar and keeps its views; setTitle sends text to the left, centre or
 * right label, and the right icon and right text share one click listener. The left group closes
 * the hosting screen when the view's context is an Activity.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * The chat kit's title bar: back on the left (closes the screen), a title, an action on the right.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private LinearLayout mLeftGroup;
    private TextView mLeftTitle;
    private TextView mCenterTitle;
    private TextView mRightTitle;
    private ImageView mRightIcon;

    public TitleBarLayout(Context context) {
        super(context);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.title_bar_layout, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mLeftTitle = findViewById(R.id.page_title_left_text);
        mCenterTitle = findViewById(R.id.page_title);
        mRightTitle = findViewById(R.id.page_title_right_text);
        mRightIcon = findViewById(R.id.page_title_right_icon);
        // A view created with a wrapped context rather than the Activity itself fails the
        // instanceof check, and then this click does nothing.
        mLeftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                mLeftTitle.setText(title);
                break;
            // Only the right label is made visible here; the left and middle labels keep whatever
            // visibility they already have.
            case RIGHT:
                mRightTitle.setText(title);
                mRightTitle.setVisibility(VISIBLE);
                break;
            // MIDDLE takes this default branch.
            default:
                mCenterTitle.setText(title);
                break;
        }
    }

    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public TextView getMiddleTitle() {
        return mCenterTitle;
    }

    /**
     * The icon and the text get the same listener, so whichever of them is shown triggers it.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
        mRightTitle.setOnClickListener(listener);
    }
}
