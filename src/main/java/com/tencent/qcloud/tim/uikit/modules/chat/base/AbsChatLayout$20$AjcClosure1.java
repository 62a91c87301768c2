/*
 * Runs AbsChatLayout$20's click body with the listener, view and join point stored in its state
 * array.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$20$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$20$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$20.onClick_aroundBody0((AbsChatLayout$20)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
