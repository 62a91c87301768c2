/*
 * A danmaku item of type 5 drawn horizontally centred on the canvas at a fixed top. It stays
 * placed only while the timer is strictly between its own time and scalableValue.scaledValue
 * milliseconds later. The centred x is cached against the last view and content widths, and one
 * four-float bounds array is reused across calls.
 */
package unnamed;

public class PagedItemLayout extends Danmaku {
    public float left = 0;
    public float top = -1;
    public float lastContentWidth;
    public int lastViewWidth;
    public float[] bounds = null;
    public float centerOffset;

    public PagedItemLayout(ScalableValue r) {
        this.scalableValue = r;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public float getLeft() {
        return left;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getRight() {
        return left + paintWidth;
    }

    @Override
    public float getBottom() {
        return top + paintHeight;
    }

    /**
     * The bounds use a freshly centred x rather than the left field, and return null while the
     * item is not shown.
     */
    @Override
    public float[] getBoundsFor(DanmakuCanvas dCanvas, long startTime) {
        if (!isShown()) return null;
        float left = getCenteredX(dCanvas);
        if (bounds == null) bounds = new float[4];
        bounds[0] = left;
        bounds[1] = top;
        bounds[2] = left + paintWidth;
        bounds[3] = top + paintHeight;
        return bounds;
    }

    @Override
    public void update(DanmakuCanvas dCanvas, float xOffset, float yOffset) {
        if (timer == null) return;
        long vDelta = timer.currentMillis - getTime();
        if (vDelta <= 0 || vDelta >= scalableValue.scaledValue) {
            setLaidOut(false);
            top = -1;
            left = dCanvas.getWidth();
            return;
        }
        if (!isLaidOut()) {
            left = getCenteredX(dCanvas);
            top = yOffset;
            setLaidOut(true);
        }

    }

    /**
     * Recomputes only when the view width or paintWidth changed. For example, a 1080 view and 200
     * content give (1080 - 200) / 2 = 440.
     */
    public float getCenteredX(DanmakuCanvas dc) {
        if (lastViewWidth == dc.getWidth() && lastContentWidth == paintWidth)
            return centerOffset;
        float offset = (dc.getWidth() - paintWidth) / 2f;
        lastViewWidth = dc.getWidth();
        lastContentWidth = paintWidth;
        centerOffset = offset;
        return offset;
    }
}
