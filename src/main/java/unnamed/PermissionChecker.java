/*
 * Reports whether this app's own package has been granted the named permission, via
 * PackageManager.checkPermission.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

	public static boolean hasPermission(Context ctx, String permission) {

		final String packageName = ctx.getPackageName();

		return ctx.getPackageManager().checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
	}
}
