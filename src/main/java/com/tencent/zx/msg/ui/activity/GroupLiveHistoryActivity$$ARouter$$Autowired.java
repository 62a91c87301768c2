package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupLiveHistoryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupLiveHistoryActivity substitute = (GroupLiveHistoryActivity) target;
        // The key is "groupID" with this exact casing; if it is missing, mGroupId is null.
        substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
    }
}
