/*
 * When ARouter injects an AfterReadingKindsFragment, reads the "pageType" int from its arguments
 * into the public pageType field. getArguments() is used directly, so the fragment must have
 * arguments; a missing key yields 0.
 */
package com.tencent.zx.academy.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AfterReadingKindsFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AfterReadingKindsFragment substitute = (AfterReadingKindsFragment) target;
        substitute.pageType = substitute.getArguments().getInt("pageType");
    }
}
