/*
 * A toast that, before each show, uses reflection on private fields to replace the handler inside
 * the toast's internal TN object with a SafeHandler wrapping it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class SafeToast extends BaseToast {
    public boolean hooked;

    public SafeToast(Application context) {
        super(context);
    }

    /**
     * 用 SafeHandler 包装 Toast 内部的 mHandler，只执行一次
     */
    public final void hookHandler() {
        // hooked is set before the reflective work, so a failed attempt is not retried on later
        // shows.
        if (hooked) {
            return;
        }

        hooked = true;

        try {
            // 获取 mTN 变量，并解除权限限制
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);

            // 获取 mTN.mHandler 变量，并解除权限限制
            Class<?> tnType = tnField.getType();
            Field handlerField = tnType.getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            // The handler is already wrapped, so no second layer is added.
            if (handler instanceof SafeHandler) {
                return;
            }
            // 将 SafeHandler 替换 Toast 内部原来的 mHandler 对象
            handlerField.set(tn, new SafeHandler(handler));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            // Only missing-field and access errors are caught here; the toast then shows with its
            // original handler.
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        hookHandler();
        super.show();
    }

}
