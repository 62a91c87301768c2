/*
 * List footer whose own layout adds an empty-state view to the usual content, progress bar and
 * hint. setState picks one arrangement of these views for each state and records the state in
 * mState.
 */
package com.qq.reader.module.sns.reply.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class ReplyXListFooter extends XListViewFooter
{
	public View emptyView;

	public ReplyXListFooter(Context context)
	{
		super(context);
	}

	@Override
	public void initView(Context context)
	{
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent and then added, so the layout becomes this footer's only child
		// view.
		View view = inflater.inflate(R.layout.reply_xlistview_footer, null);
		this.mContentView = view
				.findViewById(R.id.xlistview_footer_content);
		this.mProgressBar = view
				.findViewById(R.id.xlistview_footer_progressbar);
		this.mHintView = (TextView) view
				.findViewById(R.id.xlistview_footer_hint_textview);
		emptyView = view.findViewById(R.id.xlistview_emptyview);
		addView(view);
	}

	@Override
	public void setState(int state)
	{
		// The hint colour is reset to normal first, so the error colour does not carry over into
		// later states.
		mHintView.setTextColor(getResources()
				.getColor(R.color.listview_footer_normal_color));
		// 5：显示空视图
		if (state == STATE_EMPTY)
		{
			// In the empty state the content is hidden and only emptyView shows; every other state
			// hides emptyView.
			mContentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else
		{
			emptyView.setVisibility(View.GONE);
			// 3：没有更多数据
			if (state == STATE_NO_MORE)
			{
				this.mContentView.setVisibility(View.VISIBLE);
				this.mProgressBar.setVisibility(View.GONE);
				this.mHintView.setTextColor(getResources().getColor(
						R.color.listview_footer_normal_color));
				this.mHintView.setText(R.string.xlistview_footer_hint_nonedata);
				this.mHintView.setVisibility(View.VISIBLE);
			}
			// 6：隐藏底部内容
			else if (state == STATE_NO_RESULT)
			{
				// Only the content is hidden here; the progress bar and hint keep whatever
				// visibility they had.
				mContentView.setVisibility(View.GONE);
			}
			// 4：加载出错
			else if (state == STATE_ERROR)
			{
				this.mContentView.setVisibility(View.VISIBLE);
				this.mProgressBar.setVisibility(View.GONE);
				this.mHintView.setTextColor(getResources().getColor(
						R.color.listview_footer_fail_color));
				this.mHintView.setText(R.string.xlistview_footer_hint_errordata);
				this.mHintView.setVisibility(View.VISIBLE);
			}
			else
			{
				// Any state not listed above shows the loading hint together with the progress
				// bar.
				this.mContentView.setVisibility(View.VISIBLE);
				this.mHintView.setVisibility(View.VISIBLE);
				this.mHintView.setTextColor(getResources().getColor(
						R.color.listview_footer_normal_color));
				this.mHintView.setText(R.string.xlistview_header_hint_loading);
				this.mProgressBar.setVisibility(View.VISIBLE);
			}
		}
		mState = state;
	}
}
