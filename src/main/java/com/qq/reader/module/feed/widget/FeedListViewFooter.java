/*
 * List footer with its own layout, which adds an empty-list view to the usual content, spinner and
 * hint. setState chooses one of four looks. Empty shows only the empty view. No-more hides
 * everything. Error shows a hint in the failure colour without the spinner. Any other state shows
 * the loading hint with the spinner.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class FeedListViewFooter extends XListViewFooter {
    public View emptyView;
    public FeedListViewFooter(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        mContext = context;
        View content = LayoutInflater.from(context).inflate(R.layout.feedlistview_footer, null);
        mContentView = content.findViewById(R.id.xlistview_footer_content);
        mProgressBar = content.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) content.findViewById(R.id.xlistview_footer_hint_textview);
        emptyView = content.findViewById(R.id.xlistview_emptyview);
        addView(content);
    }

    @Override
    public void setState(int state) {
        // The hint colour goes back to normal first, so leaving the error state does not keep the
        // failure colour.
        mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
        if(state == STATE_EMPTY){
            mContentView.setVisibility(View.GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
            if (state == STATE_NO_MORE) {
                mContentView.setVisibility(View.GONE);
            } else if (state == STATE_ERROR) {
                mContentView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
                mHintView.setText(R.string.xlistview_footer_hint_errordata);
                mHintView.setVisibility(View.VISIBLE);
            } else {
                mContentView.setVisibility(VISIBLE);
                mHintView.setVisibility(VISIBLE);
                mHintView.setText(R.string.xlistview_header_hint_loading);
                mProgressBar.setVisibility(VISIBLE);
            }
        }
        // The parent's setState is not called, so the state is recorded here after the views are
        // updated.
        mState = state;
    }
}
