/*
 * Sets AtGroupMembersSelectActivity.groupInfo from the Serializable extra group_info of its
 * launching Intent, cast to GroupInfo; a missing extra leaves it null.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AtGroupMembersSelectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AtGroupMembersSelectActivity substitute = (AtGroupMembersSelectActivity)target;
        substitute.groupInfo = (com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo)substitute.getIntent().getSerializableExtra("group_info");
    }
}
