/*
 * Runs the startup work that later tasks in the application chain wait on. It initialises the
 * Retrofit manager, the LitePal database and KLog, installs the app's permission and token helper
 * implementations, and finally runs AppInitializer. In JDatas it follows task_arouter and precedes
 * task_auto_size.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.token.TokenHelper;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.aspect.permission.PermissionHelperImpl;
import com.tencent.zx.base.aspect.token.TokenHelperImpl;
import com.tencent.zx.base.util.log.KLog;

import org.litepal.LitePal;

import unnamed.AppInitializer;

/**
 * 初始化项目优先加载的任务，如：
 * retrofit
 * LitePal 数据库
 */
public class PriorityTask extends Task {

    public PriorityTask() {
        super("task_priority", false);
    }

    @Override
    public void run(String tag) {
        BaseApplication application = BaseApplication.getInstance();
        RetrofitManager.init(application);
        LitePal.initialize(application);
        KLog.init(false);
        PermissionHelper.initImpl(new PermissionHelperImpl());
        TokenHelper.initImpl(new TokenHelperImpl());
        AppInitializer.init(application);
    }
}
