/*
 * Fills a ReadReportDetailActivity from its launch intent: the extras "groupName", "bookName" and
 * "title" go into its three public fields. It also looks up the serialization service through
 * ARouter.
 */
package com.tencent.zx.me.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ReadReportDetailActivity, or the cast throws ClassCastException.
    ReadReportDetailActivity substitute = (ReadReportDetailActivity) target;
    substitute.mGroupNames = substitute.getIntent().getStringExtra("groupName");
    substitute.mBookNames = substitute.getIntent().getStringExtra("bookName");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
