// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): makes the install task of a plug-in.
package unnamed;

import android.content.Context;

public class PluginLoaderFactory {
    private static final PluginLoaderFactory INSTANCE = new PluginLoaderFactory();

    public static PluginLoaderFactory getInstance() {
        return INSTANCE;
    }

    public PluginBase createPluginTask(Context context, Plugin plugin) {
        return new PluginBase(context, plugin);
    }
}
