/*
 * Lets the user ask to chat with another user by sending a friend application. On start it asks
 * the view model for the private-chat permission of receiveId. A result of "0" shows an
 * already-friends toast and closes the screen. Any other value is stored, receiveId is removed
 * from the friend list, and the message box is prefilled from a person or group template. Tapping
 * send closes the screen, reports success at once, or has the view model create the request. A
 * true result then triggers the IM SDK addFriend call, whose outcome hides the loading overlay.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityApplyFriendBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ApplyFriendVM;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class ApplyFriendActivity extends BaseMvvmActivity<ActivityApplyFriendBinding, ApplyFriendVM> {

    public String receiveId;
    public String groupName;//用于群组名称

    /**
     * An addFriend error with this code is handled like success: the sent toast shows and the
     * screen closes instead of showing the error description.
     */
    private static final int CODE_APPLY_SUCCESS = 30539;
    /**
     * Starts as the intent extra and is overwritten by the permission observer; onSendClick
     * branches on its value.
     */
    public String chatPermission;

    @Override
    public void initData() {
        super.initData();

        // The answer arrives through mPrivatePermission, observed in initViewObservable.
        mViewModel.checkPrivateChatPermission(receiveId);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.setContent(getString(R.string.apply_chat)).setSeparateVisible(true);
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.tvSend.setOnClickListener(view -> onSendClick(view));
    }

    @Override
    public void initViewObservable() {
        mViewModel.mPrivatePermission.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String permission) {
                if (TextUtils.equals(permission, "0")) {
                    ToastUtil.showToast(getString(R.string.msg_has_been_friend));
                    ApplyFriendActivity.this.finish();
                } else {
                    // Keeps the fetched value so that onSendClick branches on it rather than on
                    // the intent extra.
                    chatPermission = permission;
                    delFriendShip();
                    // The stored user name, or an empty string when none is saved, is formatted
                    // into the application template.
                    String sender = (String) SPUtils.get(ApplyFriendActivity.this.getContext(), "UserName", "");
                    // A null or empty groupName selects the person template; otherwise the group
                    // template gets both the group name and the sender.
                    if(TextUtils.isEmpty(groupName)){
                        mBinding.etApplyContent.setText(getString(R.string.msg_apply_content_person, sender));
                        // The same text goes into the hint so that onSendClick can fall back to it
                        // if the user clears the box.
                        mBinding.etApplyContent.setHint(getString(R.string.msg_apply_content_person, sender));
                    }else{
                        mBinding.etApplyContent.setText(getString(R.string.msg_apply_content_group, groupName, sender));
                        mBinding.etApplyContent.setHint(getString(R.string.msg_apply_content_group, groupName, sender));
                    }
                    mBinding.etApplyContent.requestFocus();
                    // Puts the cursor after the prefilled text so the user can type straight on.
                    mBinding.etApplyContent.setSelection(mBinding.etApplyContent.length());
                }
            }
        });

        mViewModel.mCreateFriendRequest.observe(this, res -> onCreateFriendRequest(res));
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_apply_friend;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ApplyFriendVM> onBindViewModel() {
        return ApplyFriendVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void delFriendShip() {
        List<String> users = new ArrayList<>();
        users.add(receiveId);
        // Passes delete type 2 and a null callback, so the outcome of the removal is not observed
        // here.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(users, 2, null);
    }

    private void onSendClick(View view) {
        //private_chat_permission 0代表双方是好友，NotPrivatePermission.RequestFriend代表需要申请好友
        String sendContent = "";
        // Any permission that is neither "0" nor the request-friend value skips the request and
        // goes straight to requestSuccess.
        if (TextUtils.equals(chatPermission, "0")) {
            ToastUtil.showToast(this.getString(R.string.msg_has_been_friend));
            ApplyFriendActivity.this.finish();
        } else if (TextUtils.equals(chatPermission, "NotPrivatePermission.RequestFriend")) {
            sendContent = mBinding.etApplyContent.getText().toString().trim();
            if (TextUtils.isEmpty(sendContent)) {
                // An empty box falls back to the hint, which holds the template set by the
                // permission observer.
                sendContent = mBinding.etApplyContent.getHint().toString().trim();
            }
            // The overlay shown here is hidden again on every path of onCreateFriendRequest.
            mViewModel.postShowTransLoadingViewEvent(true);
            mViewModel.createFriendRequest(receiveId, sendContent);
        } else {
            requestSuccess();
        }
    }

    /**
     * Receives the view model's result for creating the request. True sends the IM SDK friend
     * application, using mViewModel.mRequestContent as its wording; false only hides the overlay.
     */
    private void onCreateFriendRequest(Boolean res) {
        if (res) {
            V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(receiveId);
            application.setAddSource("android");
            application.setAddWording(mViewModel.mRequestContent);
            V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMSendCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                    mViewModel.postShowTransLoadingViewEvent(false);
                    ToastUtil.showToast(v2TIMFriendOperationResult.getResultInfo());
                    requestSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    mViewModel.postShowTransLoadingViewEvent(false);
                    if (code == CODE_APPLY_SUCCESS) {
                        requestSuccess();
                    } else {
                        ToastUtil.showToast(desc);
                    }
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        } else {
            mViewModel.postShowTransLoadingViewEvent(false);
        }
    }

    /**
     * Shared end point for a direct send, an SDK success and the CODE_APPLY_SUCCESS error: shows
     * the sent toast and closes the screen.
     */
    public void requestSuccess() {
        ToastUtil.showToast(getString(R.string.msg_send_success));
        ApplyFriendActivity.this.finish();
    }
}
