/*
 * Copies the launching Intent's extras into the public fields of AddAnswerActivity: the edit flag,
 * the answer bean under "bean", the question id and text, and three permission flags. inject
 * receives the activity instance and reads each value from that activity's own Intent.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.AnswerListBean;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object object) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAnswerActivity substitute = (AddAnswerActivity)object;
    // Each boolean read passes the field's current value as the default, so the field keeps its
    // initial value when the extra is missing. The bean and string reads have no default and give
    // null when their key is absent.
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.editBean = (AnswerListBean.AnswerBean) substitute.getIntent().getSerializableExtra("bean");
    substitute.questionId = substitute.getIntent().getStringExtra("questionId");
    substitute.questionContent = substitute.getIntent().getStringExtra("questionContent");
    substitute.hasQuestionPermission = substitute.getIntent().getBooleanExtra("question_permission", substitute.hasQuestionPermission);
    substitute.hasAnswerPermission = substitute.getIntent().getBooleanExtra("answer_permission", substitute.hasAnswerPermission);
    substitute.hasLikeOrCommentPermission = substitute.getIntent().getBooleanExtra("like_or_comment_permission", substitute.hasLikeOrCommentPermission);
  }
}
