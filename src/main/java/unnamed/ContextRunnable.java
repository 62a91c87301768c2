/*
 * Captures a context, key, integer type and value at construction and passes them unchanged to
 * PushDispatcher.dispatch when run. The dispatch therefore happens on whichever thread runs this.
 */
package unnamed;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final String key;
    public final int type;
    public final String value;

    public ContextRunnable(Context context, String key, int type, String value) {
        this.context = context;
        this.key = key;
        this.type = type;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public void run() {
        PushDispatcher.dispatch(this.context, this.key, this.type, this.value);
    }
}
