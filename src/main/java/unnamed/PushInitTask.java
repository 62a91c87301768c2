/*
 * Runnable that reads the app's own package info, including services, disabled components and
 * permissions, then passes the context and that info to three push SDK calls. Any exception or
 * error is caught and dropped, so run never throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 小米推送初始化任务
 */
public final class PushInitTask implements Runnable {

    /**
     * 上下文
     */
    public final Context context;


    /**
     * 构造函数
     */
    public PushInitTask(Context context) {
        this.context = context;
    }

    /**
     * 执行初始化
     */
    @Override
    public void run() {
        try {
            //获取应用包信息
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES|PackageManager.GET_DISABLED_COMPONENTS|PackageManager.GET_PERMISSIONS);
            // The package info is fetched first because two of these calls take it as an argument.
            com.xiaomi.mipush.sdk.x.h(context);
            com.xiaomi.mipush.sdk.x.c(context, packageInfo);
            com.xiaomi.mipush.sdk.x.i(context, packageInfo);
        } catch (Throwable ignore) {
            //忽略所有异常
        }
    }
}
