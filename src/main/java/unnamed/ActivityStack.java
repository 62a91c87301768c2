/*
 * Tracks open activities in a static list of weak references, so the list itself does not keep
 * them alive. push appends, top reads the newest entry, remove drops one match, and finishAll
 * finishes the live ones and discards the list.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Public and set to null by finishAll, so code reading it directly must handle null; push
     * creates a new list.
     */
    public static List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static void push(Activity activity) {
        WeakReference<Activity> w = new WeakReference<Activity>(activity);
        if (activities == null) {
            activities = new ArrayList<WeakReference<Activity>>();
        }
        activities.add(w);
    }

    public static void finishAll() {
        if (activities != null && activities.size() > 0) {
            for (WeakReference<Activity> w : activities) {
                // Entries whose activity was collected or already destroyed are skipped, not
                // finished.
                if (w.get() != null && !w.get().isDestroyed()) {
                    w.get().finish();
                }
            }
            activities.clear();
            activities = null;
        }
    }

    public static Activity top() {
        if (activities != null && activities.size() > 0) {
            // Returns null when the newest activity was garbage-collected, even if older ones are
            // still alive.
            WeakReference<Activity> w = activities.get(activities.size() - 1);
            if (w != null) {
                return w.get();
            }
        }
        return null;
    }

    public static void remove(Activity activity) {
        if (activities == null || activities.size() == 0) {
            return;
        }
        WeakReference<Activity> w = null;
        for (WeakReference<Activity> weakReference : activities) {
            // Matches by identity; if the same activity was pushed twice, only its first entry is
            // removed.
            if (weakReference != null && weakReference.get() != null && weakReference.get() == activity) {
                w = weakReference;
                break;
            }
        }
        if (w != null) {
            activities.remove(w);
        }
    }
}
