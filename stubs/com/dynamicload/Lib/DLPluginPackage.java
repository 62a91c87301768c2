// Stand-in for the DynamicLoad plugin framework (com.dynamicload, not served): a loaded plugin APK.
package com.dynamicload.Lib;

public class DLPluginPackage {
    public final String packageName;

    public DLPluginPackage(String packageName) {
        this.packageName = packageName;
    }
}
