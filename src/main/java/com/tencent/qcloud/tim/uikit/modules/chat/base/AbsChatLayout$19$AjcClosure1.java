/*
 * Unpacks listener, view and join point from its state array and runs AbsChatLayout$19's click
 * body with them.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$19$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$19$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$19.onClick_aroundBody0((AbsChatLayout$19)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
