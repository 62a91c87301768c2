/*
 * Accepts an incoming one-to-one call when clicked. It stops vibration and ringtone, accepts
 * through mITRTCAVCall, registers the group listener and shows the one-to-one calling view. It
 * then broadcasts an end-of-group-live intent inside the app and checks the headset state. Unlike
 * the group accept button, it does not touch the self model, the adapter or the add button.
 * onClick routes the body through DoubleClickAspect using a closure and a join point whose static
 * part is built once per class.
 */
package com.tencent.liteav.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TRTCAudioCallActivity$13 implements View.OnClickListener {
   /**
    * Set once by initJoinPoints in the static initializer and shared by every click on every
    * instance.
    */
   private static JoinPoint.StaticPart joinPointStaticPart;
   public final TRTCAudioCallActivity activity;

   static {
      initJoinPoints();
   }

   public TRTCAudioCallActivity$13(TRTCAudioCallActivity activity) {
      this.activity = activity;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("TRTCAudioCallActivity.java", TRTCAudioCallActivity$13.class);
      String kind = "method-execution";
      String modifiers = "1";
      String methodName = "onClick";
      String declaringType = "com.tencent.liteav.ui.TRTCAudioCallActivity$13";
      joinPointStaticPart = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, "android.view.View", "v", "", "void"), 1519);
   }

   /**
    * Runs only when the aspect proceeds through the closure; the view and join point are not read
    * here.
    */
   public static final void onClickBody(TRTCAudioCallActivity$13 listener, View view, JoinPoint joinPoint) {
      listener.activity.mVibrator.cancel();
      listener.activity.mRingtone.stop();
      // The alerts are silenced before accept, and the listener and view setup follow it.
      listener.activity.mITRTCAVCall.accept();
      listener.activity.initGroupListener();
      listener.activity.showCallingViewC2C();
      // Sent with LocalBroadcastManager, so only receivers registered inside this app process get
      // the intent.
      Intent intent = new Intent("com.tencent.zx.end_group_live");
      LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(intent);
      listener.activity.initHeadsetState();
   }

   @Override
   public void onClick(View view) {
      try {
         // makeJP records this listener as both the executing object and the target, with the
         // clicked view as the only argument.
         JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
         DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
         Object[] state = {this, view, joinPoint};
         // The double-click aspect runs the click body through the closure
         aspect.onClickListener(new TRTCAudioCallActivity$13$ClickClosure(state).linkClosureAndJoinPoint(69648));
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
