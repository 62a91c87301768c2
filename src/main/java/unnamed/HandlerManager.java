package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The handlers of the windows open over a screen (dialogs, web pages), by tag, so that a message
 * for one of them can be sent to it while it is open.
 */
public class HandlerManager {
    public static final Map<Activity, HandlerManager> MANAGERS = new WeakHashMap<>();

    public final Map<String, Handler> handlers = new HashMap<>();

    public static synchronized HandlerManager get(Activity activity) {
        HandlerManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new HandlerManager();
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public synchronized void register(Handler handler, String tag) {
        handlers.put(tag, handler);
    }

    public synchronized void unregister(String tag) {
        handlers.remove(tag);
    }
}
