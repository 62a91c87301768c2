package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** The dialogs showing over a screen, in the order they were shown, by tag (with their handlers). */
public class DialogQueue {
    public static final Map<Activity, DialogQueue> QUEUES = new WeakHashMap<>();

    public final LinkedHashMap<String, Handler> dialogs = new LinkedHashMap<>();

    public static synchronized DialogQueue get(Activity activity) {
        DialogQueue queue = QUEUES.get(activity);
        if (queue == null) {
            queue = new DialogQueue();
            QUEUES.put(activity, queue);
        }
        return queue;
    }

    public synchronized void enqueue(Handler handler, String tag) {
        dialogs.remove(tag);
        dialogs.put(tag, handler);
    }

    public synchronized void remove(String tag) {
        dialogs.remove(tag);
    }
}
