/*
 * Copies the launching intent's extras into WebViewActivity's public fields when ARouter injects
 * it. Boolean and int reads pass the field's current value as the default, so a missing extra
 * keeps the field's initializer; for example, type stays -1 when no "type" extra was sent.
 */
package com.tencent.zx.base.activity.webview;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity) target;
    // A missing string extra yields null and overwrites whatever the field held.
    substitute.webViewUrl = substitute.getIntent().getStringExtra("webViewUrl");
    substitute.webViewTitle = substitute.getIntent().getStringExtra("webViewTitle");
    substitute.hiddenTitle =
        substitute.getIntent().getBooleanExtra("hidden_title", substitute.hiddenTitle);
    substitute.isSignIn =
        substitute.getIntent().getBooleanExtra("is_sign_in", substitute.isSignIn);
    substitute.isCollect =
        substitute.getIntent().getBooleanExtra("isCollect", substitute.isCollect);
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
