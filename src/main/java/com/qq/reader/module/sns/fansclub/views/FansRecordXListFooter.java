package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * Footer whose end-of-list hint depends on recordType.
 */
public class FansRecordXListFooter extends XListViewFooter {

	/**
	 * Compared with "acquire" and "consume". Any other value leaves the hint text from the
	 * previous state.
	 */
	public String recordType;

	public FansRecordXListFooter(Context context, String recordType) {
		super(context);
		this.recordType = recordType;
	}

	@Override
	public void initView(Context context) {
		this.context = context;
		// Inflated without a parent, so the root's layout_ attributes are dropped, and addView
		// applies default params.
		footerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(footerLayout);
		contentView = (View) footerLayout.findViewById(R.id.xlistview_footer_content);
		progressBar = footerLayout.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
		dividerView = findViewById(R.id.xlistview_footer_divider);
	}

	@Override
	public void setState(int state) {
		// Each call first resets the divider, content and hint color, so nothing from the previous
		// state leaks through.
		dividerView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		hintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
		if (state == 3) {
			progressBar.setVisibility(View.GONE);
			if ("acquire".equals(recordType)) {
				hintView.setText("仅记录最近30天获得明细");
			} else if ("consume".equals(recordType)) {
				hintView.setText("仅记录最近6个月扣减明细");
			}
			hintView.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		} else if (state == 4) {
			progressBar.setVisibility(View.GONE);
			hintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
			hintView.setText(R.string.xlistview_footer_hint_errordata);
			hintView.setVisibility(View.VISIBLE);
		} else if (state == 5) {
			contentView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_header_hint_loading);
			progressBar.setVisibility(View.VISIBLE);
		}
		this.state = state;
		progressBar.setVisibility(View.GONE);
	}

}
