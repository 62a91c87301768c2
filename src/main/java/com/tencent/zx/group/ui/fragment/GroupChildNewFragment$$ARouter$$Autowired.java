package com.tencent.zx.group.ui.fragment;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * Copies the "tag" and "type" arguments into the fragment's public fields. It needs a non-null
 * arguments bundle.
 */
public class GroupChildNewFragment$$ARouter$$Autowired implements fo {

    private xn serializationService;

    @Override
    public void inject(Object target) {

        serializationService = go.c().g(xn.class);
        GroupChildNewFragment substitute = (GroupChildNewFragment)target;

        substitute.tag = substitute.getArguments().getString("tag");

        // getInt returns 0 when the key is missing.
        substitute.type = substitute.getArguments().getInt("type");
    }
}
