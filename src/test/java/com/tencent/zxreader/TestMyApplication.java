package com.tencent.zxreader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.manager.IMInitManager;

import java.lang.reflect.Field;

/**
 * The Application Robolectric runs every test with (it takes "Test" + the manifest's Application
 * class when there is one). Each test creates a new Application in the same process, which a
 * device never does, so before the app starts again this forgets what the previous test's
 * Application left in process-wide singletons: ARouter's start and tables (it would keep routing
 * through the old Application), the open-activity stack and the started IM kit; and the chapter
 * files of online books, which the reader keeps under a folder fixed at its first start.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        forgetRouter();
        ActivityManager.getInstance().finishAllActivity();
        IMInitManager.getInstance().unInitSDK();
        com.qq.reader.common.utils.Utility.deleteFile(new java.io.File(unnamed.DbConstants.onlineDir));
        super.onCreate();
    }

    private static void forgetRouter() {
        try {
            Class<?> core = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set(core, "hasInit", false);
            set(ARouter.class, "hasInit", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
