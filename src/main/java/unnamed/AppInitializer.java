package unnamed;

import android.app.Application;

/**
 * App-wide helpers that need the application before any screen opens.
 */
public class AppInitializer {

    public static void init(Application application) {
        ToastHelper.init(application);
    }
}
