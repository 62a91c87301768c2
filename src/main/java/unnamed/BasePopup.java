package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pop-up laid over an activity's content: its view is added to the window's content frame with the
 * given layout params on show, and removed on dismiss.
 */
public class BasePopup {
    public Activity activity;
    public View rootView;
    public ViewGroup.LayoutParams layoutParams;
    public Object data;

    public BasePopup(Activity activity, View view, ViewGroup.LayoutParams layoutParams) {
        this.activity = activity;
        this.rootView = view;
        this.layoutParams = layoutParams;
    }

    public void bindData(Object data) {
        this.data = data;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || rootView == null) {
            return;
        }
        if (rootView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(rootView, layoutParams);
        }
        onShow();
    }

    public void onShow() {
    }

    public void dismiss() {
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
