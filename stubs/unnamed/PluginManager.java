// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): the list of known plug-ins. No plug-in
// list is served, so it knows none and every plug-in reads as not installed.
package unnamed;

import java.util.ArrayList;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /** The plug-ins of category (e.g. "7" speech); none here. */
    public ArrayList<Plugin> getPlugins(String category) {
        return new ArrayList<Plugin>();
    }

    /** The plug-in with id (e.g. "78" the embedded voice engine), or null: none here. */
    public Plugin getPlugin(String id) {
        return null;
    }

    /** Forgets the plug-in records; there are none to forget. */
    public void clearPlugins() {
    }

    /** Drops the records of plug-ins left over from older versions; there are none. */
    public void removeStalePlugin() {
    }
}
