package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;

/**
 * The bar the feed's recommend tab shows over the top of its screen after a refresh ("N new
 * items"): its view laid over the activity's content, taken away again after two seconds.
 */
public class FeedRecommendPopup {
    public static final long SHOW_MILLIS = 2000;

    public final Activity activity;
    public final View contentView;
    public final FrameLayout.LayoutParams layoutParams;
    public final TextView textView;
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public FeedRecommendPopup(Activity activity, View contentView, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.contentView = contentView;
        this.layoutParams = layoutParams;
        layoutParams.gravity = Gravity.TOP;
        this.textView = contentView.findViewById(R.id.feed_recommend_popup_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Shows the bar (again) for SHOW_MILLIS from now. */
    public void show() {
        if (!isShowing()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(contentView, layoutParams);
        }
        contentView.removeCallbacks(dismissRunnable);
        contentView.postDelayed(dismissRunnable, SHOW_MILLIS);
    }

    public boolean isShowing() {
        return contentView.getParent() != null;
    }

    public void dismiss() {
        contentView.removeCallbacks(dismissRunnable);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
