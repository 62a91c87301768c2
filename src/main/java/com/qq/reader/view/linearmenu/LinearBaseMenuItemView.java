/*
 * A menu row with a name label, a "new" badge and a right-side container, all looked up from the
 * inflated layout by init and then driven by the setters.
 */
package com.qq.reader.view.linearmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class LinearBaseMenuItemView extends RelativeLayout {

	public TextView nameView;
	public ImageView newBadge;
	public LinearLayout rightLayout;

	public LinearBaseMenuItemView(Context context, AttributeSet attribute) {
		super(context, attribute);
	}
	
	public LinearLayout getRightLayout(){
		return rightLayout;
	}

	/**
	 * Must run after the children are inflated and before setNewShow or setText, since both
	 * dereference the fields filled here.
	 */
	public void init() {
		nameView = (TextView) findViewById(R.id.linear_menu_name);
		newBadge = (ImageView) findViewById(R.id.linear_menu_new);
		rightLayout = (LinearLayout) findViewById(R.id.linear_menu_right);
	}

	/**
	 * 显示new新功能
	 * @param isistrue
	 */
	public void setNewShow(boolean isistrue) {
		// GONE rather than INVISIBLE, so a hidden badge gives its space back to the row.
		newBadge.setVisibility(isistrue ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置Text
	 *
	 * @param text
	 */
	public void setText(String text) {
		nameView.setText(text);
		// text must not be null, because contains is called on it right after the label is set.
		if (text.contains(getResources().getString(R.string.text_menu_cloud))) {
			getResources().getDrawable(
					R.drawable.profile_cloudshelf_icon);
			nameView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		} else {
			nameView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		}
	}
}
