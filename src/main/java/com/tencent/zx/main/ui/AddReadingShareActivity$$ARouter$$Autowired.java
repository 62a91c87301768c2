package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.ReadingShareListBean;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * Fills isEdit and editBean from the launching intent's "isEdit" and "bean" extras. These fields
 * must stay non-private because they are written directly here.
 */
public class AddReadingShareActivity$$ARouter$$Autowired implements fo {
    private xn serializationService;

    @Override
    public void inject(Object target) {
        serializationService = go.c().g(xn.class);
        AddReadingShareActivity substitute = (AddReadingShareActivity) target;
        substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
        substitute.editBean = (ReadingShareListBean.ReadingShareBean) substitute.getIntent().getSerializableExtra("bean");
    }
}
