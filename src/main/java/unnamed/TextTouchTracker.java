/*
 * Routes touches over text regions to the first added handler that accepts the touched region.
 * DOWN picks the region and handler. MOVE sends drags once the touch slop is passed. UP sends a
 * click only if no drag happened. lastX, lastY, moved, activeRegion and activeHandler carry the
 * state of one gesture across events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import format.epub.view.ZLTextElementAreaArrayList;

import java.util.ArrayList;
import java.util.List;

public class TextTouchTracker {
    public List<GestureHandler> handlers = new ArrayList<GestureHandler>();

    public GestureHandler activeHandler;
    public ListCursor activeRegion;
    public float lastX = 0f;
    public float lastY = 0f;
    public boolean moved = false;

    public void addHandler(GestureHandler h) {
        handlers.add(h);
    }

    public final ListCursor findRegion(ZLTextElementAreaArrayList regions, float x, float y) {
        return regions != null ? regions.searchClickedRegion(x, y) : null;
    }


    /**
     * Does nothing unless a DOWN has set both a region and a handler.
     */
    public final void notifyMove(float x, float y, int dx, int dy) {
        if (activeRegion != null && activeHandler != null)
            activeHandler.onMove(x, y, dx, dy);
    }


    public final void notifyClick(float x, float y) {
        if (activeRegion != null && activeHandler != null)
            activeHandler.onClick(x, y);
    }


    public boolean handleTouchEvent(ZLTextElementAreaArrayList regions, MotionEvent me) {
        // Returns early without resetting any fields, so state from an earlier gesture stays in
        // place.
        if (regions == null || !regions.isHaveActiveArea()) {
            return false;
        }
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = me.getX();
                lastY = me.getY();
                moved = false;
                activeHandler = null;
                activeRegion = findRegion(regions, me.getX(), me.getY());
                if (activeRegion != null) {
                    for (GestureHandler h : handlers) {
                        // Handlers are tried in the order they were added, and the first one that
                        // accepts wins. If none accepts, the region stays set with no handler and
                        // false is returned.
                        if (h.accepts(activeRegion)) {
                            activeHandler = h;
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (activeRegion == null || activeHandler == null)
                    break;
                float x = me.getX();
                float y = me.getY();

                // Until the slop is passed, deltas are measured from the down point; after that,
                // from the previous move event. Deltas are truncated to int.
                int dx = (int)(x - lastX);
                int dy = (int)(y - lastY);
                ViewConfiguration cfg = ViewConfiguration.get(ReaderManager.getContext());
                // Example with slop 8 and DOWN at (100,100). A move to (105,103) gives 5,3, so
                // nothing is sent and the anchor stays. A move to (110,100) gives 10,0, which
                // sends (10,0), sets moved and makes the anchor (110,100). A later move to
                // (112,101) sends (2,1).
                int ts = cfg.getScaledTouchSlop();

                // When canMove is false no move is sent, but moved is still tracked, so UP still
                // suppresses the click after a drag.
                if (activeHandler.canMove(activeRegion)) {
                    if (moved) {
                        notifyMove(me.getX(), me.getY(), dx, dy);
                    }
                    else if (Math.abs(dx) >= ts || Math.abs(dy) >= ts) {
                        notifyMove(me.getX(), me.getY(), dx, dy);
                    }
                }

                if (Math.abs(dx) >= ts || Math.abs(dy) >= ts) {
                    moved = true;
                }

                if (moved) {
                    lastX = me.getX();
                    lastY = me.getY();
                }
                // MOVE is consumed whenever a region and handler are active, even when nothing is
                // sent.
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                // CANCEL is consumed while a region is set, but no field is cleared; the next DOWN
                // resets them.
                if (activeRegion != null) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP: {
                if (activeRegion != null && activeHandler != null) {
                    // A drag past the slop cancels the click, and the event is consumed either
                    // way.
                    if (!moved) {
                        notifyClick(me.getX(), me.getY());
                    }
                    return true;
                }
                break;
            }
        }

        return false;
    }

}
