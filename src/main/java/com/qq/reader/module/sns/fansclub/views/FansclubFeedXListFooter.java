/*
 * Feed list footer with an empty view plus the usual progress and hint: initView inflates
 * fansclub_xlistview_footer and caches these views, and setState picks which are visible for each
 * list state.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * 动态列表底部加载视图处理
 */
public class FansclubFeedXListFooter extends XListViewFooter {

	public View emptyView;

	public FansclubFeedXListFooter(Context context) {
		super(context);
	}

	@Override
	public void initView(Context context) {
		this.mContext = context;
		View v = null;
		v = LayoutInflater.from(context)
				.inflate(R.layout.fansclub_xlistview_footer, null);
		mContentView = v.findViewById(R.id.xlistview_footer_content);
		mProgressBar = v.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) v.findViewById(R.id.xlistview_footer_hint_textview);
		emptyView = v.findViewById(R.id.xlistview_emptyview);
		addView(v);
	}

	@Override
	public void setState(int state) {
		mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
		// STATE_EMPTY only swaps content for the empty view, leaving progress and hint as they
		// were.
		if (state == STATE_EMPTY) {
			mContentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// Every other state hides the empty view; STATE_NO_RESULT also hides content, leaving
			// the footer blank.
			emptyView.setVisibility(View.GONE);
			if (state == STATE_NO_MORE) {
				mContentView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
				mHintView.setText(R.string.xlistview_footer_hint_nonedata);
				mHintView.setVisibility(View.VISIBLE);
			} else if (state == STATE_NO_RESULT) {
				mContentView.setVisibility(View.GONE);
			} else if (state == STATE_ERROR) {
				mContentView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
				mHintView.setText(R.string.xlistview_footer_hint_errordata);
				mHintView.setVisibility(View.VISIBLE);
			} else {
				mContentView.setVisibility(View.VISIBLE);
				mHintView.setVisibility(View.VISIBLE);
				mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
				mHintView.setText(R.string.xlistview_header_hint_loading);
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}
		this.mState = state;
	}
}
