/*
 * A bottom strip that shows a sequence value on the left and two labels on the right, taken from a
 * TextItem2. It supports style 3 alone: that style strikes through the primary label and colors
 * the two labels differently. applyStyle remembers the applied code, so calling it again with the
 * same code does nothing.
 */
package com.qq.reader.module.bookstore.qnative.card.bookcomponent;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookBottomComponent;
import unnamed.IntHolder;
import unnamed.TextItem2;
import unnamed.ViewFinder;

public class SingleBookBottomTwoRightText extends RelativeLayout implements
		BookBottomComponent {


	public SingleBookBottomTwoRightText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.qr_single_book_bottom_two_right_text, this, true);
		// Style 3 is the only code applyStyle accepts here.
		styleCodes.add(3);
	}

	@Override
	public void setData(IntHolder data) {
		// Data of any other type is ignored.
		if (data instanceof TextItem2) {
			TextItem2 textItem = (TextItem2) data;
			TextView tv1 = (TextView) ViewFinder.find(this, R.id.tv_right1);
			TextView tv2 = (TextView) ViewFinder.find(this, R.id.tv_right2);
			TextView tvLeft = (TextView) ViewFinder.find(this, R.id.tv_left);
			tv1.setText(textItem.getPrimaryLabel());
			tv2.setText(textItem.getSecondaryLabel());
			tvLeft.setText(textItem.getSequence());
		}
	}

	public List<Integer> styleCodes = new ArrayList<Integer>();
	public int currentStyle = -1;

	@Override
	public boolean applyStyle(int style) {
		// A repeated code returns true immediately; a code outside styleCodes returns false and
		// keeps currentStyle.
		if (this.currentStyle == style)
			return true;
		else if (styleCodes.contains(style)) {
			setDifStyle(style);
			this.currentStyle = style;
			return true;
		}
		return false;
	}

	private void setDifStyle(int style) {
		if(style == 3){
			TextView tv1 = (TextView) ViewFinder.find(this, R.id.tv_right1);
			// ORing the flag keeps the paint's existing flags and adds strike-through, so the
			// primary label shows as crossed out.
			tv1.getPaint().setFlags(tv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			TextView tv2 = (TextView) ViewFinder.find(this, R.id.tv_right2);
			tv1.setTextColor(getResources().getColor(
					R.color.text_color_c103));
			tv2.setTextColor(getResources().getColor(
					R.color.text_color_c401));
		}
	}
}
