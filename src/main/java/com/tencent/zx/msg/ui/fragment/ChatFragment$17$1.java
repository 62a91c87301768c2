package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import unnamed.go;
import unnamed.nf4;
import unnamed.nn;
import unnamed.uf4;

/**
 * Click handler for the group notice bar. It opens the notice list for this group, hides the bar
 * and stores the notice as seen.
 */
public class ChatFragment$17$1 implements View.OnClickListener {
   private static nf4.a onClickStaticPart = null;
   public final ChatFragment$17 parent;
   public final NoticeLayout noticeLayout;
   public final String notification;

   static {
      initJoinPoints();
   }

   public ChatFragment$17$1(ChatFragment$17 parent, NoticeLayout noticeLayout, String notification) {
      this.parent = parent;
      this.noticeLayout = noticeLayout;
      this.notification = notification;
   }

   /**
    * Built once when the class loads, because onClick needs this static part on every click.
    */
   private static void initJoinPoints() {
      uf4 factory = new uf4("ChatFragment.java", ChatFragment$17$1.class);
      onClickStaticPart = factory.e("method-execution", factory.d("1", "onClick", "com.tencent.zx.msg.ui.fragment.ChatFragment$17$1", "android.view.View", "v", "", "void"), 1656);
   }

   public static final void onClickBody(ChatFragment$17$1 listener, View view, nf4 joinPoint) {
      nn postcard = go.c().a("/msg/GroupNoticeListActivity");
      postcard.W("groupID", listener.parent.fragment.mChatInfo.getId());
      postcard.C();
      listener.noticeLayout.alwaysShow(false);
      listener.noticeLayout.setVisibility(8);
      // The value is the notice text followed by mLastTimeStamp. ChatFragment$20 compares against
      // the same format, so changing it makes opened notices show again.
      SPUtils.put(listener.parent.fragment.getActivity(), listener.parent.fragment.mChatInfo.getId(), listener.notification + listener.parent.fragment.mLastTimeStamp);
   }

   @Override
   public void onClick(View view) {
      try {
         nf4 joinPoint = uf4.b(onClickStaticPart, this, this, view);
         DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
         Object[] arguments = new Object[]{this, view, joinPoint};
         // The click body runs through DoubleClickAspect, which filters repeated clicks
         aspect.onClickListener((new ChatFragment$17$1$OnClickClosure(arguments)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Throws any Throwable unchanged, checked ones included. The unchecked cast lets it leave
    * onClick without a throws clause.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
