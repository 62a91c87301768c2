/*
 * List footer that shows the loading hint and spinner in the normal state and hides its content
 * once there is nothing more to load; setState lets the parent update first, then overrides
 * visibility for just those two states.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class BigBookListViewFooter extends XListViewFooter {
    public BigBookListViewFooter(Context context) {
        super(context);
        mHintView.setText(R.string.xlistview_header_hint_loading);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        if (state == STATE_NO_MORE) {
            mContentView.setVisibility(GONE);
        }else if(state == STATE_NORMAL){
            mContentView.setVisibility(VISIBLE);
            mHintView.setVisibility(VISIBLE);
            mHintView.setText(R.string.xlistview_header_hint_loading);
            mProgressBar.setVisibility(VISIBLE);
        }
    }
}
