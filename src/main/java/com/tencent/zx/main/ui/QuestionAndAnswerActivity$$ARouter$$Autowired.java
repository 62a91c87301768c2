/*
 * Copies the three permission flags from the launching Intent's boolean extras into the
 * QuestionAndAnswerActivity passed as target. Each read uses the field's current value as its
 * default, so an absent extra leaves that flag unchanged.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class QuestionAndAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    QuestionAndAnswerActivity substitute = (QuestionAndAnswerActivity)target;
    // These keys match the ones QuestionAndAnswerActivity itself passes on to PersonalActivity and
    // to each list page.
    substitute.hasQuestionPermission = substitute.getIntent().getBooleanExtra("question_permission", substitute.hasQuestionPermission);
    substitute.hasAnswerPermission = substitute.getIntent().getBooleanExtra("answer_permission", substitute.hasAnswerPermission);
    substitute.hasLikeOrCommentPermission = substitute.getIntent().getBooleanExtra("like_or_comment_permission", substitute.hasLikeOrCommentPermission);
  }
}
