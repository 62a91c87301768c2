/*
 * Handles a tap on the group notice banner shown by ChatFragment$20. It opens the group notice
 * list, hides the banner and saves the notice as seen. The group ID and preference key come from
 * the parent's chatInfoId, which is the same key ChatFragment$20 reads when it decides whether to
 * show the banner again. onClick passes the work through DoubleClickAspect by wrapping its
 * arguments in a ChatFragment$20$1$OnClickClosure, whose run calls onClickBody.
 */
package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import com.alibaba.android.arouter.launcher.ARouter;
import org.aspectj.lang.JoinPoint;
import com.alibaba.android.arouter.facade.Postcard;
import org.aspectj.runtime.reflect.Factory;

public class ChatFragment$20$1 implements View.OnClickListener {
   /**
    * Set once during class initialization and read on each onClick to build that click's runtime
    * join point.
    */
   private static JoinPoint.StaticPart onClickStaticPart = null;
   public final ChatFragment$20 parent;
   public final NoticeLayout noticeLayout;
   public final String notification;

   static {
      initJoinPoints();
   }

   public ChatFragment$20$1(ChatFragment$20 parent, NoticeLayout noticeLayout, String notification) {
      this.parent = parent;
      this.noticeLayout = noticeLayout;
      this.notification = notification;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("ChatFragment.java", ChatFragment$20$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.fragment.ChatFragment$20$1", "android.view.View", "v", "", "void"), 1865);
   }

   public static final void onClickBody(ChatFragment$20$1 listener, View view, JoinPoint joinPoint) {
      Postcard postcard = ARouter.getInstance().build("/msg/GroupNoticeListActivity");
      postcard.withString("groupID", listener.parent.chatInfoId);
      postcard.navigation();
      listener.noticeLayout.alwaysShow(false);
      listener.noticeLayout.setVisibility(View.GONE);
      // Writing the notice text plus mLastTimeStamp makes ChatFragment$20 hide the banner on its
      // next load as long as neither has changed; for example, "Meeting" with 42 stores
      // "Meeting42".
      SPUtils.put(listener.parent.fragment.getActivity(), listener.parent.chatInfoId, listener.notification + listener.parent.fragment.mLastTimeStamp);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
         Object[] arguments = new Object[]{this, view, joinPoint};
         // The click body runs through DoubleClickAspect, which filters repeated clicks
         aspect.onClickListener((new ChatFragment$20$1$OnClickClosure(arguments)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The unchecked cast lets T be inferred as an unchecked type at the call site, so any Throwable
    * leaves onClick unwrapped; the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
