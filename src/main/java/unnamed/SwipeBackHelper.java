/*
 * Sets up swipe-to-close for an activity. attach clears the window backgrounds, inflates a
 * SwipeBackLayout, registers a listener that converts the activity to translucent when a swipe
 * starts, and hands the layout the activity's weak reference. detach then passes the activity to
 * the layout's attachToActivity. attach must run first, because swipeBackLayout stays null until
 * then and findViewById returns null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.widget.swipBackView.SwipeBackLayout;

import java.lang.ref.WeakReference;

public class SwipeBackHelper {
    public Activity activity;
    public WeakReference<Activity> activityRef;
    public SwipeBackLayout swipeBackLayout;
    /**
     * Set on the first swipe start and never cleared in this class, so the conversion happens at
     * most once per helper.
     */
    public boolean swipeFinished;

    public SwipeBackHelper(WeakReference<Activity> activityReference, Activity activity) {
        this.activity = activity;
        this.activityRef = activityReference;
    }

    public View findViewById(int id) {
        if (this.swipeBackLayout != null) {
            return this.swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public Activity getActivity() {
        if (this.activityRef != null) {
            // May return null once the weakly referenced activity has been collected, while the
            // activity field keeps a strong reference.
            return this.activityRef.get();
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackLayout;
    }

    public void attach() {
        // A ColorDrawable of 0 is fully transparent.
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        try {
            this.activity.getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this.activity).inflate(R.layout.swipeback_layout, null);
        this.swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int position, float positionOffset) {
            }

            @Override
            public void onSwipeStart(int state) {
                // Only convert the activity once per swipe session
                if (!SwipeBackHelper.this.swipeFinished) {
                    SwipeBackHelper.this.swipeFinished = true;
                    ActivityTranslucentHelper.convertToTranslucent(SwipeBackHelper.this.activity, SwipeBackHelper.this.swipeBackLayout);
                }
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
        this.swipeBackLayout.setparentActivity(this.activityRef);
    }

    public void detach() {
        this.swipeBackLayout.attachToActivity(this.activity);
    }
}
