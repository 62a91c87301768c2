/*
 * Shows a dialog telling the user a feature is blocked in youth mode. The confirm button closes
 * the dialog and passes the activity and listener to onYouthModeClosed; the other button only
 * closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.qq.reader.view.AlertDialog;

/**
 * 青少年模式辅助类
 *
 */
public class YouthModeHelper {

    /**
     * 显示青少年模式禁止提示
     *
     * @param activity 当前Activity
     * @param listener 青少年模式状态监听器
     */
    public static void showYouthModeBlocked(final Activity activity, final YouthModeListener listener) {
        // Without an activity there is no window to host the dialog, so nothing is shown.
        if (activity == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("功能禁止");
        builder.setMessage("青少年模式下禁止使用此功能");
        builder.setPositiveButton("关闭青少年模式", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (dialog != null) {
                    // Dismissal comes first, so onYouthModeClosed runs with the dialog already
                    // closing.
                    dialog.dismiss();
                }
                onYouthModeClosed(activity, listener);
            }
        });
        builder.setNegativeButton("知道了", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * 青少年模式关闭后的处理
     *
     * @param activity 当前Activity
     * @param listener 状态监听器
     */
    public static void onYouthModeClosed(Activity activity, YouthModeListener listener) {
    }

    /**
     * Returns false unconditionally.
     */
    public static boolean isFeatureEnabled() {
        return false;
    }
}
