/*
 * Footer for a feed list that replaces the base footer's views with the find-page footer layout.
 * Depending on the state passed to setState, it shows a no-more-data card, a blank footer, a
 * loading hint or an empty view. A click listener registered with setNoMoreOnclickListener is
 * attached to the footer when the no-more state is entered.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

import unnamed.ReaderApplication;

public class FeedRecommendListViewFooter extends XListViewFooter {
    public FrameLayout footerLayout;

    public View emptyView;

    public OnClickListener noMoreListener;

    public FeedRecommendListViewFooter(Context context) {
        super(context);
    }

    /**
     * Returns the no-more-data string from application resources, the same text setState shows for
     * STATE_NO_MORE.
     */
    public String getText() {
        return ReaderApplication.getContext().getResources().getString(R.string.findpage_xlistview_footer_nodata);
    }

    @Override
    public void initView(Context context) {
        mContext = context;
        // Inflated without a parent and then added to this view. divider and emptyView are looked
        // up on this only after addView, because before that the new children aren't part of this
        // view.
        this.footerLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.findpage_xlistview_footer, null);
        this.addView(this.footerLayout);
        mContentView = this.footerLayout.findViewById(R.id.xlistview_footer_content);
        mProgressBar = this.footerLayout.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) this.footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
        this.divider = this.findViewById(R.id.xlistview_footer_divider);
        this.emptyView = this.findViewById(R.id.xlistview_emptyview);
    }

    public void setNoMoreOnclickListener(OnClickListener noMoreListener) {
        this.noMoreListener = noMoreListener;
    }

    @Override
    public void setState(int state) {
        // Each call first resets the divider, the content visibility and the hint colour, so
        // values from the previous state don't carry over.
        this.divider.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mHintView.setTextColor(hintTextColor);
        if (state == STATE_EMPTY) {
            mContentView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            if (state == STATE_NO_MORE) {
                mProgressBar.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                mHintView.setText(R.string.findpage_xlistview_footer_nodata);
                mHintView.setVisibility(View.VISIBLE);
                mContentView.setBackgroundResource(R.drawable.findpage_simple_card_bg_selector);
                mHintView.setTextColor(this.getResources().getColor(R.color.listview_footer_fail_color));
                this.divider.setVisibility(View.GONE);
                // The listener is only attached, never removed, so the footer keeps it after
                // leaving this state.
                if (this.footerLayout != null && noMoreListener != null) {
                    this.footerLayout.setOnClickListener(noMoreListener);
                }
            } else if (state == STATE_NORMAL) {
                // The normal state keeps the footer's space but shows nothing in it.
                mHintView.setVisibility(View.INVISIBLE);
                mContentView.setVisibility(View.INVISIBLE);
                mHintView.setText(R.string.xlistview_header_hint_loading);
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mHintView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.VISIBLE);
                mHintView.setText(R.string.xlistview_header_hint_loading);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (state != mState) {
            mState = state;
        }
        // Runs after every branch, so the progress bar ends hidden whichever state was set.
        mProgressBar.setVisibility(View.GONE);
    }
}
