/*
 * Copies launch extras into the public fields of the HistoryFileSearchActivity passed to inject:
 * conversationID, searchKey, isGroupLook and groupName are read from its Intent. A missing boolean
 * extra keeps the field's current value, while a missing string extra gives null.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class HistoryFileSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HistoryFileSearchActivity substitute = (HistoryFileSearchActivity)target;
        substitute.conversationId = substitute.getIntent().getStringExtra("conversationID");
        substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
        substitute.isGroupLook = substitute.getIntent().getBooleanExtra("isGroupLook", substitute.isGroupLook);
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    }
}
