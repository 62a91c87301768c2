/*
 * Keeps one static map from keys to weakly held listeners, shared by all callers; clearListeners
 * empties it.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakListenerRegistry {

    public static void clearListeners()
    {
        listeners.clear();
    }

    public static final HashMap<Object, WeakReference<WeakListener>> listeners = new HashMap<>();

}
