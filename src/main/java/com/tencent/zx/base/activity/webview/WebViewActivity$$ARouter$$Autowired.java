package com.tencent.zx.base.activity.webview;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class WebViewActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    WebViewActivity substitute = (WebViewActivity) target;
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
