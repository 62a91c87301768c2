/*
 * Copies the "bizId" string extra from the target activity's intent into its public mBizId field
 * when ARouter injects it.
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class BookDetailsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        BookDetailsActivity substitute = (BookDetailsActivity)target;
        // getStringExtra yields null when the intent has no "bizId" extra, so mBizId then stays
        // null.
        substitute.mBizId = substitute.getIntent().getStringExtra("bizId");

    }
}
