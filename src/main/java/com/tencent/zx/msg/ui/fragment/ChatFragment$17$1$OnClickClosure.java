package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries a click's arguments into the around advice and, when run, calls onClickBody with them.
 */
public class ChatFragment$17$1$OnClickClosure extends AroundClosure {
   public ChatFragment$17$1$OnClickClosure(Object[] arguments) {
      super(arguments);
   }

   @Override
   public Object run(Object[] args) {
      // The state array must keep the order in which onClick builds it: listener, view, join
      // point.
      Object[] state = this.state;
      ChatFragment$17$1.onClickBody((ChatFragment$17$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
