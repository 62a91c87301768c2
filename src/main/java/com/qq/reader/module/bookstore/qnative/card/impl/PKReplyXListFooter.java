/*
 * Serves as the footer of a pull-to-load list and switches between a progress-and-hint row and an
 * EmptyView according to a state code. initView overrides the base hook: it inflates its own
 * layout and fills the inherited mContentView, mProgressBar and mHintView fields as well as
 * emptyView. setState shows the parts that suit each state and stores the code in mState. It needs
 * initView to have run first, because it uses those fields without null checks.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class PKReplyXListFooter extends XListViewFooter
{
	public EmptyView emptyView;
	public PKReplyXListFooter(Context context)
	{
		super(context);
	}

	@Override
	public void initView(Context context)
	{
		mContext = context;
		// Inflated with no parent, so the XML root's layout_ attributes are not applied. addView
		// then attaches the view with default parameters.
		View view = LayoutInflater.from(context).inflate(
				R.layout.reply_xlistview_footer, null);
		mContentView = view.findViewById(R.id.xlistview_footer_content);
		mProgressBar = view.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
		emptyView = (EmptyView) view.findViewById(R.id.xlistview_emptyview);
		addView(view);
	}

	@Override
	public void setState(int state)
	{
		// The color is reset first so that an earlier error color does not stay on the hint in
		// branches that never set one, such as the empty and no-result states.
		mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
		// Both the empty and no-result states hide the content row and show the EmptyView. Only
		// the message resource differs between them.
		if (state == STATE_EMPTY)
		{
			mContentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setContentTextResId(R.string.bookclub_none_reply);
		} else if (state == STATE_NO_MORE)
		{
			emptyView.setVisibility(View.GONE);
			mContentView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
			mHintView.setText(R.string.xlistview_footer_hint_nonedata);
			mHintView.setVisibility(View.VISIBLE);
		} else if (state == STATE_NO_RESULT)
		{
			emptyView.setVisibility(View.VISIBLE);
			mContentView.setVisibility(View.GONE);
			emptyView.setContentTextResId(R.string.pk_footer_hint_errordata);
		}else if (state == STATE_ERROR)
		{
			emptyView.setVisibility(View.GONE);
			mContentView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
			mHintView.setText(R.string.xlistview_footer_hint_errordata);
			mHintView.setVisibility(View.VISIBLE);
		}else
		{
			emptyView.setVisibility(View.GONE);
			mContentView.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
			mHintView.setText(R.string.xlistview_header_hint_loading);
			mProgressBar.setVisibility(View.VISIBLE);
		}
		mState = state;
		// This runs after every branch, so the progress bar ends up hidden in all states,
		// including the final branch that had just made it visible.
		mProgressBar.setVisibility(View.GONE);
	}
}
