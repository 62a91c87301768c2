/*
 * Looks up an installed package's versionName through the application context's PackageManager. It
 * returns an empty string when there is no context or the lookup throws anything, and logs
 * failures under the tag "h".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionHelper {

	public static final String TAG = "h";
	
	public static String getVersionName(String packageName) {
		Context context = ReaderApplication.getContext();
		if(context == null)
			return "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info.versionName ; 
		} catch (PackageManager.NameNotFoundException nameEx) {
			SecurityLogger.warn(TAG, "getVersion NameNotFoundException : " + nameEx.getMessage());
		} catch (Exception e) {
			SecurityLogger.warn(TAG, "getVersion: " + e.getMessage());
		} catch (Throwable e)
		{
			SecurityLogger.warn(TAG, "throwable");
		}
		return "";
	}
}
