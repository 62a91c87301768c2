/*
 * Draws one line of chapter title text at a fixed offset inside the view. The constructor sets the
 * offsets and builds the paint. The text's top sits 12dp down, 20dp in. Static extra padding,
 * shared by every instance, shifts the text in onDraw. Drawing is skipped while show is false.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.qq.reader.R;

public class PageHeader extends View {
	public int textX;
	public int textY;
	public String chapterName = "";
	public Context context;
	public Paint paint;
	public int measuredWidth;
	public int measuredHeight;
	// 用来控制标题栏是否显示
	public boolean show = true;
	// 文字的 ascent
	public float textAscent = 0;
	/**
	 * Static, so a value passed to setExtraPaddingLeft or setExtraPaddingTop moves the title in
	 * every PageHeader at once.
	 */
	public static int extraPaddingLeft;
	public static int extraPaddingTop;

	public PageHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		textY = context.getResources().getDimensionPixelOffset(
				R.dimen.common_dp_12);
		
		// Fields start at zero, so this check always passes here and textX becomes 20dp.
		if(textX==0)
			textX = getResources().getDimensionPixelOffset(R.dimen.common_dp_20);
		
		// Must run before the subtraction below, because textAscent is only filled in by
		// initPaint; an ascent of -30 turns a textY of 36 into 66.
		this.initPaint();
		// 减去文字的上下数据差距
		textY -= textAscent;
	}

	public static void setExtraPaddingLeft(int extraPaddingLeft) {
		PageHeader.extraPaddingLeft = extraPaddingLeft;
	}
	public static void setExtraPaddingTop(int extraPaddingTop) {
		PageHeader.extraPaddingTop = extraPaddingTop;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (show == false) {
			return;
		}
		super.onDraw(canvas);
		// The y argument is the text baseline, which is why textY was pushed down by the ascent.
		canvas.drawText(chapterName, textX + extraPaddingLeft , textY + extraPaddingTop, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the spec sizes whatever the mode, so the view's size ignores its text.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public final void initPaint() {
		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		int fontSizePadding = context.getResources().getDimensionPixelOffset(
				R.dimen.text_size_class_3);//章节标题栏的大小
		paint.setTextSize(fontSizePadding);
		// The ascent is negative and depends on the text size, so it is read only after
		// setTextSize.
		textAscent = paint.ascent();
	}
}
