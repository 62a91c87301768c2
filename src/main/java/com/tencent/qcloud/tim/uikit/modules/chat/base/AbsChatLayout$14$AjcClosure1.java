/*
 * Invokes AbsChatLayout$14's click body with the listener, view and join point stored, in that
 * order, in its state array.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$14$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$14$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$14.onClick_aroundBody0((AbsChatLayout$14)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
