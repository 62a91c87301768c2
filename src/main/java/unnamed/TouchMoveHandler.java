/*
 * Gesture handler that starts only when a listener is set and the cursor holds an entry of type 1,
 * then forwards each move's offsets to that listener.
 */
package unnamed;

import java.util.Iterator;

public class TouchMoveHandler implements GestureHandler {
    public OnMoveListener listener;

    public interface OnMoveListener {
        void onMove(int offsetX, int offsetY);
    }

    @Override // unnamed.GestureHandler
    public void onStart(float x, float y) {
    }

    @Override // unnamed.GestureHandler
    public boolean shouldFinish(ListCursor listCursor) {
        // Every cursor, even null, ends the gesture.
        return true;
    }

    public TouchMoveHandler(OnMoveListener onMoveListener) {
        this.listener = onMoveListener;
    }

    @Override // unnamed.GestureHandler
    public boolean shouldStart(ListCursor listCursor) {
        // Without a listener there is nothing to notify, so the gesture is refused.
        if (listCursor == null || this.listener == null) {
            return false;
        }
        Iterator<ListEntry2> it = listCursor.getEntries().iterator();
        while (it.hasNext()) {
            if (it.next().getType() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.GestureHandler
    public void onMove(float x, float y, int offsetX, int offsetY) {
        OnMoveListener onMoveListener = this.listener;
        if (onMoveListener != null) {
            onMoveListener.onMove(offsetX, offsetY);
        }
    }
}
