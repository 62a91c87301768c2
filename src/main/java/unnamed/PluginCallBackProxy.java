/*
 * Stands in for a plugin callback, identified by its class name. The constructor copies the
 * callback's type and bundle and gives the bundle the plugin's DexClassLoader. handleMessage looks
 * up the callback currently registered under that name and forwards each message to it. Equality
 * and hashing use only the class name, so proxies for the same callback class match as map keys.
 */
package unnamed;

import android.os.Message;

import com.dynamicload.Lib.DLBasePluginCallBack;
import com.dynamicload.Lib.DLPluginManager;

import dalvik.system.DexClassLoader;

public final class PluginCallBackProxy extends DLBasePluginCallBack {
    public String className;
    public PluginCallBackProxy(DLBasePluginCallBack proxy) {
        className = proxy.getClass().getName();
        mType = proxy.getType();
        mBundle = proxy.getBundle();
        try {
            // The plugin package is found by the callback's Java package name. The bundle needs
            // that loader to unmarshal plugin classes, and a failed lookup is logged while the
            // bundle keeps its loader.
            DexClassLoader classLoader = DLPluginManager.getInstance().getPackage(proxy.getClass().getPackage().getName()).classLoader;
            if (classLoader != null) {
                mBundle.setClassLoader(classLoader);
            }
        } catch (Exception e) {
            PluginLogger.log("DLProxyCallBack Exception e= " + e);
        }
    }

    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o.getClass() != PluginCallBackProxy.class) {
            return false;
        } else if (this == o) {
            return true;
        } else {
            PluginCallBackProxy proxy = (PluginCallBackProxy) o;
            return this.className.equals(proxy.getClassName());
        }
    }

    @Override
    public int hashCode() {
        return className.hashCode();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (DLPluginManager.getInstance() != null) {
            // Because the lookup runs per message, the proxy follows whatever callback is
            // registered now; with no manager or no callback, it returns false as unhandled.
            DLBasePluginCallBack proxy = DLPluginManager.getInstance().getPluginCallback(className);
            if (proxy != null) {
                return proxy.handleMessage(msg);
            }
        }
        return false;
    }
}
