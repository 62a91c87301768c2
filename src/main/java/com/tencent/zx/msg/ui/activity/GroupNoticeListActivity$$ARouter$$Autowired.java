/*
 * Copies the launching Intent's "groupID" extra (note the capital ID) into
 * GroupNoticeListActivity.groupId when ARouter calls inject; the target is cast without a check.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupNoticeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupNoticeListActivity substitute = (GroupNoticeListActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
  }
}
