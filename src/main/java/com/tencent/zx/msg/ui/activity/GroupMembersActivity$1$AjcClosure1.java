/*
 * Holds the listener, view and join point of one click so that the click aspect can later run the
 * real handler.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GroupMembersActivity$1$AjcClosure1 extends AroundClosure {

  public GroupMembersActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The stored state is used, not run's own args, and its order must match the array built in
    // onClick.
    Object[] state = this.state;
    GroupMembersActivity$1.onClickBody((GroupMembersActivity$1)state[0], (View)state[1], (JoinPoint) state[2]);
    return null;
  }
}
