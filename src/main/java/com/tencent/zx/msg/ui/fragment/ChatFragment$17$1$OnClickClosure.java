package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import unnamed.nf4;
import unnamed.sf4;

public class ChatFragment$17$1$OnClickClosure extends sf4 {
   public ChatFragment$17$1$OnClickClosure(Object[] arguments) {
      super(arguments);
   }

   /**
    * Runs the click body with the listener, view and join point that onClick stored, in that
    * order.
    */
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ChatFragment$17$1.onClickBody((ChatFragment$17$1)state[0], (View)state[1], (nf4)state[2]);
      return null;
   }
}
