/*
 * Reads the category id and the three permission flags from a QuestionAndAnswerListFragment's
 * arguments Bundle into its public fields. The keys match those QuestionAndAnswerActivity puts
 * when it builds each page.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class QuestionAndAnswerListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionAndAnswerListFragment substitute = (QuestionAndAnswerListFragment)target;
    substitute.categoryType = substitute.getArguments().getString("categoryType");
    // Bundle.getBoolean returns false for a missing key, so an absent flag means no permission.
    // getString yields null for a missing categoryType.
    substitute.hasQuestionPermission = substitute.getArguments().getBoolean("question_permission");
    substitute.hasAnswerPermission = substitute.getArguments().getBoolean("answer_permission");
    substitute.hasLikeOrCommentPermission = substitute.getArguments().getBoolean("like_or_comment_permission");
  }
}
