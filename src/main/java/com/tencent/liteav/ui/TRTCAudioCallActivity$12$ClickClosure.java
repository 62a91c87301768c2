package com.tencent.liteav.ui;

import android.view.View;

import unnamed.BaseTask2;
import unnamed.ValueProvider;

public class TRTCAudioCallActivity$12$ClickClosure extends BaseTask2 {
   public TRTCAudioCallActivity$12$ClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State order is listener, view, join point, exactly as onClick packs it. The body returns
      // nothing.
      TRTCAudioCallActivity$12.onClickBody((TRTCAudioCallActivity$12)state[0], (View)state[1], (ValueProvider)state[2]);
      return null;
   }
}
