package unnamed;

import android.content.Context;

/**
 * ConfigStore's write of one value: stores it in the shared preferences named after its group,
 * where ConfigStore.getConfigOrPref reads it back once the in-memory copy is gone.
 */
public class PutConfigTask implements Runnable {
    public final ConfigStore store;
    public final String group;
    public final String key;
    public final String value;

    public PutConfigTask(ConfigStore store, String group, String key, String value) {
        this.store = store;
        this.group = group;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        store.context.getSharedPreferences(group, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                .edit().putString(key, value).apply();
    }
}
