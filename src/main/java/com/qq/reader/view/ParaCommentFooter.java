/*
 * Replaces the base footer's layout with one holding an extra tip line and routes two states to
 * that tip, leaving every other state to the base setState.
 */
package com.qq.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * Footer of the comment detail list. Beside the XListViewFooter states it shows "no replies yet"
 * (STATE_EMPTY) and, for a private note, that nobody can reply (STATE_PRIVATE).
 */
public class ParaCommentFooter extends XListViewFooter {
    /**
     * Equals XListViewFooter.STATE_EMPTY, so XListView.setFooterEmpty is handled here.
     */
    public static final int STATE_EMPTY = 5;
    public static final int STATE_PRIVATE = 7;

    /**
     * Assigned by initView during the base constructor; it has no initializer, which would
     * otherwise reset it afterwards.
     */
    public TextView tipView;

    public ParaCommentFooter(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.para_comment_footer, null);
        mContentView = view.findViewById(R.id.xlistview_footer_content);
        mProgressBar = view.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
        tipView = (TextView) view.findViewById(R.id.tv_para_comment_footer_tip);
        addView(view);
    }

    @Override
    public void setState(int state) {
        if (state == STATE_EMPTY || state == STATE_PRIVATE) {
            mContentView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(state == STATE_EMPTY ? R.string.para_comment_footer_empty : R.string.para_comment_footer_private);
            // The base setState is skipped, so mState is set here; getState then reports a state
            // other than normal, and XListView.startLoadMore asks for no page.
            mState = state;
        } else {
            tipView.setVisibility(View.GONE);
            super.setState(state);
        }
    }
}
