/*
 * Holds the plugin package configuration in a static field shared by all callers. getConfigs()
 * loads it lazily: first from the app's private preferences, then from the string read through
 * FileSizeUtil. The second source replaces the first when its version is equal or higher, and the
 * winner is then written back to preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dynamicload.Lib.DLConstants;
import com.dynamicload.internal.PackageConfig;
import com.dynamicload.internal.PackageConfigList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DynamicLoadConfigs {
    public static boolean enabled = true;
    public static PackageConfigList configs;

    /**
     * Returns null when no configuration has been loaded or no entry matches; it does not trigger
     * loading.
     */
    public static String getApkNameByPackage(String packagename) {
        if (configs != null) {
            for (PackageConfig packageConfig : configs.configPlugins.values()) {
                if (packageConfig.packageName.equals(packagename)) {
                    return packageConfig.apkName;
                }
            }
        }
        return null;
    }

    public static PackageConfigList getConfigs() {
        if (configs == null) {
            loadConfigFromLocal(AppContextHolder.getContext());
            loadConfigFromNetwork(AppContextHolder.getContext());
        }
        return configs;
    }

    public static void loadConfigFromNetwork(Context context) {
        try {
            String fileProperties = FileSizeUtil.readAsString(DLConstants.PROPERTIES);
            Type type = new TypeToken<PackageConfigList>() {
            }.getType();
            PackageConfigList packageConfigList = new Gson().fromJson(fileProperties, type);
            // Ties go to the freshly read list, e.g. stored version 3 and read version 3 replaces
            // and resaves. A null parse result throws here and is caught below, leaving configs
            // unchanged.
            if (configs == null || packageConfigList.version >= configs.version) {
                configs = packageConfigList;
                saveConfigLocal(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadConfigFromLocal(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("dynamic_load_configs", Context.MODE_PRIVATE);
        String json = preferences.getString(DLConstants.PROPERTIES, null);
        if (json != null) {
            try {
                // Stored text uses FileSizeUtil's serialize format, not the Gson JSON read above;
                // a failure is logged and configs stays as it was.
                configs = (PackageConfigList) FileSizeUtil.deserialize(json);
            } catch (Exception e) {
                PluginLog.d("loadDLConfigFromLocal Exception e= " + e);
            }

        }
    }

    public static void saveConfigLocal(Context context) {
        if (configs != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("dynamic_load_configs", Context.MODE_PRIVATE).edit();
            String json = FileSizeUtil.serialize(configs);
            editor.putString(DLConstants.PROPERTIES, json);
            // apply() writes to disk asynchronously, while commit() blocks until the write is
            // done.
            if (PrefsCommitHelper.useApply()) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }
}
