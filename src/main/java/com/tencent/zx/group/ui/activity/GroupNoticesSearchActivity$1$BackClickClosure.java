package com.tencent.zx.group.ui.activity;

import android.view.View;

import unnamed.nf4;
import unnamed.sf4;

public class GroupNoticesSearchActivity$1$BackClickClosure extends sf4 {
  public GroupNoticesSearchActivity$1$BackClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // state must hold the listener, the View and the join point in this order, matching the array
    // built in onClick.
    Object[] state = this.state;
    GroupNoticesSearchActivity$1.handleBackClick((GroupNoticesSearchActivity$1)state[0],(View)state[1],(nf4)state[2]);
    return null;
  }
}
