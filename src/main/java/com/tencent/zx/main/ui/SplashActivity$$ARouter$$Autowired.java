/*
 * Copies the launching intent's "ext" string extra into the target SplashActivity's ext field
 * during ARouter injection, after fetching ARouter's SerializationService into a field.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SplashActivity substitute = (SplashActivity)target;
        substitute.ext = substitute.getIntent().getStringExtra("ext");
    }
}
