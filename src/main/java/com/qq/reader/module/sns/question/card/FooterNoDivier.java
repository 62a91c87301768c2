/*
 * List footer that overrides setState to drive its progress bar, hint text and no-data view. Each
 * call first resets the shared views, then applies one of four branches, and finally records the
 * state in mState.
 */
package com.qq.reader.module.sns.question.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class FooterNoDivier extends XListViewFooter {
    public FooterNoDivier(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public FooterNoDivier(Context context) {
        super(context);
    }

    /**
     * 设置状态
     * @param state 3 无数据，4 出错，5 隐藏，其他为加载中
     */
    @Override
    public void setState(int state) {
        // Baseline reset for every state. Without it, the no-data view or the error color from an
        // earlier call would carry into the next one; for example, going from STATE_ERROR back to
        // loading restores hintTextColor here.
        noDataView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mHintView.setTextColor(hintTextColor);
        // Only this branch shows noDataView, next to the no-more-data hint.
        if (state == STATE_NO_MORE) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText(R.string.xlistview_footer_hint_nonedata);
            mHintView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.VISIBLE);
        } else if (state == STATE_ERROR) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setTextColor(errorTextColor);
            mHintView.setText(R.string.xlistview_footer_hint_errordata);
            mHintView.setVisibility(View.VISIBLE);

        } else if (state == STATE_EMPTY) {
            // Hides the whole content container, so the footer shows nothing while still recording
            // this state.
            mContentView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mHintView.setVisibility(View.GONE);

        } else {
            // Any value not matched above, including unknown ones, is treated as loading.
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText(R.string.xlistview_header_hint_loading);
            mProgressBar.setVisibility(View.VISIBLE);

        }
        this.mState = state;
    }
}
