// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): checks a plug-in's downloaded file.
package unnamed;

public class PluginFileUtils {
    /** Whether the plug-in's file is unusable; no plug-in file is downloaded here, so it always is. */
    public static boolean isInvalid(String pluginId) {
        return true;
    }
}
