/*
 * Keeps one lazily created manager, reached through a synchronized getter, that opens a named
 * preference store the first time it receives a context.
 */
package unnamed;

import android.content.Context;

public final class VivoPushManager extends PreferenceStore {
    public static VivoPushManager instance = null;

    public static synchronized VivoPushManager getInstance() {
        if (instance == null) {
            instance = new VivoPushManager();
        }
        return instance;
    }

    public final void initPreferences(Context context) {
        // Once a context is stored, later calls are ignored.
        if (this.context == null) {
            this.context = context;
            openPreferences(context, "com.vivo.push_preferences");
        }

    }

}
