/*
 * Base for a text element with tappable sub-areas. draw rebuilds the area list through
 * collectAreas and updates the bounds, and findAreaAt picks the first area containing a point.
 * onTouchEvent runs a down/move/up state machine that fires onAreaClicked and the listener for a
 * short, still tap. allowHit, movedOut, pressedArea and the position and travel fields carry state
 * between the events of one gesture, so events must arrive in order starting from a DOWN.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 可点击区域基类
 */
public abstract class ClickableRegionView extends BaseTextElement {

    /**
     * This holds the last touch position, updated on every MOVE and not only on DOWN.
     */
    public float downX;

    public float downY;

    /**
     * The summed absolute movement per axis since DOWN; a tap needs both totals under 20.
     */
    public float totalDx;

    public float totalDy;

    public long downTime;

    public boolean movedOut = false; // 移动出组件

    public ViewComponent.AreaClickListener listener;

    /**
     * Cleared on DOWN so later events of the gesture skip the hit test and reach the switch even
     * outside all areas; set again on UP or CANCEL.
     */
    public boolean allowHit = true; // 允许接收点击事件

    public RectF bounds = new RectF(); // 边界矩形


    /**
     * Rebuilt on every draw; order matters because findAreaAt returns the first match.
     */
    public List<Area> areas = new ArrayList<>();

    public Area pressedArea; // 记录选中的区域 手抬起的时候 要用

    public abstract void collectAreas(List<Area> areas);


    /**
     * 重新收集区域并计算边界
     */
    public RectF draw(Canvas canvas, float maxW, float maxH) {
        // Clearing first stops areas from earlier draws from piling up.
        areas.clear();
        collectAreas(areas);
        RectF r = computeBounds(canvas, maxW, maxH);
        // A null result keeps the previous bounds rather than clearing them.
        if (r != null) {
            bounds.set(r);
        }
        return bounds;
    }

    public abstract RectF computeBounds(Canvas canvas, float maxW, float maxH);

    /**
     * On a miss, pressedArea keeps its old value.
     */
    public final boolean findAreaAt(float x, float y) {
        for (Area area : areas) {
            if (area != null && area.bounds != null && area.bounds.contains(x, y)) {
                pressedArea = area;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchable()) {
            return false;
        }
        // The point must hit an area only while no gesture is in progress, so a DOWN outside every
        // area is refused and no gesture starts.
        if (allowHit && !findAreaAt(event.getX(), event.getY())) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                allowHit = false;
                movedOut = false;
                downX = event.getX();
                downY = event.getY();
                totalDx = 0;
                totalDy = 0;
                downTime = System.currentTimeMillis();
                onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are summed step by step from the previous point, so going 15 px out
                // and 15 px back counts 30 and is no longer a tap.
                totalDx += Math.abs(event.getX() - downX);
                totalDy += Math.abs(event.getY() - downY);
                downX = event.getX();
                downY = event.getY();
                if (!movedOut) {
                    // 只有 前面点中的区域 的边界盒 包含了x，y点 才继续保持区域点中状态，否则认为移出区域
                    if (pressedArea != null && !pressedArea.bounds.contains(event.getX(), event.getY())) {
                        movedOut = true;
                        onAreaExited();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A click needs UP (not CANCEL) within 200 ms of DOWN and under 20 px of total
                // travel on each axis. For example, 150 ms with 12 px and 5 px is a click, while
                // 250 ms is not.
                if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < 200 && totalDx < 20 && totalDy < 20) {
                    onAreaClicked(pressedArea);
                    if (listener != null) {
                        // onAreaClicked runs even with a null pressedArea, but the listener runs
                        // only with one.
                        if (pressedArea != null) {
                            listener.onAreaClick(pressedArea.id, this, event.getX(), event.getY(), pressedArea.bounds);
                        }
                    }
                }
                // onAreaExited runs at most once per gesture: here only if MOVE did not already
                // call it.
                if (!movedOut) {
                    onAreaExited();
                }
                allowHit = true;
                break;
        }
        return true;
    }

    public void onTouchDown() {
    }

    public void onAreaExited() {
    }

    public void onAreaClicked(Area area) {

    }

    @Override
    public void setOnClickListener(ViewComponent.AreaClickListener listener) {
        // A null listener is ignored, so an earlier listener cannot be removed this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public class Area {
        public int id;

        public RectF bounds; // 区域的大小需要在布局之后才能确定。

        /**
         * A null rect is replaced with an empty RectF, so bounds is never null after construction.
         */
        public Area(RectF rect, int id) {
            this.id = id;
            this.bounds = rect;
            if (bounds == null) {
                bounds = new RectF();
            }
        }

        public void setBounds(float left, float top, float right, float bottom) {
            this.bounds.set(left, top, right, bottom);
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
