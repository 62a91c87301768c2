// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime): the list of known plug-ins. No plug-in list is served; it knows the one plug-in
// whose engine this build carries: "78", the speech engine of category "7" (its engine is the qcloud
// TTS stand-in). It reads as installed once its file has been written (PluginBase.start).
package unnamed;

import java.util.ArrayList;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private final Plugin speech = new Plugin();

    private PluginManager() {
        speech.id = "78";
        speech.localPath = DbConstants.dataDir + "/plugin/78";
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /** The plug-ins of category ("7" speech: the speech engine). */
    public ArrayList<Plugin> getPlugins(String category) {
        ArrayList<Plugin> plugins = new ArrayList<Plugin>();
        if ("7".equals(category)) {
            plugins.add(speech);
        }
        return plugins;
    }

    /** The plug-in with id ("78" the speech engine), or null. */
    public Plugin getPlugin(String id) {
        return speech.id.equals(id) ? speech : null;
    }

    /** Forgets the plug-in records; the one known here stays (its file tells whether it is there). */
    public void clearPlugins() {
    }

    /** Drops the records of plug-ins left over from older versions; there are none. */
    public void removeStalePlugin() {
    }
}
