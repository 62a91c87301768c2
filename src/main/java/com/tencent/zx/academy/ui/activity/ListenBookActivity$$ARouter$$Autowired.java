/*
 * Copies the launch intent's extras into a ListenBookActivity passed in as Object: bookId,
 * chapterIndex, ttsStatus and the serialized curBook. The cast throws if target is any other type.
 */
package com.tencent.zx.academy.ui.activity;

import com.qq.reader.activity.NewChapterViewActivity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ListenBookActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ListenBookActivity substitute = (ListenBookActivity) target;
        substitute.mBookId = substitute.getIntent().getStringExtra("bookId");
        // Passing the field as the default keeps its current value when the intent lacks the
        // extra; ttsStatus works the same way.
        substitute.chapterIndex = substitute.getIntent().getIntExtra("chapterIndex", substitute.chapterIndex);
        substitute.ttsStatus = substitute.getIntent().getIntExtra("ttsStatus", substitute.ttsStatus);
        substitute.mCurBook = (NewChapterViewActivity.TabViewBookInfo) substitute.getIntent().getSerializableExtra("curBook");
    }
}
