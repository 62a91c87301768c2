/*
 * Copies the intent extras of a VideoPlayActivity into its public fields when `inject` is called,
 * after fetching ARouter's SerializationService.
 */
package com.tencent.zx.base.mvvm;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoPlayActivity substitute = (VideoPlayActivity) target;
        // A missing String extra leaves the field null. Here that applies to url, requestId,
        // title, content, time, sourceName and id.
        substitute.url = substitute.getIntent().getStringExtra("url");
        // The field's current value is the default, so an absent extra leaves mVideoType (and
        // mIsFullScreen below) unchanged.
        substitute.mVideoType = substitute.getIntent().getIntExtra("videoType", substitute.mVideoType);
        substitute.mRequestId = substitute.getIntent().getStringExtra("requestId");
        substitute.mIsFullScreen = substitute.getIntent().getBooleanExtra("isFullScreen", substitute.mIsFullScreen);
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.content = substitute.getIntent().getStringExtra("content");
        substitute.time = substitute.getIntent().getStringExtra("time");
        substitute.sourceName = substitute.getIntent().getStringExtra("sourceName");
        // The extra key is "id", not "collectId".
        substitute.collectId = substitute.getIntent().getStringExtra("id");
    }
}
