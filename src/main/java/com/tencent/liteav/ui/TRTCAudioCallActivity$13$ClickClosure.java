package com.tencent.liteav.ui;

import android.view.View;

import unnamed.BaseTask2;
import unnamed.ValueProvider;

public class TRTCAudioCallActivity$13$ClickClosure extends BaseTask2 {
   public TRTCAudioCallActivity$13$ClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The casts depend on onClick's packing order: listener, view, then join point.
      TRTCAudioCallActivity$13.onClickBody((TRTCAudioCallActivity$13)state[0], (View)state[1], (ValueProvider)state[2]);
      return null;
   }
}
