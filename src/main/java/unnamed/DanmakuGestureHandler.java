/*
 * Turns touch gestures on a danmaku view into click callbacks. A GestureDetector feeds the inner
 * listener, which hit-tests the visible danmaku around the touch point and reports a long press, a
 * tap on danmaku, or a tap on empty space to the view's click listener. onDown records the view's
 * offsets, which the later hit test uses as the half-width and half-height of the touch box.
 * Nothing is handled while the view has no click listener.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 弹幕手势处理辅助类
 *
 */
public class DanmakuGestureHandler {

    public DanmakuView danmakuView;    // 关联的DanmakuView实例
    public RectF hitRect;  // 用于存储弹幕点击区域的矩形
    public float xOffset, yOffset;
    public final GestureDetector gestureDetector;

    /**
     * Each call builds a new handler; no instance is cached.
     */
    public static synchronized DanmakuGestureHandler create(DanmakuView danmakuView) {
        return new DanmakuGestureHandler(danmakuView);
    }

    public DanmakuGestureHandler(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        this.hitRect = new RectF();
        // The view must be an Android View, since its Context is taken through a cast.
        this.gestureDetector = new GestureDetector(((View) danmakuView).getContext(), gestureListener);
    }

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     * @return 是否消耗该事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 自定义的手势监听器
     */
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Returning false makes the detector report the down event as unconsumed. Under Android
        // touch dispatch, the view then usually gets no further events of that gesture, so no tap
        // or long press follows.
        @Override
        public boolean onDown(MotionEvent e) {
            if (danmakuView == null || danmakuView.getOnDanmakuClickListener() == null) return false;
            xOffset = danmakuView.getXOff();
            yOffset = danmakuView.getYOff();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            if (danmakuView.getOnDanmakuClickListener() == null) return;
            xOffset = danmakuView.getXOff();
            yOffset = danmakuView.getYOff();
            DanmakuList hitDanmakus = hitTestDanmakus(event.getX(), event.getY());
            if (hitDanmakus == null || hitDanmakus.isEmpty()) return;
            dispatchDanmakuClick(hitDanmakus, true);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            DanmakuList hitDanmakus = hitTestDanmakus(event.getX(), event.getY());
            boolean handled = false;
            if (hitDanmakus != null && !hitDanmakus.isEmpty()) {
                handled = dispatchDanmakuClick(hitDanmakus, false);
            }
            // 没有点击到弹幕，触发空白区域点击回调
            return !handled ? handleFallbackClick() : handled;
        }
    };

    /**
     * 进行碰撞检测，找到被点击的弹幕列表
     *
     * @param x 点击X坐标
     * @param y 点击Y坐标
     * @return 被点击的弹幕列表，可能为空列表
     */
    public final DanmakuList hitTestDanmakus(final float x, final float y) {
        // Example: a tap at (100, 50) with offsets 10 and 5 tests every visible danmaku against
        // the box (90, 45)–(110, 55).
        DanmakuList result = new EmptyDanmakuList();
        hitRect.setEmpty();
        // 获取当前可见的弹幕列表
        DanmakuList visibleDanmakus = danmakuView.getCurrentVisibleDanmakus();
        if (visibleDanmakus != null && !visibleDanmakus.isEmpty()) {
            // 使用访问者模式遍历弹幕列表，进行碰撞检测
            visibleDanmakus.forEachDanmaku(new DanmakuList.DanmakuVisitor<Danmaku>() {
                @Override
                public int accept(Danmaku danmaku) {
                    if (danmaku != null) {
                        // Reset from each danmaku first because RectF.intersect overwrites hitRect
                        // with the intersection.
                        hitRect.set(danmaku.getLeft(), danmaku.getTop(), danmaku.getRight(), danmaku.getBottom());
                        // 弹幕矩形是否与点击点周围的区域相交
                        if (hitRect.intersect(x - xOffset, y - yOffset, x + xOffset, y + yOffset)) {
                            // 添加匹配的弹幕到结果列表
                            result.addItem(danmaku);
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /**
     * 调用弹幕点击回调
     *
     * @param danmakus 被点击的弹幕列表
     * @param gestureLong 是否是长按
     * @return 是否消耗了事件
     */
    public final boolean dispatchDanmakuClick(DanmakuList danmakus, final boolean gestureLong) {
        // 获取点击监听器
        DanmakuView.DanmakuClickListener handler = danmakuView.getOnDanmakuClickListener();
        // The listener is fetched again at dispatch time, so the result is false if it was cleared
        // since onDown.
        if (null != handler) {
            if (gestureLong) {
                return handler.onDanmakuLongClick(danmakus);
            } else {
                return handler.onDanmakuClick(danmakus);
            }
        }
        return false;
    }

    /**
     * 调用空白区域点击回调
     *
     * @return 是否消耗了事件
     */
    public final boolean handleFallbackClick() {
        DanmakuView.DanmakuClickListener handler = danmakuView.getOnDanmakuClickListener();
        if (null != handler) {
            return handler.onViewClick(danmakuView);
        }
        return false;
    }
}
