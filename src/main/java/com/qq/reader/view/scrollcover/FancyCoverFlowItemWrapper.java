/*
 * Wraps one child view, can shrink it, and carries a saturation color filter. When scaleWidth is
 * on, measureScaledChild() derives widthScale from the reflection factor and bottom offset and
 * measures the child within the scaled size. onMeasure() then shrinks this wrapper's own width by
 * the same factor. onLayout() centers the child horizontally.
 */
package com.qq.reader.view.scrollcover;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FancyCoverFlowItemWrapper extends ViewGroup {

	public Paint paint;
	public ColorMatrix colorMatrix;

	/**
	 * Ratio of the child's size to this wrapper's measured size; it is 1.0 unless scaleWidth is
	 * on.
	 */
	public float widthScale;
	public int slotIndex;

	public boolean scaleWidth = false;
	public int bottomOffset;
	public float reflectionFactor;
	public float saturation;

	public FancyCoverFlowItemWrapper(Context context) {
		super(context);
		init();
	}

	@SuppressWarnings("unused")
	public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressWarnings("unused")
	public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(11)
	public final void measureScaledChild() {
		View child = getChildAt(0);

		if (child != null) {
			int measuredHeight = getMeasuredHeight();

			// Example: measured height 400, reflectionFactor 0.25 and bottomOffset 20 give (400 ×
			// 0.75 − 20) / 400 = 0.7.
			if (scaleWidth)
				widthScale = (measuredHeight * (1.0f - reflectionFactor)
						- bottomOffset)
						/ measuredHeight;
			else
				widthScale = 1.0f;

			int measuredWidth = (int) (getMeasuredWidth() * widthScale);

			// Both specs are AT_MOST, so the child may be smaller than the scaled box. With the
			// example above and a width of 300, the limits are 210 × 280.
			int heightSpec = MeasureSpec.makeMeasureSpec(
					(int) (measuredHeight * widthScale),
					MeasureSpec.AT_MOST);
			int widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth,
					MeasureSpec.AT_MOST);

			// The child is measured directly, outside the parent's normal measure pass.
			child.measure(widthSpec, heightSpec);
		}
	}

	public void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	public int getSlotIndex() {
		return slotIndex;
	}

	public void setScaleWidth(boolean scaleWidth) {
		if (scaleWidth != this.scaleWidth) {
			this.scaleWidth = scaleWidth;
			
			// Scaling switches the wrapper to a software layer; turning it off returns to a
			// hardware layer.
			setLayerType(scaleWidth ? View.LAYER_TYPE_SOFTWARE
					: View.LAYER_TYPE_HARDWARE, null);
			// Each setter re-measures the child only when its value actually changes.
			measureScaledChild();
		}
	}

	public void setBottomOffset(int bottomOffset) {
		if (bottomOffset != this.bottomOffset) {
			this.bottomOffset = bottomOffset;
			measureScaledChild();
		}
	}

	public void setReflectionFactor(float reflectionFactor) {
		if (reflectionFactor != this.reflectionFactor) {
			this.reflectionFactor = reflectionFactor;
			measureScaledChild();
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed) {
			// center child horizontally
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();

			View child = getChildAt(0);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			int childLeft = (width - childWidth) / 2;

			// The right edge is width − childLeft, so odd leftover space is split evenly and the
			// child stays centered.
			child.layout(childLeft, 0, width - childLeft,
					childHeight);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// measureScaledChild() reads the width set by super.onMeasure(), so it must run before the
		// width is shrunk below.
		measureScaledChild();

		if (scaleWidth)
			setMeasuredDimension((int) (getMeasuredWidth() * widthScale),
					getMeasuredHeight());
	}

	public final void init() {
		paint = new Paint();
		colorMatrix = new ColorMatrix();
		// The saturation field starts at 0, so this call always passes the change check and builds
		// the first color filter.
		setSaturation(1.0f);
	}

	public void setSaturation(float saturation) {
		if (saturation != this.saturation) {
			this.saturation = saturation;
			colorMatrix.setSaturation(saturation);
			// A new filter object is built for each change in saturation and stored in paint.
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
	}
}
