/*
 * Copies the launch Intent's extras into an AlterPwdActivity's account and accountType fields when
 * ARouter injects that activity.
 */
package com.tencent.zx.me.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AlterPwdActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AlterPwdActivity substitute = (AlterPwdActivity)target;
        substitute.account = substitute.getIntent().getStringExtra("account");
        // accountType keeps its current value when the Intent carries no such extra. The activity
        // starts it at -1.
        substitute.accountType = substitute.getIntent().getIntExtra("accountType", substitute.accountType);
    }
}
