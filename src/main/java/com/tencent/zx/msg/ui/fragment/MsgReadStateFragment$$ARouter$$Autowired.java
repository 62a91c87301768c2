/*
 * Fills MsgReadStateFragment's timMessage, groupName and filter from its arguments under
 * "v2_tim_message", "groupName" and "read_filter". The message is read as a Serializable and cast
 * to V2TIMMessage. A missing filter key yields 0, since Bundle.getInt defaults to 0.
 */
package com.tencent.zx.msg.ui.fragment;

import com.tencent.imsdk.v2.V2TIMMessage;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MsgReadStateFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MsgReadStateFragment substitute = (MsgReadStateFragment)target;
        substitute.timMessage = (V2TIMMessage)substitute.getArguments().getSerializable("v2_tim_message");
        substitute.groupName = substitute.getArguments().getString("groupName");
        substitute.filter = substitute.getArguments().getInt("read_filter");
    }
}
