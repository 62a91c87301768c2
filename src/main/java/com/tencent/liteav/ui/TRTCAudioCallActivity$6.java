/*
 * Toggles the local microphone mute when clicked. The activity's isMuteMic flag is the single
 * source of truth: it is flipped first, then pushed to mITRTCAVCall, the mute icon, the adapter's
 * speaking indicator for the local user, and a toast. onClick routes the body through
 * DoubleClickAspect using a closure and a join point whose static part is built once per class.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TRTCAudioCallActivity$6 implements View.OnClickListener {
   /**
    * Set once by initJoinPoints in the static initializer and shared by every click on every
    * instance.
    */
   private static JoinPoint.StaticPart joinPointStaticPart;
   public final TRTCAudioCallActivity activity;

   static {
      initJoinPoints();
   }

   public TRTCAudioCallActivity$6(TRTCAudioCallActivity activity) {
      this.activity = activity;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("TRTCAudioCallActivity.java", TRTCAudioCallActivity$6.class);
      String kind = "method-execution";
      String modifiers = "1";
      String methodName = "onClick";
      String declaringType = "com.tencent.liteav.ui.TRTCAudioCallActivity$6";
      joinPointStaticPart = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, "android.view.View", "v", "", "void"), 1190);
   }

   public static final void onClickBody(TRTCAudioCallActivity$6 listener, View view, JoinPoint joinPoint) {
      TRTCAudioCallActivity activity = listener.activity;
      boolean muted;
      // Flips the flag. For example, false becomes true, and a second click makes it false again.
      if (!activity.isMuteMic) {
         muted = true;
      } else {
         muted = false;
      }

      activity.isMuteMic = muted;
      listener.activity.mITRTCAVCall.setMicMute(listener.activity.isMuteMic);
      // x ^ true equals !x. So when muted, the icon is not activated, and when unmuted, it is
      // activated.
      listener.activity.mMuteImg.setActivated(listener.activity.isMuteMic ^ true);
      // The adapter may not exist yet. When it is null, only its indicator update is skipped, and
      // the toast still shows.
      if (listener.activity.mAdapter != null) {
         listener.activity.mAdapter.notifyUserSpeakingStatusUI(listener.activity.mAllUserView.getLayoutManager(), listener.activity.mSelfModel.userId, listener.activity.isMuteMic ^ true);
      }

      boolean isMuted = listener.activity.isMuteMic;
      // The toast follows the new state: the open_silent string after muting and the close_silent
      // string after unmuting.
      int messageId = R.string.close_silent;
      if (isMuted) {
         messageId = R.string.open_silent;
      }

      ToastUtil.toastLongMessage(listener.activity.getString(messageId));
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
         DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
         Object[] state = {this, view, joinPoint};
         // The double-click aspect runs the click body through the closure
         aspect.onClickListener(new TRTCAudioCallActivity$6$ClickClosure(state).linkClosureAndJoinPoint(69648));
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
