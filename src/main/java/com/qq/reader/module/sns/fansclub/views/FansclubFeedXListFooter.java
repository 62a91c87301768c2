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
		this.context = context;
		View v = null;
		v = LayoutInflater.from(context)
				.inflate(R.layout.fansclub_xlistview_footer, null);
		contentView = (View) v.findViewById(R.id.xlistview_footer_content);
		progressBar = v.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) v.findViewById(R.id.xlistview_footer_hint_textview);
		emptyView = v.findViewById(R.id.xlistview_emptyview);
		addView(v);
	}

	/**
	 * State 5 shows the empty view. State 3 shows the no-more-data hint, 4 the error hint in the
	 * fail color, and 6 hides the content. Any other state shows loading text.
	 */
	@Override
	public void setState(int state) {
		hintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
		if (state == 5) {
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// Every state except 5 hides the empty view first, so it cannot stay visible after the
			// list fills.
			emptyView.setVisibility(View.GONE);
			if (state == 3) {
				contentView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				hintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
				hintView.setText(R.string.xlistview_footer_hint_nonedata);
				hintView.setVisibility(View.VISIBLE);
			} else if (state == 6) {
				contentView.setVisibility(View.GONE);
			} else if (state == 4) {
				contentView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				hintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
				hintView.setText(R.string.xlistview_footer_hint_errordata);
				hintView.setVisibility(View.VISIBLE);
			} else {
				contentView.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.VISIBLE);
				hintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
				hintView.setText(R.string.xlistview_header_hint_loading);
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		this.state = state;
		progressBar.setVisibility(View.GONE);
	}
}
