/*
 * Called by ARouter to inject routed fields: it reads the "type" string from the target's argument
 * bundle into ReadingGuideFragment.type.
 */
package com.tencent.zx.msg.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadingGuideFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ReadingGuideFragment substitute = (ReadingGuideFragment) target;
        // The fragment must already have an argument bundle; otherwise getArguments() returns null
        // and this line throws.
        substitute.type = substitute.getArguments().getString("type");
    }
}
