package com.tencent.zx.base.mvvm;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

public class ReadOfficeActivity$$ARouter$$Autowired implements Injector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadOfficeActivity substitute = (ReadOfficeActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.mOfficeType = substitute.getIntent().getIntExtra("officeType", substitute.mOfficeType);
    substitute.mRequestId = substitute.getIntent().getStringExtra("requestId");
    substitute.mFileDir = substitute.getIntent().getStringExtra("fileDir");
    substitute.mFileName = substitute.getIntent().getStringExtra("fileName");
    substitute.mTitleName = substitute.getIntent().getStringExtra("titleName");
  }
}
