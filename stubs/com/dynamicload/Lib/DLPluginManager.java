// Stand-in for the DynamicLoad plugin framework (com.dynamicload, not served). No plugin APK is installed with
// the app, so every load reports an error and no plugin class can be had.
package com.dynamicload.Lib;

import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;

public class DLPluginManager {
    public static final int ERROR_PLUGIN_NOT_FOUND = 1;
    private static final DLPluginManager INSTANCE = new DLPluginManager();

    public interface OnApkLoadListener {
        void onLoadError(String packageName, int errorCode, Throwable e);

        void onLoadSuccess(String packageName, DLPluginPackage pluginPackage);

        /** Where the result is delivered; null = the main thread. */
        Handler getNotifyHandler();
    }

    public static DLPluginManager getInstance() {
        return INSTANCE;
    }

    public void asyncLoadPackage(String packageName, OnApkLoadListener listener) {
        Handler handler = listener.getNotifyHandler() != null ? listener.getNotifyHandler() : new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onLoadError(packageName, ERROR_PLUGIN_NOT_FOUND,
                new FileNotFoundException("plugin not installed: " + packageName)));
    }

    public Class<?> getPluginClass(String packageName, String className) throws ClassNotFoundException {
        throw new ClassNotFoundException(className + " (plugin not installed: " + packageName + ")");
    }
}
