package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * WebView事件的回调接口
 */
public interface WebViewEventListener {

	/**
	 * Every callback here receives the WebView as a plain View; implementations that need WebView
	 * members must cast.
	 */
	void onViewDrawn(View webView);

	/**
	 * 返回值表示是否消费触摸事件
	 */
	boolean dispatchTouchEvent(MotionEvent event, View webView);
	boolean interceptTouchEvent(MotionEvent event, View webView);
	boolean onTouchUp(MotionEvent event, View webView);
	/***
	 * 滚动位置发生变化时的回调
	 * @param l  移动到的x坐标
	 * @param t  移动到的y坐标
	 * @param oldl   原始x坐标
	 * @param oldt  原始y坐标
	 * @param webView：view
	 */
	void onScrollChanged(int l, int t, int oldl, int oldt, View webView);

	/**
	 * @param scrollX - the x position of the view
	 * @param scrollY - the y position of the view
	 * @param clampedX - whether x was clamped
	 * @param clampedY - whether y was clamped
	 */
	void onScrollRangeChanged(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View webView);

	/** 设置该WebViewEventListener反馈事件回去的client */
	void setWebViewCallbackClient(WebViewCallbackClient client);

	/***
	 * @param scrollRangeX x方向最大能够滚动的范围
	 * @param scrollRangeY y方向最大能够滚动的范围
	 * @param maxOverScrollX x方向最大能够反弹的范围
	 * @param maxOverScrollY y方向最大能够反弹的范围
	 * @param isTouchEvent 是否处于触摸滑动状态
	 */
	boolean onOverScrolled(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
	 int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View webView);

}
