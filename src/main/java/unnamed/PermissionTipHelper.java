package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/** Says why a permission is needed after it was refused; "去授权" runs the given action (ask again). */
public class PermissionTipHelper {
    public static void showTip(String[] messages, Activity activity, final Runnable action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(TextUtils.join("\n", messages).trim())
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", (dialog, which) -> {
                    if (action != null) {
                        action.run();
                    }
                })
                .show();
    }
}
