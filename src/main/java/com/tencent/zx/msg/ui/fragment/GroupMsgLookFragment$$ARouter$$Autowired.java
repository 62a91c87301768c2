/*
 * Copies the "status" int and "collectionId" string from the fragment's arguments Bundle into the
 * public fields of GroupMsgLookFragment. The target is cast to that class, and its arguments must
 * already be set.
 */
package com.tencent.zx.msg.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupMsgLookFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupMsgLookFragment substitute = (GroupMsgLookFragment)target;
        substitute.status = substitute.getArguments().getInt("status");
        substitute.collectionId = substitute.getArguments().getString("collectionId");
    }
}
