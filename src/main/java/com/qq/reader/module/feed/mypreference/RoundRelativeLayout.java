/*
 * RelativeLayout that keeps the parent's measuring but replaces its placement. Each visible child
 * is centred on the container's midpoint, shifted right by its leftMargin and up by its topMargin,
 * so margins act as x/y offsets from the centre rather than distances from the edges.
 */
package com.qq.reader.module.feed.mypreference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
  public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public RoundRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RoundRelativeLayout(Context context) {
    super(context);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    int childCount = getChildCount();
    int containerWidth = r - l;
    int containerHeight = b - t;
    int cx = containerWidth / 2;
    int cy = containerHeight / 2;
    // 以容器中心为原点，leftMargin/topMargin 为子 View 中心相对原点的偏移（topMargin 向上为正）
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      // GONE children are not placed at all.
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
      int measuredWidth2 = child.getMeasuredWidth();
      int measuredHeight2 = child.getMeasuredHeight();
      // Example: a 600 x 600 container gives cx = cy = 300. A 100 px child with leftMargin 50 and
      // topMargin 20 is centred at (350, 280) and laid out at left 300, top 230, right 400, bottom
      // 330.
      int centerX = cx + params.leftMargin;
      int centerY = cy - params.topMargin;
      int left = centerX - measuredWidth2 / 2;
      // Halving uses integer division, so for a 101 px width left is centerX - 50 and the extra
      // pixel falls on the right.
      int top = centerY - measuredHeight2 / 2;
      int right = left + measuredWidth2;
      int bottom = top + measuredHeight2;
      child.layout(left, top, right, bottom);
    }
  }
}
