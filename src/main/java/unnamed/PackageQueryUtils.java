/*
 * Queries PackageManager to see whether installed packages expose a given push handler service, a
 * service or activity for an intent action, or a content provider authority. Each method returns a
 * plain boolean; errors they catch are logged and yield false. The provider check answers true on
 * releases before KitKat without querying.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.List;

/**
 * 工具类，检测其他应用中的服务、ContentProvider 和 activity
 */
public class PackageQueryUtils {


    /**
     * 寻找小米推送的service对应的PushMessageHandler
     */
    public static boolean hasXiaomiPushService(Context ctx, String _packageName) {
        try {
            // GET_SERVICES is needed, or the services array of the returned PackageInfo is not
            // filled in.
            PackageInfo server = ctx.getPackageManager().getPackageInfo(_packageName, PackageManager.GET_SERVICES);
            ServiceInfo[] services = server.services;
            if (services != null && services.length > 0) {
                for (ServiceInfo serviceInfo : services) {
                    if (serviceInfo.exported && serviceInfo.enabled) {
                        // Counts only an exported, enabled service with this exact class name from
                        // a package other than this app, so the app's own copy is ignored.
                        if ("com.xiaomi.mipush.sdk.PushMessageHandler".equals(serviceInfo.name) && !ctx.getPackageName().equals(serviceInfo.packageName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed ends up here, and the method returns false.
            LogUtil.logException(e);
        }
        return false;
    }


    /**
     * 检测服务
     */
    public static boolean hasServiceForAction(Context ctx, String _appPackageName, String _serviceAction) {
        boolean bool = false;

        try {
            PackageManager pm = ctx.getPackageManager();

            Intent intent = new Intent(_serviceAction);
            // setPackage limits resolution to the named package, so other apps handling the same
            // action do not count.
            intent.setPackage(_appPackageName);
            List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, 32);

            // One match is enough for true; a null list counts as no match.
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                bool = true;
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return bool;

    }

    /**
     * 检测ContentProvider是否存在
     *
     */
    public static boolean hasContentProvider(Context ctx, String _providerAuth) {
        boolean bool = false;

        try {
            PackageManager pm = ctx.getPackageManager();

            // Below KitKat the check is skipped and true is returned as if the provider exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return true;
            }

            // A null process name lists providers from all processes; every entry is scanned, with
            // no early exit on a match.
            List<ProviderInfo> providers = pm.queryContentProviders(null, 0, 8);

            if (providers != null && !providers.isEmpty()) {

                for (ProviderInfo info : providers) {

                    // Only enabled, exported providers count, and the authority must match
                    // exactly.
                    if (info.enabled && info.exported) {

                        String authority = info.authority;

                        if (authority.equals(_providerAuth)) {
                            bool = true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return bool;
    }


    /**
     * 检测activity是否存在
     */
    public static boolean hasActivityForAction(Context ctx, String _appPackageName, String _serviceAction) {
        boolean bool = false;

        try {
            PackageManager pm = ctx.getPackageManager();

            Intent intent = new Intent(_serviceAction);
            intent.setPackage(_appPackageName);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 32);

            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                bool = true;
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return bool;
    }
}
