/*
 * When ARouter injects an AudioAndVideoKindsFragment, reads the "type" string from its arguments
 * into its public type field; getArguments() is used directly, and a missing key leaves type null.
 */
package com.tencent.zx.academy.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AudioAndVideoKindsFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AudioAndVideoKindsFragment substitute = (AudioAndVideoKindsFragment) target;
        substitute.type = substitute.getArguments().getString("type");
    }
}
