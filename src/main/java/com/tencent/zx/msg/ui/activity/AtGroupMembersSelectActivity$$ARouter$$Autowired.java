package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * Copies the group_info extra into groupInfo by casting the serializable extra. A missing extra
 * leaves it null, and refreshData does not allow for null.
 */
public class AtGroupMembersSelectActivity$$ARouter$$Autowired implements fo {
    private xn serializationService;

    @Override
    public void inject(Object target) {
        serializationService = go.c().g(xn.class);
        AtGroupMembersSelectActivity substitute = (AtGroupMembersSelectActivity)target;
        substitute.groupInfo = (com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo)substitute.getIntent().getSerializableExtra("group_info");
    }
}
