package com.tencent.zx.group.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupNoticesSearchActivity$1$BackClickClosure extends AroundClosure {
  public GroupNoticesSearchActivity$1$BackClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // state must hold the listener, the View and the join point in this order, matching the array
    // built in onClick.
    Object[] state = this.state;
    GroupNoticesSearchActivity$1.handleBackClick((GroupNoticesSearchActivity$1)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
