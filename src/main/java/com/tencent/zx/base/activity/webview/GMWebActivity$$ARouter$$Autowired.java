/*
 * Implements ARouter's ISyringe, so that injection on a GMWebActivity target copies the launching
 * Intent's extras into the activity's public fields. The string extras become null when they are
 * absent. The int and boolean extras fall back to the field's current value, so mGmType stays 0
 * and isCollect stays false when the launcher omits them.
 */
package com.tencent.zx.base.activity.webview;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GMWebActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GMWebActivity substitute = (GMWebActivity)target;
                // The fields are written directly, which requires them to be accessible from this
                // class.
                substitute.webViewUrl = substitute.getIntent().getStringExtra("webViewUrl");

                substitute.webViewTitle = substitute.getIntent().getStringExtra("webViewTitle");

                substitute.mGmType = substitute.getIntent().getIntExtra("gmType", substitute.mGmType);

                substitute.isCollect = substitute.getIntent().getBooleanExtra("isCollect", substitute.isCollect);

                // The extra key "id" differs from the field name itemId.
                substitute.itemId = substitute.getIntent().getStringExtra("id");

    }
}
