package com.tencent.zx.me.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class CreateReadBookPlaneActivity$$ARouter$$Autowired implements fo {
    private xn serializationService ;
    @Override
    public void inject(Object target) {
        serializationService = go.c().g(xn.class);
        CreateReadBookPlaneActivity substitute = (CreateReadBookPlaneActivity)target;

        // If "isEdit" is absent, mMode keeps its field value. Missing "title" or "id" extras leave
        // null.
        substitute.mMode =substitute.getIntent().getIntExtra("isEdit",substitute.mMode);
        substitute.mToolbarTitle =substitute.getIntent().getStringExtra("title");
        substitute.mBizId =substitute.getIntent().getStringExtra("id");


    }
}
