/*
 * Fans list footer that shows only an empty view when the list is empty and otherwise shows
 * nothing.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * 粉丝列表底部加载视图处理
 */
public class FansclubFansXListFooter extends XListViewFooter {

	public EmptyView emptyView;

	public FansclubFansXListFooter(Context context) {
		super(context);
	}

	/**
	 * Only mContentView and emptyView are looked up here; setState touches nothing else.
	 */
	@Override
	public void initView(Context context) {
		this.mContext = context;
		View v = null;
		v = LayoutInflater.from(context)
				.inflate(R.layout.fansclub_xlistview_footer, null);
		mContentView = v.findViewById(R.id.xlistview_footer_content);
		emptyView = v.findViewById(R.id.xlistview_emptyview);
		addView(v);
	}

	@Override
	public void setState(int state) {
		// Every state except STATE_EMPTY hides both views, so loading, error and no-more states
		// show no hint; for example, STATE_ERROR leaves the footer blank.
		if (state == STATE_EMPTY) {
			mContentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			mContentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
		this.mState = state;
	}
}
