package com.tencent.zx.main.ui;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class MainActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  /**
   * Copies the "info" intent extra into the target's mInfo; a missing extra leaves it null.
   */
  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mInfo = (MessageInfo)substitute.getIntent().getSerializableExtra("info");
  }
}
