/*
 * Adds each non-null listener to a list and calls it at once if the app's manifest setting and
 * NetworkConfig allow network access. The check reads application metadata each time it runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Notifies listeners once network access is allowed by the AGConnect manifest setting.
 */
public class NetworkReadyNotifier extends NetWorkMonitor {
    /**
     * A copy-on-write list, so adds from several threads need no extra locking.
     */
    public final List<NetWorkReadyListener> listeners = new CopyOnWriteArrayList();
    public Context context = com.huawei.agconnect.credential.obs.n.a().b();

    @Override
    public void setNetWorkReadyListener(NetWorkReadyListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
            notifyIfReady(listener);
        }
    }

    public final void notifyIfReady(NetWorkReadyListener listener) {
        if (isNetworkAvailable()) {
            listener.onNetWorkReady();
        }
    }

    public final boolean isNetworkAvailable() {
        boolean isNetworkAvailable = true;
        try {
            String value;
            // Flag 128 is PackageManager.GET_META_DATA, which metaData needs in order to be
            // filled.
            Bundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128).metaData;
            if (metaData != null) {
                value = String.valueOf(metaData.get("com.huawei.agconnect.AccessNetwork"));
            } else {
                value = null;
            }
            // Access is blocked only when the value is "false" in any case and NetworkConfig
            // denies access; an absent key becomes the text "null" and leaves access on.
            if ("false".equalsIgnoreCase(value) && !NetworkConfig.getInstance().isAccessAllowed()) {
                isNetworkAvailable = false;
            }
            return isNetworkAvailable;
        } catch (PackageManager.NameNotFoundException e) {
            return isNetworkAvailable;
        }
    }
}
