/*
 * Truncates text with a trailing ellipsis to fit the width of maxLines lines, by passing width
 * times maxLines to TextUtils.ellipsize inside setText. maxLines comes from android:maxLines,
 * defaulting to 1, or from setMaxLines. onSizeChanged re-applies the current text when the width
 * changes, because the cut depends on the width.
 */
package com.qq.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按 maxLines 行的宽度手动截断文本并在末尾加省略号
 */
public class EllipsizedTextView extends AppCompatTextView {

	public int maxLines;
	
	public EllipsizedTextView(Context context) {
		this(context, null, 0);
	}
	
	public EllipsizedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public EllipsizedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		int[] attributes = new int[] {android.R.attr.maxLines};
		TypedArray ta = context.obtainStyledAttributes(attrs, attributes, defStyle, 0);
		// One line when the attribute is absent.
		maxLines = ta.getInteger(0, 1);
		ta.recycle();
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a new non-zero width triggers re-truncation.
		if ((w > 0) && (oldw != w))
			setText(getText());
	}
	
	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Truncation needs a known width and at most 100 lines; otherwise the text passes through.
		// With width 200 and maxLines 2, the text is cut to fit 400 pixels on a single line.
		if ((getWidth() != 0) && (maxLines <= 100))
			super.setText(TextUtils.ellipsize(text, getPaint(), getWidth() * maxLines, TextUtils.TruncateAt.END, false, null), type);
		else
			super.setText(text, type);
	}
	
}
