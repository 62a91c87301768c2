/*
 * Copies launch extras from the activity's Intent into QAWindowDetailActivity's public fields: the
 * question id under "id" and three permission flags. Each boolean read falls back to the field's
 * current value when its extra is absent, so a default already held by the field survives
 * injection.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class QAWindowDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        QAWindowDetailActivity instance = (QAWindowDetailActivity) target;
        instance.questionId = instance.getIntent().getStringExtra("id");
        instance.hasQuestionPermission = instance.getIntent().getBooleanExtra("question_permission", instance.hasQuestionPermission);
        instance.hasAnswerPermission = instance.getIntent().getBooleanExtra("answer_permission", instance.hasAnswerPermission);
        instance.hasLikeOrCommentPermission = instance.getIntent().getBooleanExtra("like_or_comment_permission", instance.hasLikeOrCommentPermission);

    }
}
