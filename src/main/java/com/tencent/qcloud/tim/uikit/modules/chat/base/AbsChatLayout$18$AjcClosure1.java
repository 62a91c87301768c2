/*
 * Calls AbsChatLayout$18's click body after casting the stored listener, view and join point back
 * to their types.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$18$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$18$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$18.onClick_aroundBody0((AbsChatLayout$18)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
