/*
 * Pager that decides, during its own touch dispatch, whether its parent may intercept the gesture.
 * On DOWN it blocks interception and records the raw touch point. On each MOVE it compares
 * horizontal and vertical travel since the previous event: it keeps the parent out when horizontal
 * travel is at least as large, and lets the parent intercept when vertical travel is larger. Every
 * event then continues to the normal pager dispatch.
 */
package com.qq.reader.module.feed.multitab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qq.reader.view.WrapContentHeightViewPager;

public class MultiTabViewPager extends WrapContentHeightViewPager {

  public MultiTabViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiTabViewPager(Context context) {
    super(context);
  }

  public int lastX = -1;
  public int lastY = -1;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Raw screen coordinates are used, so the deltas do not shift when the pager itself moves or
    // scrolls.
    int rawX = (int) ev.getRawX();
    int rawY = (int) ev.getRawY();
    int eventAction = ev.getAction();
    switch (eventAction) {
      case MotionEvent.ACTION_DOWN:
        // Blocking on DOWN stops the parent from taking the gesture before the first MOVE decides.
        getParent().requestDisallowInterceptTouchEvent(true);
        lastX = rawX;
        lastY = rawY;
        break;
      case MotionEvent.ACTION_MOVE:
        int deltaX = 0;
        int deltaY = 0;
        // lastX/lastY are set on DOWN and on each MOVE, so a gesture's first MOVE measures from
        // its own DOWN point.
        deltaX += Math.abs(rawX - lastX);
        deltaY += Math.abs(rawY - lastY);
        // 横向滑动为主时不让父容器拦截事件
        if (deltaX >= deltaY) {
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        lastX = rawX;
        lastY = rawY;
        break;
      case MotionEvent.ACTION_UP:
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }
}
