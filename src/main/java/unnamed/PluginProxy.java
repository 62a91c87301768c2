/*
 * Looks up a dynamically loaded plugin package using the package and class names carried in an
 * intent, and keeps that package's resources when it is mounted. initFromIntent must run after
 * construction before any plugin field is set. Any exception during lookup is logged, and fields
 * already assigned before the failing step keep their values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dynamicload.Lib.DLPluginManager;
import com.dynamicload.Lib.DLPluginPackage;

public class PluginProxy {
    public DLPluginManager pluginManager;
    public DLPluginPackage pluginPackage;
    public Context hostContext;
    public String packageName;
    public String className;
    public Resources resources;

    public PluginProxy(Context context) {
        this.hostContext = context;
    }

    public void initFromIntent(Intent intent) {
        if (intent != null) {
            try {
                this.pluginManager = DLPluginManager.getInstance(this.hostContext);
                this.packageName = intent.getStringExtra("dl.extra.package");
                this.className = intent.getStringExtra("dl.extra.class");
                this.pluginPackage = this.pluginManager.getPackage(this.packageName);
                // A null package, or one that is not mounted, leaves resources unset.
                if (this.pluginPackage != null && this.pluginPackage.isMount()) {
                    AssetManager assetManager = this.pluginPackage.assetManager;
                    this.resources = this.pluginPackage.resources;
                }
            } catch (Exception e) {
                PluginLog.log("DLProxyImpl init Exception= " + e);
            }

        }
    }
}
