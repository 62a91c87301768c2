/*
 * Calls AbsChatLayout$16's click body, casting its three state entries back to listener, view and
 * join point.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$16$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$16$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$16.onClick_aroundBody0((AbsChatLayout$16)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
