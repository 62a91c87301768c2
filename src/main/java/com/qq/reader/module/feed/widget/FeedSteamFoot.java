/*
 * List footer with the same find-page layout as the feed footer, but it has an error state instead
 * of the no-more card and no click handling. initView builds the views, and setState chooses
 * between the empty view, a blank footer, an error hint and a loading hint.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class FeedSteamFoot extends XListViewFooter {

    public FrameLayout footerLayout;
    public View emptyView;


    public FeedSteamFoot(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        mContext = context;
        this.footerLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.findpage_xlistview_footer, null);
        this.addView(this.footerLayout);
        mContentView = this.footerLayout.findViewById(R.id.xlistview_footer_content);
        mProgressBar = this.footerLayout.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) this.footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
        // Looked up on this only after addView, because that is when the inflated children become
        // findable.
        this.divider = this.findViewById(R.id.xlistview_footer_divider);
        emptyView = this.findViewById(R.id.xlistview_emptyview);
    }

    @Override
    public void setState(final int state) {
        this.divider.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mHintView.setTextColor(hintTextColor);
        // State 5 shows only the empty view. States 0 and 3 hide the content and hint, 4 shows the
        // error hint in the fail colour, and every remaining state ends with the loading hint visible.
        if (state == STATE_EMPTY) {
            mContentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            switch (state) {
                // These two states are handled only here; the if-chain below excludes 0 and 3, so
                // it doesn't overwrite this blank layout.
                case 3:
                case 0:
                    mHintView.setVisibility(View.INVISIBLE);
                    mContentView.setVisibility(View.INVISIBLE);
                    mHintView.setText(R.string.xlistview_header_hint_loading);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    break;
            }

            if (state == STATE_ERROR) {
                mHintView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.VISIBLE);
                // The fail colour replaces the hintTextColor set at the top, which every other
                // state keeps.
                mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
                mHintView.setText(R.string.xlistview_footer_hint_errordata);
                mProgressBar.setVisibility(View.VISIBLE);
            } else if (state != 0 && state != 3) {
                mHintView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.VISIBLE);
                mHintView.setText(R.string.xlistview_header_hint_loading);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (state != mState) {
            mState = state;
        }
        // Applied last, so the progress bar is hidden in every state even though the branches
        // above set it.
        mProgressBar.setVisibility(View.GONE);

    }

}
