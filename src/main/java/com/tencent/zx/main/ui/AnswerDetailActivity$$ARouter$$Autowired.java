/*
 * Copies the launch intent's extras into the public fields of AnswerDetailActivity when ARouter
 * injection runs for that target. The id extra is read with no default, so a missing id leaves
 * answerId null. The int and boolean extras fall back to the field's current value, so a key that
 * is absent keeps whatever the activity already holds.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AnswerDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AnswerDetailActivity substitute = (AnswerDetailActivity)target;
        substitute.answerId = substitute.getIntent().getStringExtra("id");
        substitute.setLikePos = substitute.getIntent().getIntExtra("pos", substitute.setLikePos);
        substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
        substitute.hasQuestionPermission = substitute.getIntent().getBooleanExtra("question_permission", substitute.hasQuestionPermission);
        substitute.hasAnswerPermission = substitute.getIntent().getBooleanExtra("answer_permission", substitute.hasAnswerPermission);
        substitute.hasLikeOrCommentPermission = substitute.getIntent().getBooleanExtra("like_or_comment_permission", substitute.hasLikeOrCommentPermission);
    }
}
