/*
 * Shows or hides the group notice banner once the group info query returns. Only the first result
 * is read. A non-empty notice is rendered as HTML in the banner and made tappable through
 * ChatFragment$17$1, while an empty or null notice hides the banner.
 */
package com.tencent.zx.msg.ui.fragment;

import android.text.Html;
import android.view.View;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;

import java.util.List;

public class ChatFragment$17 implements V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
   public final ChatFragment fragment;

   public ChatFragment$17(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(List<V2TIMGroupInfoResult> list) {
      // A null or empty result list, or missing group info, changes nothing.
      if (list != null && !list.isEmpty()) {
         V2TIMGroupInfo groupInfo = list.get(0).getGroupInfo();
         if (groupInfo != null) {
            NoticeLayout noticeLayout = this.fragment.mChatLayout.getNoticeLayout();
            String notification = groupInfo.getNotification();
            if (!TextUtils.isEmpty(notification)) {
               noticeLayout.alwaysShow(true);
               noticeLayout.getContent().setText(Html.fromHtml(notification));
               noticeLayout.setOnNoticeClickListener(new ChatFragment$17$1(this, noticeLayout, notification));
            } else {
               noticeLayout.alwaysShow(false);
               noticeLayout.setVisibility(View.GONE);
            }
         }
      }

   }

   /**
    * Failures are ignored, so the banner keeps whatever state it already had.
    */
   @Override
   public void onError(int code, String desc) {
   }
}
