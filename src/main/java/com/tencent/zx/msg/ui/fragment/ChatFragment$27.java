/*
 * Updates the chat's audio call banner from a list of the people currently in the group's audio
 * call. A positive total with members shows the banner with each member's avatar and the total,
 * and sets the fragment's mIsOnCalling. A total of zero or less clears the flag and hides the
 * banner. Tapping the banner runs fetchJoinedAudioGroups, and ChatFragment$27$1 turns that result
 * into either a join or a toast.
 */
package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.AudioCallGroupModel;
import com.tencent.qcloud.tim.uikit.modules.group.info.AudioCallUser;
import com.tencent.zx.api.dto.message.AudioGroupListBean;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatFragment$27 implements Observer<AudioGroupListBean> {
   public final ChatFragment fragment;

   public ChatFragment$27(ChatFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Queries the audio groups of the logged-in user, so that ChatFragment$27$1 can skip joining
    * when the user is already in one.
    */
   private void fetchJoinedAudioGroups() {
      (new AudioCallGroupModel()).joinedAudioGroupList(V2TIMManager.getInstance().getLoginUser()).compose(RxAdapter.resultTransformer(false)).subscribe(new ChatFragment$27$1(this));
   }

   @Override
   public void onComplete() {
   }

   /**
    * Errors are ignored, so the banner and mIsOnCalling keep their previous state.
    */
   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      if (this.fragment.mCompositeDisposable != null) {
         this.fragment.mCompositeDisposable.add(disposable);
      }

   }

   @Override
   public void onNext(AudioGroupListBean bean) {
      List<AudioGroupListBean.AudioGroupBean> membersData = bean.getMembersData();
      // A positive total with a null or empty member list changes nothing, and the flag and banner
      // keep their previous state.
      if (bean.getTotal() > 0) {
         if (membersData != null && !membersData.isEmpty()) {
            this.fragment.mIsOnCalling = true;
            List<AudioCallUser> users = new ArrayList<>();
            Iterator<AudioGroupListBean.AudioGroupBean> iterator = membersData.iterator();

            while(iterator.hasNext()) {
               AudioGroupListBean.AudioGroupBean member = iterator.next();
               // Only the avatar is copied into each AudioCallUser; the banner's count comes from
               // the total, not from the size of this list.
               AudioCallUser user = new AudioCallUser();
               user.setAvatar(member.getHeadImg());
               users.add(user);
            }

            this.fragment.mChatLayout.getAudioLiveNoticeLayout().setVisibility(View.VISIBLE);
            this.fragment.mChatLayout.getAudioLiveNoticeLayout().updateAudioInfo(users, bean.getTotal());
            this.fragment.mChatLayout.getAudioLiveNoticeLayout().showAudioNotice();
            this.fragment.mChatLayout.getAudioLiveNoticeLayout().setAudioListener(() -> {
               this.fetchJoinedAudioGroups();
            });
         }
      } else {
         this.fragment.mIsOnCalling = false;
         this.fragment.mChatLayout.getAudioLiveNoticeLayout().hideAudioCallNotice();
      }

   }
}
