package unnamed;

import android.content.Context;

/**
 * The application context for SDKs that keep a context for the life of the process.
 */
public class ContextProvider {

    public static Context getContext(Context context) {
        return context.getApplicationContext();
    }
}
