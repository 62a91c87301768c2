/*
 * Copies three permission flags from the launching Intent's boolean extras into a
 * QADraftListActivity's public fields.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class QADraftListActivity$$ARouter$$Autowired implements ISyringe {
   
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QADraftListActivity substitute = (QADraftListActivity)target;
    // The field's current value is the fallback, so an absent extra leaves whatever value the
    // field already holds, which is false unless set elsewhere.
    substitute.hasQuestionPermission = substitute.getIntent().getBooleanExtra("question_permission", substitute.hasQuestionPermission);
    substitute.hasAnswerPermission = substitute.getIntent().getBooleanExtra("answer_permission", substitute.hasAnswerPermission);
    substitute.hasLikeOrCommentPermission = substitute.getIntent().getBooleanExtra("like_or_comment_permission", substitute.hasLikeOrCommentPermission);
  }
}
