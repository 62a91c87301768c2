/*
 * Copies a PersonalQuestionFragment's routing arguments into its public fields: the page type, the
 * user id and three permission flags, each read from the fragment's arguments Bundle by key.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class PersonalQuestionFragment$$ARouter$$Autowired implements ISyringe {
   
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalQuestionFragment substitute = (PersonalQuestionFragment)target;
    // getArguments() must not be null here; a missing key gives 0, null or false from the Bundle
    // getters.
    substitute.mPageType = substitute.getArguments().getInt("pageType");
    substitute.userId = substitute.getArguments().getString("userId");
    substitute.hasQuestionPermission = substitute.getArguments().getBoolean("question_permission");
    substitute.hasAnswerPermission = substitute.getArguments().getBoolean("answer_permission");
    substitute.hasLikeOrCommentPermission = substitute.getArguments().getBoolean("like_or_comment_permission");
  }
}
