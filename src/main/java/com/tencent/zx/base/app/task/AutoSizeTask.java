/*
 * Sets up AutoSize screen adaptation once at startup. It also installs a listener that runs before
 * each activity is adapted and rewrites the global design size to match that activity's
 * orientation and the device type. All results go to the shared AutoSizeConfig singleton, so each
 * activity's settings replace the previous one's.
 */
package com.tencent.zx.base.app.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.effective.android.anchors.task.Task;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.BaseApplication;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 屏幕适配
 */
public class AutoSizeTask extends Task {

    private int configChanges;

    public AutoSizeTask() {
        super("task_auto_size", false);
    }

    @Override
    public void run(String tag) {
        // Tablets get a private font scale of 1.20 and other devices 1.0; the system font scale is
        // then excluded just below.
        if (DeviceUtils.isPad(BaseApplication.getInstance()))
            AutoSizeConfig.getInstance().setPrivateFontScale(1.20f);
        else
            AutoSizeConfig.getInstance().setPrivateFontScale(1.0f);
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // 读取 Activity 在 AndroidManifest.xml 中配置的 configChanges
                ComponentName componentName = new ComponentName(activity, activity.getClass());
                PackageManager packageManager = activity.getPackageManager();
                try {
                    // Reads the configChanges flags that the manifest declares for this activity.
                    // If the activity is not found, the method returns and the earlier global
                    // settings stay in place.
                    configChanges = packageManager.getActivityInfo(componentName, PackageManager.GET_CONFIGURATIONS).configChanges;
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                // Activities declaring exactly this flag value are skipped and keep whatever
                // design size was last set.
                if(configChanges == 1187)
                    return;

                // 根据当前屏幕是横屏还是竖屏单独设置适配尺寸
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                // Design sizes traced in dp: any landscape screen gets 1280 by 800, a portrait
                // tablet 800 by 1280, and a portrait phone 375 by 640, all scaled on width.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //当前为横屏
                    AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(1280).setDesignHeightInDp(800);
                } else {
                    //当前为竖屏
                    if(DeviceUtils.isPad(BaseApplication.getInstance())){
                        AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(800).setDesignHeightInDp(1280);
                    }
                    else{
                        AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(375).setDesignHeightInDp(640);
                    }

                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
    }

}
