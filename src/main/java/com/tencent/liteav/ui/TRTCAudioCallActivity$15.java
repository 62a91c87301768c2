/*
 * Ends a call when clicked: it plays the hang-up tone, calls hangup on mITRTCAVCall and closes the
 * activity. It stops neither the ringtone nor the vibrator. onClick packs the listener, view and a
 * fresh join point into a closure and passes it to DoubleClickAspect, which decides when the body
 * runs. The join point's static part is built once in the class initializer.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TRTCAudioCallActivity$15 implements View.OnClickListener {
   /**
    * Set once by initJoinPoints in the static initializer and shared by every click on every
    * instance.
    */
   private static JoinPoint.StaticPart joinPointStaticPart;
   public final TRTCAudioCallActivity activity;

   static {
      initJoinPoints();
   }

   public TRTCAudioCallActivity$15(TRTCAudioCallActivity activity) {
      this.activity = activity;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("TRTCAudioCallActivity.java", TRTCAudioCallActivity$15.class);
      String kind = "method-execution";
      String modifiers = "1";
      String methodName = "onClick";
      String declaringType = "com.tencent.liteav.ui.TRTCAudioCallActivity$15";
      joinPointStaticPart = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, "android.view.View", "v", "", "void"), 1600);
   }

   /**
    * Runs only when the aspect proceeds through the closure; the view and join point are not read
    * here.
    */
   public static final void onClickBody(TRTCAudioCallActivity$15 listener, View view, JoinPoint joinPoint) {
      listener.activity.mHangupRingtone.play();
      // hangup is called before finishActivity, so the call is ended while the activity is still
      // open.
      listener.activity.mITRTCAVCall.hangup();
      listener.activity.finishActivity();
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
         DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
         Object[] state = {this, view, joinPoint};
         // The double-click aspect runs the click body through the closure
         aspect.onClickListener(new TRTCAudioCallActivity$15$ClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * The cast to T is erased, so any Throwable, checked or not, leaves onClick unwrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
