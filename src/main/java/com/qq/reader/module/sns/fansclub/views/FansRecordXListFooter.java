/*
 * Load-more footer for record lists whose end-of-list hint depends on the record type passed at
 * construction. initView builds the footer from xlistview_footer and fills the inherited content,
 * progress and hint fields; setState switches them per list state.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class FansRecordXListFooter extends XListViewFooter {

	public String recordType;
	public RelativeLayout footerLayout;
	public View dividerView;

	public FansRecordXListFooter(Context context, String recordType) {
		super(context);
		this.recordType = recordType;
	}

	@Override
	public void initView(Context context) {
		this.mContext = context;
		footerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(footerLayout);
		mContentView = footerLayout.findViewById(R.id.xlistview_footer_content);
		mProgressBar = footerLayout.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
		// Looked up on this view after addView, so the divider is found inside the inflated
		// footer.
		dividerView = findViewById(R.id.xlistview_footer_divider);
	}

	@Override
	public void setState(int state) {
		// Divider, content visibility and hint colour are reset first, so each state starts from
		// the same baseline whatever the previous one set.
		dividerView.setVisibility(View.GONE);
		mContentView.setVisibility(View.VISIBLE);
		mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
		if (state == STATE_NO_MORE) {
			mProgressBar.setVisibility(View.GONE);
			// A record type other than "acquire" or "consume" keeps whatever hint text was shown
			// before.
			if ("acquire".equals(recordType)) {
				mHintView.setText("仅记录最近30天获得明细");
			} else if ("consume".equals(recordType)) {
				mHintView.setText("仅记录最近6个月扣减明细");
			}
			mHintView.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		} else if (state == STATE_ERROR) {
			mProgressBar.setVisibility(View.GONE);
			mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
			mHintView.setText(R.string.xlistview_footer_hint_errordata);
			mHintView.setVisibility(View.VISIBLE);
		} else if (state == STATE_EMPTY) {
			// The empty state hides content, progress and hint together; the divider stays hidden
			// from the reset.
			mContentView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mHintView.setVisibility(View.GONE);
		} else {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.xlistview_header_hint_loading);
			mProgressBar.setVisibility(View.VISIBLE);
		}
		// The state is stored only after the views are updated.
		this.mState = state;
	}

}
