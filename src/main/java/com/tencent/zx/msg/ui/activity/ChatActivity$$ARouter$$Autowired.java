/*
 * Copies the chatInfo, ext, searchHistory and chatMainSearch extras from a ChatActivity's launch
 * intent into the matching fields, after looking up the serialization service.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.mChatInfo = (ChatInfo)substitute.getIntent().getSerializableExtra("chatInfo");
    substitute.ext = substitute.getIntent().getStringExtra("ext");
    // Both boolean extras fall back to the field's current value, so a missing extra leaves the
    // field as it was.
    substitute.isSearchHistory = substitute.getIntent().getBooleanExtra("searchHistory",substitute.isSearchHistory);
    substitute.isMainSearch = substitute.getIntent().getBooleanExtra("chatMainSearch",substitute.isMainSearch);
  }
}
