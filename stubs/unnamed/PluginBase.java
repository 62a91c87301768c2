// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime): the task that downloads and installs one plug-in. Nothing can be downloaded
// here: the speech engine "78" is carried by the build, so start() writes its file and reports it
// installed (status 4); any other plug-in fails (status 8: the installer's handleStatus tells the user).
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class PluginBase {
    public static final int STATUS_INSTALLED = 4;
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
        if ("78".equals(plugin.getId())) {
            File file = new File(plugin.getLocalPath());
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
                status = STATUS_INSTALLED;
            } catch (IOException e) {
                status = STATUS_FAILED;
            }
        }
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
