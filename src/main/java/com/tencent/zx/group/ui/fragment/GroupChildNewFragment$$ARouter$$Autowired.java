/*
 * Fills a GroupChildNewFragment's public tag and type fields from that fragment's argument Bundle
 * when ARouter autowiring calls inject with it as the target. The target must already have
 * arguments set. A missing key gives null for tag and 0 for type.
 */
package com.tencent.zx.group.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupChildNewFragment$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupChildNewFragment substitute = (GroupChildNewFragment)target;

        substitute.tag = substitute.getArguments().getString("tag");

        substitute.type = substitute.getArguments().getInt("type");
    }
}
