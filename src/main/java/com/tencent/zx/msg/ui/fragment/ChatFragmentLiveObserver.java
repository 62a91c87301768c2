/*
 * Checks the result of a query for an ongoing live session and either starts a live in the group
 * or tells the user why it cannot. onSubscribe hands the subscription to the fragment's composite
 * disposable, and onNext or onError then decides what happens. A null result, or an error with
 * code 1000 caused by a NullPointerException, means nothing is live, so the fragment's startLive
 * is called with the group id given at construction. Otherwise a dialog or toast reports whether
 * the ongoing live is in the current chat or in another group, and other errors show a retry
 * toast.
 */
package com.tencent.zx.msg.ui.fragment;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.component.dialog.ResumeLiveDialog;
import com.tencent.zx.api.dto.message.OnGoingLiveBean;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.msg.R;
import com.tencent.zx.res.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatFragmentLiveObserver implements Observer<OnGoingLiveBean> {

    private final ChatFragment chatFragment;
    private final String groupId;
    public ChatFragmentLiveObserver(ChatFragment chatFragment, String groupId) {
        this.chatFragment = chatFragment;
        this.groupId = groupId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The fragment's composite owns the subscription so it can be disposed with the fragment;
        // when the composite is null the subscription is not tracked.
        if (chatFragment.mCompositeDisposable != null) {
            chatFragment.mCompositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(OnGoingLiveBean onGoingLiveBean) {
        if (null != onGoingLiveBean) {
            // The group id gets a suffix by category before it is compared with the current chat
            // id, e.g. "g7" with category 1 becomes "g7_mainAppointment", and category 2 gives
            // "g7_subAppointment"; any other category leaves it unchanged.
            if (onGoingLiveBean.getGroupCategory() == 1) {
                onGoingLiveBean.setGroupId(onGoingLiveBean.getGroupId() + "_mainAppointment");
            } else if (onGoingLiveBean.getGroupCategory() == 2) {
                onGoingLiveBean.setGroupId(onGoingLiveBean.getGroupId() + "_subAppointment");
            }
            ResumeLiveDialog dialog = new ResumeLiveDialog(chatFragment.getActivity());
            // Only role 20 can get a dialog; each other role gets a toast only.
            if (onGoingLiveBean.getRole() == 20) {
                if (TextUtils.equals(chatFragment.mChatInfo.getId(), onGoingLiveBean.getGroupId())) {
                    // A mobile client type gets a single-button confirm dialog and any other
                    // client type gets a toast with the same text.
                    if (DeviceUtils.isMobileOS(onGoingLiveBean.getClientType())) {
                        dialog.setText(chatFragment.getString(R.string.msg_living_in_current_group), "", chatFragment.getString(R.string.msg_confirm));
                        dialog.setSingle();
                        dialog.show();
                    } else {
                        ToastUtil.showToast(chatFragment.getString(R.string.msg_living_in_current_group));
                    }
                } else {
                    if (DeviceUtils.isMobileOS(onGoingLiveBean.getClientType())) {
                        dialog.setText(chatFragment.getString(R.string.msg_living_with_other_group), "", chatFragment.getString(R.string.msg_confirm));
                        dialog.setSingle();
                        dialog.show();
                    } else {
                        ToastUtil.showToast(chatFragment.getString(R.string.msg_living_with_other_group));
                    }
                }
            } else {
                // Here the message only says which group the live is being watched in, current or
                // other.
                if (TextUtils.equals(chatFragment.mChatInfo.getId(), onGoingLiveBean.getGroupId())) {
                    ToastUtil.showToast(chatFragment.getString(R.string.msg_looking_live_current_group));
                } else {
                    ToastUtil.showToast(chatFragment.getString(R.string.msg_looking_live_other_group));
                }
            }
        } else {
            // A null result means no ongoing live, so the live starts in the group id captured at
            // construction.
            chatFragment.startLive(groupId);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseThrowable) {
            // code 1000 caused by a NullPointerException is handled like an empty result
            if (((ResponseThrowable) e).code == 1000 && ((ResponseThrowable) e).getCause() instanceof NullPointerException) {
                chatFragment.startLive(groupId);
                return;
            }
        }
        // Any other failure, including other ResponseThrowable codes, only asks the user to try
        // again.
        ToastUtil.showToast(chatFragment.getString(R.string.public_please_try_again));
    }

    @Override
    public void onComplete() {

    }
}
