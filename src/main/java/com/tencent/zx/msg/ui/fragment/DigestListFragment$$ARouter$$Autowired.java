package com.tencent.zx.msg.ui.fragment;

import unnamed.Injector;
import unnamed.ObjectSerializer;
import unnamed.Router;

/**
 * Copies fragment arguments into DigestListFragment's public fields. Missing string keys give null
 * and a missing isLook gives false.
 */
public class DigestListFragment$$ARouter$$Autowired implements Injector {
   private ObjectSerializer serializationService;

   @Override
   public void inject(Object object) {
      this.serializationService = Router.getInstance().navigation(ObjectSerializer.class);
      DigestListFragment substitute = (DigestListFragment)object;
      substitute.groupId = substitute.getArguments().getString("groupId");
      substitute.groupName = substitute.getArguments().getString("groupName");
      substitute.type = substitute.getArguments().getString("type");
      substitute.isLook = substitute.getArguments().getBoolean("isLook");
   }
}
