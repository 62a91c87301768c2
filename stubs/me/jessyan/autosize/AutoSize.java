// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): makes sure the adaptation is set up; the
// running Application is found through the framework's ActivityThread.
package me.jessyan.autosize;

import android.app.Application;

public class AutoSize {

    public static void checkInit() {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isInitialized()) return;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) config.init((Application) app);
        } catch (ReflectiveOperationException ignored) {
            // no running application yet: the next call tries again
        }
    }
}
