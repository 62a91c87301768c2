/*
 * Copies the fragment's arguments "groupId", "groupName", "type" and "isLook" into its public
 * fields. getArguments() must not be null. A missing string stays null and a missing boolean
 * becomes false.
 */
package com.tencent.zx.msg.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

public class DigestListFragment$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object object) {
      // The serialization service is looked up on each inject call.
      this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
      DigestListFragment substitute = (DigestListFragment)object;
      substitute.groupId = substitute.getArguments().getString("groupId");
      substitute.groupName = substitute.getArguments().getString("groupName");
      substitute.type = substitute.getArguments().getString("type");
      substitute.isLook = substitute.getArguments().getBoolean("isLook");
   }
}
