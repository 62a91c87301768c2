package com.tencent.liteav.ui;

import android.view.View;

import unnamed.BaseTask2;
import unnamed.ValueProvider;

public class TRTCAudioCallActivity$6$ClickClosure extends BaseTask2 {
   public TRTCAudioCallActivity$6$ClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State must hold listener, view and join point in that order, as packed in onClick.
      TRTCAudioCallActivity$6.onClickBody((TRTCAudioCallActivity$6)state[0], (View)state[1], (ValueProvider)state[2]);
      return null;
   }
}
