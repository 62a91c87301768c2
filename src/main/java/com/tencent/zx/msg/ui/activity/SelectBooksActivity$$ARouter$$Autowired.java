package com.tencent.zx.msg.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * Fills the activity's routed fields from its intent extras.
 */
public class SelectBooksActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    SelectBooksActivity substitute = (SelectBooksActivity)target;
    // Copies the "groupID" extra; the field stays null when the extra is absent.
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
