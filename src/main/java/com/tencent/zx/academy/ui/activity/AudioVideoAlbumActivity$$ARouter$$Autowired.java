/*
 * Copies the launching intent's extras into the album activity's public fields by key. String
 * fields become null when their key is absent, while the two int fields keep their current value
 * as the default, so mFromType stays -1 and fileType stays 0. A target of any other class makes
 * the cast throw.
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AudioVideoAlbumActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AudioVideoAlbumActivity substitute = (AudioVideoAlbumActivity)target;
        substitute.mBizId = substitute.getIntent().getStringExtra("id");
        substitute.fileType = substitute.getIntent().getIntExtra("fileType", substitute.fileType);
        // The source is read under the key type.
        substitute.mFromType = substitute.getIntent().getIntExtra("type", substitute.mFromType);
        substitute.mCoverUrl = substitute.getIntent().getStringExtra("coverUrl");
        substitute.mContentTitle = substitute.getIntent().getStringExtra("contentTitle");
        substitute.mCreateTime = substitute.getIntent().getStringExtra("createTime");
    }
}
