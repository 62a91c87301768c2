package com.tencent.liteav.ui;

import android.view.View;

import unnamed.BaseTask2;
import unnamed.ValueProvider;

public class TRTCAudioCallActivity$14$ClickClosure extends BaseTask2 {
   public TRTCAudioCallActivity$14$ClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Index order must match onClick's state array: listener, view, join point.
      TRTCAudioCallActivity$14.onClickBody((TRTCAudioCallActivity$14)state[0], (View)state[1], (ValueProvider)state[2]);
      return null;
   }
}
