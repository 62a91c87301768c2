/*
 * Sets PinDownloadActivity.open from the boolean intent extra "openFontActivity" when inject is
 * called. A missing extra leaves the field at its current value, which is false by default.
 */
package com.tencent.zx.base.activity.login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class PinDownloadActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PinDownloadActivity substitute = (PinDownloadActivity)target;
        substitute.open = substitute.getIntent().getBooleanExtra("openFontActivity", substitute.open);
    }
}
