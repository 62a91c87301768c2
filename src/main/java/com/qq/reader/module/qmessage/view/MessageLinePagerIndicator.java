/*
 * Draws one rounded bar under the pager titles and slides it as pages scroll. onPageListChanged
 * stores the title bounds. onPageScrolled centres a bar of lineWidth under the current and next
 * titles and reshapes the shared indicatorRect between them. It also blends the paint colour from
 * colors and calls invalidate, so onDraw paints that rect. Scroll events do nothing until a
 * non-empty title list has been supplied.
 */
package com.qq.reader.module.qmessage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import unnamed.ColorEvaluator;
import unnamed.DensityUtils;
import unnamed.PageChangeCallback;
import unnamed.TitlePosition;
import unnamed.PositionDataHelper;

/**
 * Message TabPager 的线形指示器，居中显示在标题下方
 *
 */
public class MessageLinePagerIndicator extends View implements PageChangeCallback {
	
	//锚点
	public List<TitlePosition> positionDataList;
	public Paint paint;

	//圆角
	public float roundRadius;
	//线高与线宽
	public float lineHeight;
	public float lineWidth;
	public float yOffset;
	public float xOffset;

	//状态变换颜色
	public List<Integer> colors;
	/**
	 * Set only by onPageScrolled; until the first scroll it is all zeros, so onDraw paints nothing
	 * visible.
	 */
	public RectF indicatorRect = new RectF();

	public List<Integer> getColors() {
		return colors;
	}

	public float getLineHeight() {
		return lineHeight;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public Paint getPaint() {
		return paint;
	}

	public float getRoundRadius() {
		return roundRadius;
	}

	public float getXOffset() {
		return xOffset;
	}

	public float getYOffset() {
		return yOffset;
	}

	public MessageLinePagerIndicator(Context context){
		super(context);
		init(context);
	}

	public final void init(Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		lineHeight = DensityUtils.dpToPx(context, 3.0);
		lineWidth = DensityUtils.dpToPx(context, 10.0);
	}
	
	@Override
	public void onPageListChanged(List<TitlePosition> dataList) {
		positionDataList = dataList;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (positionDataList == null || positionDataList.isEmpty()) {
			return;
		}

		if (colors != null && colors.size() > 0) {
			// Indices wrap with modulo: with two colors, page 2 uses colors[0] and its next page
			// colors[1]. Math.abs keeps a negative position from giving a negative index.
			int currentColor = colors.get(Math.abs(position) % colors.size());
			int nextColor = colors.get(Math.abs(position + 1) % colors.size());
			int color = ColorEvaluator.evaluate(positionOffset, currentColor, nextColor);
			paint.setColor(color);
		}

		TitlePosition current = PositionDataHelper.get(positionDataList, position);
		TitlePosition next = PositionDataHelper.get(positionDataList, position + 1);
		
		// Centres the bar under a title: a title spanning 80 to 130 with lineWidth 10 gives a left
		// edge of 100.
		float nextLineLeft = next.left + (next.right - next.left - lineWidth) / 2.0f; 
		float currentLineLeft = current.left + (current.right - current.left - lineWidth) / 2.0f;
		
		// In the first half of the swipe the left edge stays put and the right edge stretches; in
		// the second half the left edge catches up. With current left 100, next left 200 and width
		// 10, offset 0.25 gives 100..160, 0.5 gives 100..210 and 0.75 gives 150..210.
		if (positionOffset <= 0.5f) {
			indicatorRect.left = currentLineLeft;
			indicatorRect.right = currentLineLeft +  2.0f  * positionOffset * (nextLineLeft - currentLineLeft) + lineWidth;
		} else {
			indicatorRect.left = currentLineLeft +  (nextLineLeft - currentLineLeft) * ((positionOffset - 0.5f) * 2.0f);
			indicatorRect.right = nextLineLeft + lineWidth;
		}

		// Places the bar's bottom yOffset above the view's bottom, using the height at scroll
		// time.
		indicatorRect.top = getHeight() - lineHeight - yOffset;
		indicatorRect.bottom = getHeight() - yOffset;
		invalidate();
	}
	
	@Override
	public void onPageSelected(int position) {
	
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}

	/**
	 * 线形条的宽度
	 */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * 线形条的高度
	 */
	public void setLineHeight(float lineHeight) {
		this.lineHeight = lineHeight;
	}

	/**
	 * 线形条的圆角大小
	 */
	public void setRoundRadius(float roundRadius) {
		this.roundRadius = roundRadius;
	}

	/**
	 * 水平方向偏移
	 *
	 */
	public void setXOffset(float xOffset) {
		this.xOffset = xOffset;
	}

	/**
	 * 指示器 y 方向的偏移值，即离开下边的距离
	 */
	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
	}

	/**
	 * 指示器的颜色数组， 当前页，下一页 对应的颜色 并随着ViewPager的滑动，变化
	 */
	public void setColors(Integer... colors) {
		// Stores a fixed-size list backed by the passed array, so later writes to that array show
		// up here.
		this.colors = Arrays.asList(colors);
	}

}
