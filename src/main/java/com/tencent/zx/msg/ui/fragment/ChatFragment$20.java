/*
 * Shows the group notice banner only when the group has a notice the user has not yet opened. The
 * notice text plus the fragment's mLastTimeStamp is compared with the value ChatFragment$20$1
 * saved under the chat ID. A match or an empty notice hides the banner. Anything else displays the
 * HTML-rendered notice with a tap listener.
 */
package com.tencent.zx.msg.ui.fragment;

import android.text.Html;
import android.view.View;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.zx.api.util.SPUtils;

import java.util.List;

public class ChatFragment$20 implements V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
   public final ChatFragment fragment;
   public final String chatInfoId;

   public ChatFragment$20(ChatFragment fragment, String chatInfoId) {
      this.fragment = fragment;
      this.chatInfoId = chatInfoId;
   }

   @Override
   public void onSuccess(List<V2TIMGroupInfoResult> list) {
      if (list != null && !list.isEmpty()) {
         V2TIMGroupInfo groupInfo = list.get(0).getGroupInfo();
         if (groupInfo != null) {
            // The last notice the user opened, stored with the timestamp it was shown for
            String seenNotice = (String)SPUtils.get(this.fragment.getActivity(), this.chatInfoId, "");

            String notification = groupInfo.getNotification();
            // Example: with "Meeting42" stored, the notice "Meeting" and timestamp 42 give an
            // equal string, so the banner is hidden; if the notice changes to "Update", "Update42"
            // differs and the banner shows again.
            if (!TextUtils.isEmpty(notification) && !TextUtils.equals(seenNotice, notification + this.fragment.mLastTimeStamp)) {
               NoticeLayout noticeLayout = this.fragment.mChatLayout.getNoticeLayout();
               noticeLayout.alwaysShow(true);
               noticeLayout.getContent().setText(Html.fromHtml(notification));
               noticeLayout.setOnNoticeClickListener(new ChatFragment$20$1(this, noticeLayout, notification));
            } else {
               NoticeLayout noticeLayout = this.fragment.mChatLayout.getNoticeLayout();
               noticeLayout.alwaysShow(false);
               noticeLayout.setVisibility(View.GONE);
            }
         }
      }

   }

   /**
    * Errors are dropped, and the banner stays as it was.
    */
   @Override
   public void onError(int code, String desc) {
   }
}
