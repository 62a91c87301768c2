/*
 * Copies extras from the launching Intent into the public fields of AudioPlayActivity when ARouter
 * autowiring runs, so they are set before the activity reads them.
 */
package com.tencent.zx.base.mvvm;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AudioPlayActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AudioPlayActivity substitute = (AudioPlayActivity) target;
        // "audioType" falls back to the field's current value when the extra is absent; every
        // String extra is read straight into its field and has no such fallback.
        substitute.mAudioType = substitute.getIntent().getIntExtra("audioType", substitute.mAudioType);
        substitute.mRequestId = substitute.getIntent().getStringExtra("requestId");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.content = substitute.getIntent().getStringExtra("content");
        substitute.time = substitute.getIntent().getStringExtra("time");
        substitute.sourceName = substitute.getIntent().getStringExtra("sourceName");
        // The "id" extra lands in id_2, which the delete popup later sends to deleteFavorites.
        substitute.id_2 = substitute.getIntent().getStringExtra("id");
    }
}
