/*
 * Fills a DigestActivity's mGroupId, groupName and isLook from the launch intent's "groupId",
 * "groupName" and "isLook" extras when inject runs. Absent strings become null, and an absent flag
 * keeps isLook at its current value.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class DigestActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DigestActivity substitute = (DigestActivity) target;
        substitute.mGroupId = substitute.getIntent().getStringExtra("groupId");
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
        substitute.isLook = substitute.getIntent().getBooleanExtra("isLook", substitute.isLook);
    }
}
