/*
 * A pager tab title made of a label and a red count badge, inflated from a layout. The badge shows
 * a positive count and hides otherwise. The label colour switches between two colour resources as
 * the tab is selected or deselected.
 */
package com.qq.reader.module.qmessage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MessagePagerTitleView extends CommonPagerTitleView {

	public TextView redTipView;
	public TextView titleTextView;

	public MessagePagerTitleView(Context context) {
		super(context);
		// Inflated without attaching so that setContentView can add it with match-parent bounds
		// that fill the tab.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.message_tab_item, this, false);
		setContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		redTipView = (TextView) findViewById(R.id.red_tip);
		titleTextView = (TextView) findViewById(R.id.tab_text);
	}

	public void setText(String text){
		titleTextView.setText(text);
	}

	public void setRedTip(int redCnt){
		// Zero or negative counts use GONE, so the badge also stops taking layout space.
		if(redCnt>0){
			redTipView.setText(String.valueOf(redCnt));
			redTipView.setVisibility(View.VISIBLE);
		}else {
			redTipView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
		titleTextView.setTextColor(getResources().getColor(R.color.text_color_c102));
	}

	public CharSequence getText(){
		return titleTextView.getText();
	}

	@Override
	public void onSelected(int index, int totalCount) {
		super.onSelected(index, totalCount);
		titleTextView.setTextColor(getResources().getColor(R.color.text_color_c301));
	}
}
