/*
 * A danmaku item that moves left to right. x grows linearly with time from just off the left edge,
 * while y is fixed the first time the item becomes visible.
 */
package unnamed;

/**
 * 滚动弹幕项
 *
 */
public class ScrollDanmakuItem extends BaseDanmakuItem {

    public ScrollDanmakuItem(ScalableValue scaledValue) {
        super(scaledValue);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public float computeX(DanmakuCanvas canvas, long elapsedTime) {
        long timeDelta = elapsedTime - getStartTime();
        if (timeDelta >= duration.scaledValue) {
            return canvas.getWidth(); // 刚好滚出屏幕右侧
        }
        // Example: stepX 0.5, paintWidth 100 and 400 elapsed give 0.5 × 400 − 100 = 100. At 0
        // elapsed the item sits fully off the left edge at −paintWidth.
        return stepX * timeDelta - paintWidth;
    }

    @Override
    public float getLeft() {
        return x;
    }

    @Override
    public float getRight() {
        return x + paintWidth;
    }

    @Override
    public float getTop() {
        return y;
    }

    @Override
    public float getBottom() {
        return y + paintHeight;
    }

    @Override
    public void update(DanmakuCanvas canvas, float startX, float startY) {
        final AnimationState2 animState = timer;
        if (animState == null) {
            setVisible(false);
            return;
        }

        long currentTime = animState.currentTime;
        long timeDelta = currentTime - getStartTime();
        // Both ends of the display window are excluded, so the item is hidden at its exact start
        // time.
        if (timeDelta <= 0 || timeDelta >= duration.scaledValue) {
            // 不在有效显示时间内
            setVisible(false);
            return;
        }

        x = computeX(canvas, currentTime); // X坐标动态计算
        if (!isShown()) {
            y = startY; // Y坐标第一次确定后不变
            setVisible(true);
        }
    }

    @Override
    public float[] computeRect(DanmakuCanvas canvas, long elapsedTime) {
        // 按给定时间用computeX计算X坐标，而不是使用x字段
        if (!isMeasured()) return null;
        float elapsedX = computeX(canvas, elapsedTime);
        // The same array is reused on every call, so a returned rect changes on the next call.
        if (rect == null) {
            rect = new float[4];
        }
        rect[0] = elapsedX;
        rect[1] = y;
        rect[2] = elapsedX + paintWidth;
        rect[3] = y + paintHeight;
        return rect;
    }

}
