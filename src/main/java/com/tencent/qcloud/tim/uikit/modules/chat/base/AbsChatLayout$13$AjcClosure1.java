/*
 * Runs the click body of AbsChatLayout$13 by unpacking the listener, view and join point held in
 * its state array.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$13$AjcClosure1 extends AroundClosure {
  public AbsChatLayout$13$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    AbsChatLayout$13.onClick_aroundBody0((AbsChatLayout$13)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
