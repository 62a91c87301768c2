/*
 * Fills ReadGroupDetailActivity's bizId from the launching intent's "bizId" string extra when
 * ARouter injects the activity.
 */
package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadGroupDetailActivity$$ARouter$$Autowired implements ISyringe{

    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        //进行注入
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The cast assumes inject receives a ReadGroupDetailActivity; any other object throws
        // ClassCastException.
        ReadGroupDetailActivity activity = (ReadGroupDetailActivity) object;
        activity.bizId = activity.getIntent().getStringExtra("bizId");

    }
}
