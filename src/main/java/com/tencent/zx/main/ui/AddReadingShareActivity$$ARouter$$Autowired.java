/*
 * Fills in the launch arguments of AddReadingShareActivity from its Intent when inject is called.
 * isEdit comes from the "isEdit" boolean extra and keeps its current value when that extra is
 * absent. editBean is cast from the "bean" serializable extra, so it is null when that extra is
 * missing.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.ReadingShareListBean;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddReadingShareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddReadingShareActivity substitute = (AddReadingShareActivity) target;
        substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
        substitute.editBean = (ReadingShareListBean.ReadingShareBean) substitute.getIntent().getSerializableExtra("bean");
    }
}
