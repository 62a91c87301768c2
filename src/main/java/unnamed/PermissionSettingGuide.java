package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.tencent.zx.base.util.PermissionUtil;

/** A permission can only be granted in the app's settings now: a dialog that leads there. */
public class PermissionSettingGuide {
    public final Activity activity;

    public PermissionSettingGuide(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("请在设置中为应用开启所需权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> PermissionUtil.getInstance().gotoPermission(activity))
                .show();
    }
}
