/*
 * Joins the group audio call when the user accepts the group call dialog. The current user's
 * profile, the fragment's audio call list and the chat's ID are passed to
 * TRTCAudioCallActivity.joinCall, and the dialog is closed afterwards.
 */
package com.tencent.zx.msg.ui.fragment;

import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.zx.msg.ui.view.GroupCallDialog;

public class ChatFragment$16 implements GroupCallDialog.OnJoinListener {
   public final ChatFragment fragment;
   public final GroupCallDialog groupCallDialog;

   public ChatFragment$16(ChatFragment fragment, GroupCallDialog groupCallDialog) {
      this.fragment = fragment;
      this.groupCallDialog = groupCallDialog;
   }

   @Override
   public void onJoin() {
      UserModel model = ProfileManager.getInstance().getUserModel();
      TRTCAudioCallActivity.joinCall(this.fragment.getActivity(), model, this.fragment.mAudioCallList, this.fragment.mChatInfo.getId());
      // The dialog field may be null, so it is dismissed only when present; the call is started
      // either way.
      if (this.groupCallDialog != null) {
         this.groupCallDialog.dismiss();
      }

   }
}
