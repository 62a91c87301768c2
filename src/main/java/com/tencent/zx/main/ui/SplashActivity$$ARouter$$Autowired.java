package com.tencent.zx.main.ui;

import unnamed.ARouter;
import unnamed.ISyringe;
import unnamed.SerializationService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Copies the "ext" extra into the target, which is null when the extra is absent.
        serializationService = ARouter.c().navigation(SerializationService.class);
        SplashActivity substitute = (SplashActivity)target;
        substitute.ext = substitute.getIntent().getStringExtra("ext");
    }
}
