/*
 * Copies the "phone", "loginType" and "info" intent extras into the matching public fields of a
 * PhoneLoginActivity when inject is called with it. A missing "loginType" leaves the field at its
 * current value (-1 by default). A missing "phone" or "info" sets the field to null.
 */
package com.tencent.zx.base.activity.login;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException unless the target is a PhoneLoginActivity.
        PhoneLoginActivity substitute = (PhoneLoginActivity)target;
        substitute.phone = substitute.getIntent().getStringExtra("phone");
        substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);
        substitute.mInfo = (com.tencent.qcloud.tim.uikit.modules.message.MessageInfo)substitute.getIntent().getSerializableExtra("info");
    }
}
