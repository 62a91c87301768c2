/*
 * Adapter that lets the click aspect run this listener's onClickBody with the values captured when
 * the click happened.
 */
package com.tencent.liteav.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class TRTCAudioCallActivity$10$ClickClosure extends AroundClosure {
   public TRTCAudioCallActivity$10$ClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Slots follow the array built in onClick (listener, view, join point); run ignores its own
      // args and returns null.
      TRTCAudioCallActivity$10.onClickBody((TRTCAudioCallActivity$10)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
