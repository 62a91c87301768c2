package unnamed;

import android.view.MotionEvent;

import com.qq.reader.activity.ReaderPageActivity;

/**
 * Set on an online book's page view: touches go to the book's pay page first (PayPageController
 * decides whether they are its own), the rest turn pages as usual.
 */
public class TouchEventReceiver {
    public final ReaderPageActivity activity;

    public TouchEventReceiver(ReaderPageActivity activity) {
        this.activity = activity;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (activity.mBookpage == null || activity.mBookpage.getBookCore() == null) {
            return false;
        }
        PayPageController controller = activity.mBookpage.getBookCore().getPayPageController();
        return controller != null
                && controller.shouldInterceptTouch(event, activity.mBookpage.getTopPage().getAnimationProvider());
    }
}
