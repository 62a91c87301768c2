package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * One part of the pay page (title, price button, voucher line …): drawn at a place of the page's
 * canvas, it tells where it went; a click on one of its areas goes to its AreaClickListener, and a
 * change of what it shows asks its RefreshListener to draw the page again.
 */
public abstract class ViewComponent {

    /** A click on area (its kind) of component at x, y inside bounds. */
    public interface AreaClickListener {
        void onAreaClick(int area, ViewComponent component, float x, float y, RectF bounds);
    }

    /** The component changed: the page is to be drawn again. */
    public interface RefreshListener {
        void onRefresh();
    }

    public RefreshListener refreshListener;

    /** Whether the component has something to show. */
    public abstract boolean isVisible();

    /** Draws at x, y; where it went. */
    public abstract RectF draw(Canvas canvas, float x, float y);

    /** Forgets what it showed. */
    public abstract void reset();

    public void setOnClickListener(AreaClickListener listener) {
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void requestRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** True when the touch was on the component and taken. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
