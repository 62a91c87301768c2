/*
 * Copies the values ARouter injects into a GroupChildFragment from its arguments Bundle. The keys
 * tag and type fill the public fields of the same name.
 */
package com.tencent.zx.group.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupChildFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupChildFragment substitute = (GroupChildFragment)target;
    substitute.tag = substitute.getArguments().getString("tag");
    // Each field stays null when its key is missing from the Bundle.
    substitute.type = substitute.getArguments().getString("type");
  }
}
