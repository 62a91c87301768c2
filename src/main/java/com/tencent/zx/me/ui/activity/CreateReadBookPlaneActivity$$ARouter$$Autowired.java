/*
 * Copies intent extras into CreateReadBookPlaneActivity's public fields. isEdit goes into mMode
 * and keeps the field's current value when absent; title and id go into mToolbarTitle and mBizId
 * and stay null when absent. The activity reads these fields in initToolbar and initView, so
 * injection must happen before those run.
 */
package com.tencent.zx.me.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class CreateReadBookPlaneActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService ;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateReadBookPlaneActivity substitute = (CreateReadBookPlaneActivity)target;

        substitute.mMode =substitute.getIntent().getIntExtra("isEdit",substitute.mMode);
        substitute.mToolbarTitle =substitute.getIntent().getStringExtra("title");
        substitute.mBizId =substitute.getIntent().getStringExtra("id");


    }
}
