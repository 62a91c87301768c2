package unnamed;

import android.view.View;

/** A click listener that ignores a second click within CLICK_INTERVAL ms of the first. */
public abstract class ViewClickListener implements View.OnClickListener {

    public static final long CLICK_INTERVAL = 500;

    public long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < CLICK_INTERVAL) {
            return;
        }
        lastClick = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
