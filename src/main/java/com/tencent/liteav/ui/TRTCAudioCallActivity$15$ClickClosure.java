package com.tencent.liteav.ui;

import android.view.View;

import unnamed.BaseTask2;
import unnamed.ValueProvider;

public class TRTCAudioCallActivity$15$ClickClosure extends BaseTask2 {
   public TRTCAudioCallActivity$15$ClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Relies on onClick storing listener, view and join point at indexes 0, 1 and 2.
      TRTCAudioCallActivity$15.onClickBody((TRTCAudioCallActivity$15)state[0], (View)state[1], (ValueProvider)state[2]);
      return null;
   }
}
