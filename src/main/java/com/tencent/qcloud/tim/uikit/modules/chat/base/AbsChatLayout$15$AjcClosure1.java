/*
 * Unpacks the listener, view and join point from its state array and calls AbsChatLayout$15's
 * click body with them.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$15$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$15$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$15.onClick_aroundBody0((AbsChatLayout$15)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
