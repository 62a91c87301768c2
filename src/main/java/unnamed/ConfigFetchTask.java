/*
 * Downloads a Base64-encoded configuration, parses it and hands it to the owning
 * RemoteConfigManager. execute applies and persists the parsed config and sets configFetched;
 * onFinished reads that flag, clears the owner's fetch task and, only after a success, notifies
 * the owner's listeners.
 */
package unnamed;

import android.util.Base64;

public class ConfigFetchTask extends TaskScheduler.WorkerTask {
    public boolean configFetched = false;

    public final RemoteConfigManager owner;

    public ConfigFetchTask(RemoteConfigManager remoteConfigManager) {
        this.owner = remoteConfigManager;
    }

    @Override
    public void execute() {
        try {
            // Flags 10 combine Base64.URL_SAFE and NO_WRAP; a network, decoding or parsing
            // exception skips the apply and is only logged below.
            PushMessageProto config = PushMessageProto.fromBytes(Base64.decode(HttpClient.fetchString(AppContextHolder.getContext(), "https://resolver.msg.xiaomi.net/psc/?t=a", null), 10));
            if (config != null) {
                RemoteConfigManager.applyConfig(this.owner, config);
                this.configFetched = true;
                RemoteConfigManager.persistConfig(this.owner);
            }
        } catch (Exception e) {
            LogUtil.logWarning("fetch config failure: " + e.getMessage());
        }
    }

    @Override
    public void onFinished() {
        RemoteConfigManager.setFetchTask(this.owner, null);
        if (this.configFetched) {
            RemoteConfigManager.RemoteConfigListener[] listeners;
            // Listeners are copied under the owner's lock so the callbacks run outside it and the
            // loop walks a fixed snapshot.
            synchronized (this.owner) {
                listeners = (RemoteConfigManager.RemoteConfigListener[]) RemoteConfigManager.getListeners(this.owner).toArray(new RemoteConfigManager.RemoteConfigListener[RemoteConfigManager.getListeners(this.owner).size()]);
            }
            for (RemoteConfigManager.RemoteConfigListener remoteConfigListener : listeners) {
                remoteConfigListener.onConfigChanged(RemoteConfigManager.getConfig(this.owner));
            }
        }
    }
}
