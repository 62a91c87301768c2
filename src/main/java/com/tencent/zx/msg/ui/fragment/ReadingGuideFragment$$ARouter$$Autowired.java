package com.tencent.zx.msg.ui.fragment;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

public class ReadingGuideFragment$$ARouter$$Autowired implements Injector {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ReadingGuideFragment substitute = (ReadingGuideFragment) target;
        // The fragment must have arguments set, or getArguments() returns null and this throws.
        substitute.type = substitute.getArguments().getString("type");
    }
}
