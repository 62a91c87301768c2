// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): the task that downloads and installs one
// plug-in. Nothing can be downloaded here, so its status is 8 (failed: the installer's
// handleStatus tells the user), and start() only asks the callback to look at it.
package unnamed;

import android.content.Context;

import java.io.File;

public class PluginBase {
    public static final int STATUS_FAILED = 8;

    public final Plugin plugin;
    public PluginCallback callback;
    public int status = STATUS_FAILED;

    public PluginBase(Context context, Plugin plugin) {
        this.plugin = plugin;
    }

    public void setCallback(PluginCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (callback != null) {
            callback.refurbish(plugin.getId(), false);
        }
    }

    public int getStatus() {
        return status;
    }

    /** Whether the plug-in waits for the user to log in; never here. */
    public boolean isLogging() {
        return false;
    }

    /** The folder of the plug-in's file. */
    public String getPath() {
        return new File(plugin.getLocalPath()).getParent();
    }

    public String getFileName() {
        return new File(plugin.getLocalPath()).getName();
    }
}
