/*
 * A bottom strip for a book item, with a left and a right text view inflated from its layout.
 * setData shows each side only when its text is non-empty. applyStyle accepts the style codes
 * registered in the constructor, recolors the right text through setDifStyle and remembers the
 * applied code so that repeated calls skip the work. Unsupported codes return false and leave the
 * current style as it is.
 */
package com.qq.reader.module.bookstore.qnative.card.bookcomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookAuthorData;
import unnamed.BookBottomComponent;
import unnamed.IntHolder;
import unnamed.ViewFinder;

public class SingleBookBottom extends RelativeLayout implements
		BookBottomComponent {

	public SingleBookBottom(Context context, AttributeSet attrs) {
		// A defStyle of 0 means no default style attribute is applied.
		this(context, attrs, 0);
	}

	public SingleBookBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
				R.layout.qr_layout_left_cover_book_bottom, this, true);
		// These four codes are the only ones applyStyle accepts.
		styleCodes.add(1);
		styleCodes.add(2);
		styleCodes.add(4);
		styleCodes.add(5);
	}

	@Override
	public void setData(IntHolder data) {
		// Data of any other type is ignored and the views keep their previous contents.
		if (data instanceof BookAuthorData) {
			BookAuthorData authorData = (BookAuthorData)data;
			TextView left = (TextView) ViewFinder.find(this, R.id.tv_left);
			TextView right = (TextView) ViewFinder.find(this, R.id.tv_right);
			if(TextUtils.isEmpty(authorData.leftText)){
				left.setVisibility(GONE);
			}else{
				left.setVisibility(VISIBLE);
				left.setText(authorData.leftText);
			}
			if(TextUtils.isEmpty(authorData.rightText)){
				right.setVisibility(GONE);
			}else{
				right.setVisibility(VISIBLE);
				right.setText(authorData.rightText);
			}
		}
	}

	public List<Integer> styleCodes = new ArrayList<Integer>();
	public int currentStyle = -1;

	@Override
	public boolean applyStyle(int style) {
		// Reapplying the current style returns true without touching the views.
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
		TextView right = (TextView) ViewFinder.find(this, R.id.tv_right);

		// For example, style 2 gives color c201, 5 gives c701 and 4 gives c401, while 1 falls to
		// the last branch and gives c103.
		if (style == 2) {
			right.setTextColor(getResources().getColor(
					R.color.text_color_c201));
		} else if (style == 5) {
			right.setTextColor(getResources().getColor(
					R.color.text_color_c701));
		} else if (style == 4) {
			right.setTextColor(getResources().getColor(
					R.color.text_color_c401));
		} else {
			right.setTextColor(getResources().getColor(
					R.color.text_color_c103));
		}
	}
}
