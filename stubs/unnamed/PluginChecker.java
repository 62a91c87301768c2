// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): whether a plug-in is there and usable.
package unnamed;

import android.content.Context;

import java.io.File;

public class PluginChecker {
    public final Plugin plugin;
    public final PluginManager manager;

    public PluginChecker(Context context, Plugin plugin, PluginManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    /** The plug-in's file has been downloaded. */
    public boolean isInstalled() {
        return plugin.getLocalPath().length() > 0 && new File(plugin.getLocalPath()).isFile();
    }

    /** The manager still lists the plug-in. */
    public boolean isValid() {
        return manager.getPlugin(plugin.getId()) != null;
    }
}
