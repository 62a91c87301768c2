/*
 * An AspectJ around-closure that unpacks the listener, view and join point from its state array
 * and runs MessageRevokedClickListener.onClickBody with them.
 */
package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class MessageRevokedClickClosure extends AroundClosure {
   public MessageRevokedClickClosure(Object[] data) {
      super(data);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The indexes match the order in which MessageRevokedClickListener.onClick fills the state
      // array.
      MessageRevokedClickListener.onClickBody((MessageRevokedClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
