/*
 * Accepts an incoming group call when clicked. It silences the alert, marks the local user as
 * accepted, adds that user to the grid adapter, resizes the grid, accepts through mITRTCAVCall and
 * switches to the in-call view. It then shows the add button only when mFromGroup is set,
 * broadcasts an end-of-group-live intent inside the app and checks the headset state. onClick
 * routes this body through DoubleClickAspect, using a closure and a join point whose static part
 * is built once per class.
 */
package com.tencent.liteav.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TRTCAudioCallActivity$11 implements View.OnClickListener {
   /**
    * Set once by initJoinPoints in the static initializer and shared by every click on every
    * instance.
    */
   private static JoinPoint.StaticPart joinPointStaticPart;
   public final TRTCAudioCallActivity activity;

   static {
      initJoinPoints();
   }

   public TRTCAudioCallActivity$11(TRTCAudioCallActivity activity) {
      this.activity = activity;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("TRTCAudioCallActivity.java", TRTCAudioCallActivity$11.class);
      String kind = "method-execution";
      String modifiers = "1";
      String methodName = "onClick";
      String declaringType = "com.tencent.liteav.ui.TRTCAudioCallActivity$11";
      joinPointStaticPart = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, "android.view.View", "v", "", "void"), 1444);
   }

   /**
    * Runs only when the aspect proceeds through the closure; the view and join point are not read
    * here.
    */
   public static final void onClickBody(TRTCAudioCallActivity$11 listener, View view, JoinPoint joinPoint) {
      listener.activity.mVibrator.cancel();
      listener.activity.mRingtone.stop();
      // The self model is flagged as accepted and not speaking before addSelf, so the adapter
      // receives it in that state.
      listener.activity.mSelfModel.isAccept = true;
      listener.activity.mSelfModel.isSpeaking = false;
      listener.activity.mAdapter.addSelf(listener.activity.mSelfModel);
      StringBuilder sizeMessage = new StringBuilder();
      sizeMessage.append("size:");
      sizeMessage.append(listener.activity.mCallUserModelList.size());
      sizeMessage.toString();
      // Called after addSelf, once the adapter already holds the local user.
      listener.activity.setGridLayoutSpanCount();
      listener.activity.mITRTCAVCall.accept();
      listener.activity.initGroupListener();
      listener.activity.showCallingView();
      int visibility;
      // 0 is View.VISIBLE and 8 is View.GONE. For example, a call opened from a group shows
      // mIvAdd, and any other call hides it without keeping its space.
      if (listener.activity.mFromGroup) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      listener.activity.mIvAdd.setVisibility(visibility);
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
         aspect.onClickListener(new TRTCAudioCallActivity$11$ClickClosure(state).linkClosureAndJoinPoint(69648));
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
