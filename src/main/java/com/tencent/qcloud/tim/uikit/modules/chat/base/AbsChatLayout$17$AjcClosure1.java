/*
 * Runs AbsChatLayout$17's click body using the listener, view and join point packed into its state
 * array.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$17$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$17$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$17.onClick_aroundBody0((AbsChatLayout$17)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
