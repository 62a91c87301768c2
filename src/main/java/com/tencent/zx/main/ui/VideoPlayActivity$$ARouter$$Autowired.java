/*
 * Copies intent extras into VideoPlayActivity's public fields when ARouter injects it, and also
 * looks up the SerializationService.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoPlayActivity substitute = (VideoPlayActivity)target;
        // Reads the key spelled "toolbarTile", matching the activity's TOOLBAR_TITLE constant; a
        // missing extra sets null.
        substitute.mToolbarTitle = substitute.getIntent().getStringExtra("toolbarTile");
        substitute.mId = substitute.getIntent().getStringExtra("id");
    }
}
