package com.qq.reader.readengine.turnpage.animation;

import android.os.SystemClock;
import android.view.View;

/**
 * The page turn animation: the new page slides in over the width of the page view, from the right
 * when turning forwards and from the left when turning back. The page view asks getOffsetX() each
 * time it draws and keeps drawing until the slide has ended.
 */
public class AnimationProvider {

    public enum Mode {
        NoScrolling, ManualScrolling, AnimatedScrolling, ForceScrolling
    }

    public static final int DEFAULT_DURATION = 300;

    public final View view;
    public boolean enabled;
    public int duration = DEFAULT_DURATION;
    public Mode mode = Mode.NoScrolling;
    public int startX;
    public int startY;
    public int fromX;
    public int distanceX;
    public long startTime;

    public AnimationProvider(View view) {
        this.view = view;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDuration(int duration) {
        this.duration = duration > 0 ? duration : DEFAULT_DURATION;
    }

    /** Where the finger (or the seek) started the turn. */
    public void setStartPoint(int x, int y) {
        this.startX = x;
        this.startY = y;
    }

    /** Slides from x by dx over duration ms (dy, the height, only bounds the slid area). */
    public void startAnimation(int x, int y, int dx, int dy, Mode mode, int duration) {
        this.fromX = x;
        this.distanceX = dx;
        this.mode = mode;
        this.duration = duration > 0 ? duration : DEFAULT_DURATION;
        this.startTime = SystemClock.uptimeMillis();
        view.invalidate();
    }

    /** The slide of a page turn (when the view mode animates turns). */
    public void startTurn(boolean next) {
        if (!enabled) {
            return;
        }
        int width = view.getWidth();
        startAnimation(next ? width : -width, 0, next ? -width : width, view.getHeight(), Mode.AnimatedScrolling,
                duration);
    }

    public boolean isAnimationRunning() {
        if (mode == Mode.NoScrolling) {
            return false;
        }
        if (SystemClock.uptimeMillis() - startTime >= duration) {
            mode = Mode.NoScrolling;
            return false;
        }
        return true;
    }

    /** How far the new page is from its place now (0 when no slide runs). */
    public int getOffsetX() {
        if (!isAnimationRunning()) {
            return 0;
        }
        float t = (SystemClock.uptimeMillis() - startTime) / (float) duration;
        return Math.round(fromX + distanceX * Math.min(1f, t));
    }

    public void abort() {
        mode = Mode.NoScrolling;
    }
}
