/*
 * Records the app's launch time in a static field and persists it through Config.SysConfig.
 * AppInfo is a plain holder filled from a PackageInfo, with a readable toString.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.reader.appconfig.Config;

public class LaunchTimer {
    public static long lastStartTime;

    public static void recordStartTime() {
        // The same millisecond timestamp goes to memory and to persistent config.
        lastStartTime = System.currentTimeMillis();
        Config.SysConfig.setLastStartTime(lastStartTime);
    }

    public static class AppInfo {
        public String packageName;
        public long firstInstallTime;
        public long lastUpdateTime;
        public int versionCode;
        public String versionName;
        public CharSequence appLabel;
        public boolean isSystemApp;

        /**
         * 从系统的PackageInfo中load数据
         */
        public void loadFrom(PackageInfo packageInfo,PackageManager pm) {
            this.packageName = packageInfo.packageName;
            this.firstInstallTime = packageInfo.firstInstallTime;
            this.lastUpdateTime = packageInfo.lastUpdateTime;
            this.versionCode = packageInfo.versionCode;
            this.versionName = packageInfo.versionName;
            // loadLabel needs the PackageManager, and applicationInfo must be non-null here.
            this.appLabel = packageInfo.applicationInfo.loadLabel(pm);

            // True when the FLAG_SYSTEM bit is set in the application's flags.
            this.isSystemApp = ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        }

        @Override
        public String toString() {
            // packageName is not part of this string.
            return "appName:" + appLabel + "," +
                    "versionCode:" + versionCode + "," +
                    "versionName:" + versionName + "," +
                    "firstInstallTime:" + firstInstallTime + "," +
                    "lastUpdateTime:" + lastUpdateTime + "," +
                    "isSysApplication:" + isSystemApp;
        }
    }
}
