/*
 * Decides whether to join this chat's audio call after checking which audio groups the current
 * user is already in. A non-empty joined list means the user is already in a voice conversation,
 * and only a short toast is shown. An empty or missing list joins the call. On failure, one
 * specific error also leads to joining, and every other error asks the user to try again.
 */
package com.tencent.zx.msg.ui.fragment;

import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.zx.api.dto.message.JoinedAudioGroupBean;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.msg.R;
import com.tencent.zx.res.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatFragment$27$1 implements Observer<JoinedAudioGroupBean> {
   public final ChatFragment$27 parent;

   public ChatFragment$27$1(ChatFragment$27 parent) {
      this.parent = parent;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable error) {
      if (error instanceof ResponseThrowable) {
         ResponseThrowable responseError = (ResponseThrowable)error;
         // This failure is treated as "not in any audio group": join the call
         if (responseError.code == 1000 && responseError.getCause() instanceof NullPointerException) {
            UserModel model = ProfileManager.getInstance().getUserModel();
            TRTCAudioCallActivity.joinCall(this.parent.fragment.getActivity(), model, this.parent.fragment.mAudioCallList, this.parent.fragment.mChatInfo.getId());
            return;
         }
      }

      ToastUtil.showToast(this.parent.fragment.getString(R.string.public_please_try_again));
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // Tracking the subscription in the fragment's composite disposable lets it be disposed along
      // with the fragment's other requests.
      if (this.parent.fragment.mCompositeDisposable != null) {
         this.parent.fragment.mCompositeDisposable.add(disposable);
      }

   }

   @Override
   public void onNext(JoinedAudioGroupBean bean) {
      if (bean != null && bean.getJoinedGroupIdList() != null && !bean.getJoinedGroupIdList().isEmpty()) {
         com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage(this.parent.fragment.getString(R.string.msg_has_added_voice_conversation));
      } else {
         UserModel model = ProfileManager.getInstance().getUserModel();
         TRTCAudioCallActivity.joinCall(this.parent.fragment.getActivity(), model, this.parent.fragment.mAudioCallList, this.parent.fragment.mChatInfo.getId());
      }
   }
}
