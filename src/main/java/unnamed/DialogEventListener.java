package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A dialog that handles the touches and keys its window receives (ProgressDialog2).
 */
public interface DialogEventListener {
    void onTouchEvent(MotionEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
