/*
 * Holds the listener, clicked view and join point in its state array, and run unpacks them in that
 * order so an around advice can invoke the click body later.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GroupMembersManageActivity$1$AjcClosure1 extends AroundClosure {
  public GroupMembersManageActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    GroupMembersManageActivity$1.handleClick((GroupMembersManageActivity$1)state[0],(View) state[1],(JoinPoint)state[2]);
    return null;
  }
}
