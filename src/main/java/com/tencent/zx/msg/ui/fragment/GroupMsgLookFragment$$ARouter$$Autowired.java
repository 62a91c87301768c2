package com.tencent.zx.msg.ui.fragment;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class GroupMsgLookFragment$$ARouter$$Autowired implements fo {
    private xn serializationService;

    @Override
    public void inject(Object target) {
        serializationService = go.c().g(xn.class);
        GroupMsgLookFragment substitute = (GroupMsgLookFragment)target;
        // Argument keys must match those set when the fragment is built: "status" (0 if absent)
        // and "collectionId" (null if absent). The arguments bundle must not be null.
        substitute.status = substitute.getArguments().getInt("status");
        substitute.collectionId = substitute.getArguments().getString("collectionId");
    }
}
