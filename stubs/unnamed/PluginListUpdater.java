// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): fetches the list of plug-ins. No list is
// served, so start() reports an error on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;

public class PluginListUpdater {
    public interface PluginListUpdateListener {
        void onSuccess();

        void onCancel();

        void onError(Exception e);
    }

    public final PluginListUpdateListener listener;

    public PluginListUpdater(PluginListUpdateListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new FileNotFoundException("no plug-in list is served")));
    }
}
