/*
 * Under an exact width in horizontal orientation, measures each visible child. If the children's
 * total width with margins overflows, lowers the max width of the one ellipsizing TextView by the
 * overflow, then runs the normal LinearLayout measure. No shrinking happens when a second
 * ellipsizing TextView or a weighted child is found, when no child ellipsizes, or when the total
 * is 0.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 将内部的控件宽度缩短，用于省略容器里含有多个 TextView的情形  
 */
public class EllipsizeLayout extends LinearLayout {

	public EllipsizeLayout(Context context) {
		this(context, null);
	}

	public EllipsizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getOrientation() == HORIZONTAL) {
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
				// true once the children cannot be shortened (several ellipsizing views or a weighted child)
				boolean ellipsize = false;
				TextView ellipsizeView = null;
				int ellipsizeWidth = 0;
				int count = getChildCount();
				for (int i = 0; i < count && !ellipsize; i++) {
					View child = getChildAt(i);
					if ((child == null) || (child.getVisibility() == View.GONE))
						continue;
					if (child instanceof TextView) {
						TextView textView = (TextView) child;
						if (textView.getEllipsize() != null) {
							if (ellipsizeView == null) {
								// Clears any limit from an earlier pass so this view measures at
								// its natural width first.
								textView.setMaxWidth(Integer.MAX_VALUE);
								ellipsizeView = textView;
							} else {
								ellipsize = true;
							}
						}
					}

					LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
					// A weighted child also stops the loop and blocks shrinking.
					ellipsize |= layoutParams.weight > 0;
					// Each child is measured against the full width with no space counted as used,
					// so the total reflects natural widths.
					measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
					ellipsizeWidth += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
				}

				ellipsize |= ((ellipsizeView == null) || (ellipsizeWidth == 0));
				int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
				if (!ellipsize && (ellipsizeWidth > maxWidth)) {
					// With width 300, total 360 and an ellipsizing view of 200, the new max is
					// 140; an overflow larger than the view clamps to 0.
					int width = ellipsizeView.getMeasuredWidth() - (ellipsizeWidth - maxWidth);
					ellipsizeView.setMaxWidth(width >= 0 ? width : 0);
				}
			}
		}

		// Runs in every case, using any max width set above.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
