package com.tencent.zx.msg.ui.fragment;

import com.tencent.imsdk.v2.V2TIMMessage;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class MsgReadStateFragment$$ARouter$$Autowired implements fo {
    private xn serializationService;

    @Override
    public void inject(Object target) {
        serializationService = go.c().g(xn.class);
        MsgReadStateFragment substitute = (MsgReadStateFragment)target;
        // Keys "v2_tim_message", "groupName" and "read_filter" must match those used by the
        // caller. A missing entry gives null, or 0 for the filter. The arguments bundle must not
        // be null.
        substitute.timMessage = (V2TIMMessage)substitute.getArguments().getSerializable("v2_tim_message");
        substitute.groupName = substitute.getArguments().getString("groupName");
        substitute.filter = substitute.getArguments().getInt("read_filter");
    }
}
