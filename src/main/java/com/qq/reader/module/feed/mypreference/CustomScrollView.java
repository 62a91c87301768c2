/*
 * ScrollView that forwards every scroll-position change to at most one optional listener, so a
 * caller can react to the current offset.
 */
package com.qq.reader.module.feed.mypreference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
  public static interface OnScrollListener {
    /**
     * ScrollView滚动时回调
     *
     * @param l 变化后的X轴的坐标
     * @param t 变化后的Y轴的坐标
     * @param oldl 变化前的X轴的坐标
     * @param oldt 变化前的Y轴的坐标
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);
  }

  /**
   * Holds a single listener; setting a new one replaces the previous one, and null stops the
   * callbacks.
   */
  public OnScrollListener scrollListener;

  public CustomScrollView(Context context) {
    super(context);
  }

  public CustomScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // Without a listener the view just scrolls normally.
    if (scrollListener != null) {
      scrollListener.onScrollChanged(l, t, oldl, oldt);
    }
  }

  public void setOnScrollListener(OnScrollListener listener) {
    this.scrollListener = listener;
  }
}
