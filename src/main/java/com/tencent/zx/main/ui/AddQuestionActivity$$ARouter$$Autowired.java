/*
 * Reads the extras of the intent that opened AddQuestionActivity into its public fields: the
 * parallel category name and id lists, the edit flag and the question being edited.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.QuestionListBean;

import java.util.ArrayList;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddQuestionActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each call but not used by the field reads below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddQuestionActivity substitute = (AddQuestionActivity)target;
    substitute.typesName = (ArrayList<String>) substitute.getIntent().getSerializableExtra("typesName");
    substitute.typesId = (ArrayList<String>) substitute.getIntent().getSerializableExtra("typesId");
    // When the intent has no "isEdit" extra, the field keeps the value it already holds.
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.editBean = (QuestionListBean.QuestionBean) substitute.getIntent().getSerializableExtra("bean");
  }
}
