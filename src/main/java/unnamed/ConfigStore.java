/*
 * Holds a process-wide two-level cache of string settings, outer key then inner key, with a
 * SharedPreferences fallback on a miss. putConfig stores the value in the cache, then posts a
 * PutConfigTask to the main thread; reads never wait for that task. Every method that touches the
 * map is synchronized on the instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

    public static volatile ConfigStore instance;
    public Context context;
    public Map<String, Map<String, String>> configMap;
    public Handler mainHandler;

    public ConfigStore(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.configMap = new HashMap<>();
    }

    /**
     * The volatile field and the second null check under the class lock stop two racing threads
     * from building two stores; only the first caller's Context is kept.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore(context);
                }
            }
        }
        return instance;
    }

    public synchronized void putConfig(final String group, final String key, final String value) {
        cacheConfig(group, key, value);
        mainHandler.post(new PutConfigTask(this, group, key, value));
    }

    public synchronized String getConfigOrPref(String key, String group, String defaultVal) {
        // A missing inner key yields null and a missing outer key yields "", and isEmpty treats
        // both as a miss, so either falls back to the preferences file named by key.
        String tmp = getConfig(key, group);
        if (!TextUtils.isEmpty(tmp)) {
            return tmp;
        } else {
            SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            return pref.getString(group, defaultVal);
        }
    }

    public final synchronized String getConfig(String key, String group) {
        if (configMap == null || TextUtils.isEmpty(group) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Map<String, String> chd = configMap.get(key);
            if (null != chd) {
                return chd.get(group);
            }
        } catch (Throwable t) {
        }
        return "";
    }

    public final synchronized void cacheConfig(String key, String group, String value) {
        if (null == configMap) {
            configMap = new HashMap<>();
        }
        Map<String, String> chd = configMap.get(key);
        if (null == chd) {
            chd = new HashMap<String, String>();
        }
        chd.put(group, value);
        configMap.put(key, chd);
    }
}
