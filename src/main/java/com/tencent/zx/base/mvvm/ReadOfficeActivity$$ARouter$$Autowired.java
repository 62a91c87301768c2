/*
 * Copies the launch intent's extras into the fields of a ReadOfficeActivity passed to inject,
 * reading each one under the key that names it.
 */
package com.tencent.zx.base.mvvm;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadOfficeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject is only given a ReadOfficeActivity; any other target throws
    // ClassCastException here.
    ReadOfficeActivity substitute = (ReadOfficeActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // When the intent has no "officeType" extra, mOfficeType keeps its current value, while each
    // string field becomes null if its extra is absent.
    substitute.mOfficeType = substitute.getIntent().getIntExtra("officeType", substitute.mOfficeType);
    substitute.mRequestId = substitute.getIntent().getStringExtra("requestId");
    substitute.mFileDir = substitute.getIntent().getStringExtra("fileDir");
    substitute.mFileName = substitute.getIntent().getStringExtra("fileName");
    substitute.mTitleName = substitute.getIntent().getStringExtra("titleName");
  }
}
