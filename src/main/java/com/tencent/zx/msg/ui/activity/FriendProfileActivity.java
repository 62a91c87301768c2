package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityFriendProfileBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.FriendProfileVM;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 好友资料页
 */
public class FriendProfileActivity extends BaseMvvmActivity<ActivityFriendProfileBinding, FriendProfileVM> {

    private FriendProfileLayout mFriendProfileLayout;
    /**
     * 1 = agree, 2 = refuse, 3 = refuse and don't remind again; handleVerifyFriendPermission reads
     * this to choose the follow-up call.
     */
    private int mOperationStatus;
    private ContactItemBean mContactItemBean;
    /**
     * True only between a conversation tap and the next mPrivatePermission update, so the
     * permission checks from initData and onResume don't open a chat by themselves.
     */
    private boolean isStartConversationClick = false;

    /**
     * Both are filled by the Autowired injector from intent extras; initData asks for unfriend
     * permission only when operationType is 0.
     */
    public int operationType;
    public String groupName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_friend_profile;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<FriendProfileVM> onBindViewModel() {
        return FriendProfileVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent("");
    }

    @Override
    public void initView() {
        // Must be assigned here, because initData, onResume and onEvent all use
        // mFriendProfileLayout without a null check.
        mFriendProfileLayout = findViewById(R.id.friend_profile);
        mFriendProfileLayout.getmTitleBar().setVisibility(View.GONE);
        // The layout is filled from the "content" extra; the user id read later comes from the
        // layout.
        mFriendProfileLayout.initData(getIntent().getSerializableExtra("content"));
        mFriendProfileLayout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contactItemBean) {
                String userId = mFriendProfileLayout.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                // This is the user's own profile; initData already set the permission to "0", so
                // goChat opens the chat directly.
                if (TextUtils.equals(userId, (String) SPUtils.get(TUIKit.getAppContext(), "BizId", ""))) {
                    goChat(contactItemBean);
                } else {
                    // Remember the bean and wait; onPrivatePermissionChanged consumes the flag and
                    // bean on the next permission update.
                    isStartConversationClick = true;
                    mContactItemBean = contactItemBean;
                    mViewModel.postShowTransLoadingViewEvent(true);
                    mViewModel.checkPrivateChatPermission(userId);
                }
            }

            @Override
            public void onDeleteFriendFailed() {
                mViewModel.postShowTransLoadingViewEvent(false);
                ToastUtil.showToast(FriendProfileActivity.this.getString(R.string.release_relationship_success));
            }

            @Override
            public void onDeleteFriendSuccess() {
                mViewModel.postShowTransLoadingViewEvent(false);
                ToastUtil.showToast(FriendProfileActivity.this.getString(R.string.release_relationship_success));
            }

            @Override
            public void onDeleteFriendClick(String receiveId) {
                // Deletion starts only from the dialog's confirm callback.
                new CommonDialog(getContext(), getString(R.string.release_relationship),
                        getString(R.string.release_relationship_tips), (view) -> {
                    deleteFriend(receiveId, view);
                }).setRightTextColor(R.color.public_color_FA5151).show();
            }

            private void deleteFriend(String receiveId, View v) {
                mViewModel.postShowTransLoadingViewEvent(true);
                // The layout's own delete runs in handleDelFriendPermission once this reports
                // true; a false result only hides the loading view.
                mViewModel.delFriend(receiveId);
            }

            @Override
            public void onAgreeFriendFailed(ContactItemBean contactItemBean) {
                mViewModel.postShowTransLoadingViewEvent(false);
                ToastUtil.showToast(FriendProfileActivity.this.getString(R.string.msg_operation_success));
                // goChat starts ChatActivity from the application context, so finishing right
                // after does not cancel it.
                goChat(contactItemBean);
                finish();
            }

            @Override
            public void onAgreeFriendSuccess(ContactItemBean contactItemBean) {
                mViewModel.postShowTransLoadingViewEvent(false);
                ToastUtil.showToast(FriendProfileActivity.this.getString(R.string.msg_operation_success));
                // Posts event code 5011 before closing; the refuse path posts 5012.
                EventBus.getDefault().post(new BaseActivityEvent(5011));
                goChat(contactItemBean);
                finish();
            }

            @Override
            public void onAgreeClick(String userId) {
                mOperationStatus = 1;
                mViewModel.postShowTransLoadingViewEvent(true);
                // Agree calls accept() directly; refuse and not-remind first go through
                // verifyFriendRequest and reach refuse() in handleVerifyFriendPermission.
                mFriendProfileLayout.accept();
            }

            @Override
            public void onRefuseFriendFailed() {
                mViewModel.postShowTransLoadingViewEvent(false);
                ToastUtil.showToast(FriendProfileActivity.this.getString(R.string.msg_operation_success));
                finish();
            }

            @Override
            public void onRefuseFriendSuccess() {
                mViewModel.postShowTransLoadingViewEvent(false);
                ToastUtil.showToast(FriendProfileActivity.this.getString(R.string.msg_operation_success));
                EventBus.getDefault().post(new BaseActivityEvent(5012));
                finish();
            }

            @Override
            public void onRefuseClick(String userId) {
                mOperationStatus = 2;
                mViewModel.postShowTransLoadingViewEvent(true);
                // The status is sent as the verify type, so it is 2 here and 3 for not-remind.
                mViewModel.verifyFriendRequest(userId, mOperationStatus);
            }

            @Override
            public void onNotRemindClick(String userId) {
                mOperationStatus = 3;
                mViewModel.postShowTransLoadingViewEvent(true);
                mViewModel.verifyFriendRequest(userId, mOperationStatus);
            }
        });
    }

    @Override
    public void initData() {
        String userId = mFriendProfileLayout.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // For your own profile, permission is fixed at "0" and there is no operation type or
        // unfriend check.
        if(TextUtils.equals(userId, (String) SPUtils.get(TUIKit.getAppContext(), "BizId", ""))) {
            mViewModel.mPrivatePermission.setValue("0");
            return;
        }
        mFriendProfileLayout.setOperationType(operationType);
        // The answer arrives through mUnFriendPermission and toggles the release-relationship
        // button.
        if (operationType == 0) {
            mViewModel.getUnFriendPermission(userId);
        }
    }

    @Override
    public void initViewObservable() {
        mViewModel.mPrivatePermission.observe(this, privatePermission -> onPrivatePermissionChanged(privatePermission));
        mViewModel.mUnFriendPermission.observe(this, unFriendPermission -> handleUnFriendPermission(unFriendPermission));
        mViewModel.mDelFriendPermission.observe(this, delFriendPermission -> handleDelFriendPermission(delFriendPermission));
        mViewModel.mVerifyFriendPermission.observe(this, verifyFriendPermission -> handleVerifyFriendPermission(verifyFriendPermission));
    }

    private void handleUnFriendPermission(Boolean unFriendPermission) {
        if (mFriendProfileLayout != null) {
            mFriendProfileLayout.showReleaseRelationship(unFriendPermission);
        }
    }

    private void handleDelFriendPermission(Boolean delFriendPermission) {
        // If deletion isn't allowed, no delete callback will hide the loading view, so it is
        // hidden here.
        if (delFriendPermission && mFriendProfileLayout != null) {
            mFriendProfileLayout.delete();
        } else {
            mViewModel.postShowTransLoadingViewEvent(false);
        }
    }

    private void handleVerifyFriendPermission(Boolean verifyFriendPermission) {
        if (verifyFriendPermission) {
            if (mFriendProfileLayout != null) {
                //拒绝好友请求/拒绝并不再提醒
                if (mOperationStatus == 2) {
                    mFriendProfileLayout.refuse(2);
                } else if (mOperationStatus == 3) {
                    mFriendProfileLayout.refuse(3);
                } else if (mOperationStatus == 1) {//同意请求
                    mFriendProfileLayout.accept();
                }

            }
        }
    }

    /**
     * 进入单聊，无私聊权限时弹框申请
     */
    private void goChat(ContactItemBean contactItemBean) {
        if (contactItemBean == null) {
            return;
        }
        // Null or empty means the permission check hasn't answered yet, so nothing happens. "0"
        // opens the chat; any other value shows the apply dialog.
        if (TextUtils.isEmpty(mViewModel.mPrivatePermission.getValue())) {
            return;
        }
        if (TextUtils.equals(mViewModel.mPrivatePermission.getValue(), "0")) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(contactItemBean.getId());
            // Title fallback is remark, then nickname, then id; for example, an empty remark with
            // nickname "nick" gives "nick".
            String name = contactItemBean.getId();
            if (!TextUtils.isEmpty(contactItemBean.getRemark())) {
                name = contactItemBean.getRemark();
            } else if (!TextUtils.isEmpty(contactItemBean.getNickname())) {
                name = contactItemBean.getNickname();
            }
            chatInfo.setChatName(name);
            chatInfo.setGroupId(contactItemBean.getId());
            chatInfo.setAppointmentGroup(false);

            Intent intent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            // Required because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } else {
            //弹框
            new CommonDialog(this, getString(R.string.apply_chat), getString(R.string.agree_apply_start_chat),
                    getString(R.string.public_cancel), getString(R.string.apply_chat), false,
                    null, view -> applyFriend(contactItemBean, view)).show();
        }
    }

    private void applyFriend(ContactItemBean contactItemBean, View v) {
        Postcard postcard = ARouter.getInstance().build("/msg/ApplyFriendActivity");
        postcard.withString("groupName", groupName);
        postcard.withString("receive_id", contactItemBean.getId());
        // Passes the current permission value on to the apply screen unchanged.
        postcard.withString("private_chat_permission", mViewModel.mPrivatePermission.getValue());
        postcard.navigation();
    }

    private void onPrivatePermissionChanged(String privatePermission) {
        // Ignores updates not caused by a conversation tap.
        if (!isStartConversationClick) {
            return;
        }
        mViewModel.postShowTransLoadingViewEvent(false);
        // Cleared before goChat, so a later refresh can't reopen the chat; an empty value still
        // hides the loader but doesn't navigate.
        isStartConversationClick = false;
        if (!TextUtils.isEmpty(privatePermission)) {
            goChat(mContactItemBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = mFriendProfileLayout.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Rechecked on every resume, for example after returning from the apply screen; with the
        // flag false this only updates the value.
        mViewModel.checkPrivateChatPermission(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mFriendProfileLayout) {
            mFriendProfileLayout.onActivityDestroy();
        }
    }

    @Override
    public <T> void onEvent(BaseActivityEvent<T> event) {
        super.onEvent(event);
        // Event 5013 carries a friend list. For operationType 1, if the shown user is in it, the
        // layout switches to type 0 and unfriend permission is requested.
        if (event.getCode() == 5013) {
            if (operationType != 1) {
                return;
            }
            T data = event.getData();
            if (data instanceof List) {
                List<V2TIMFriendInfo> list = (List<V2TIMFriendInfo>) data;
                if (list.isEmpty()) {
                    return;
                }
                String userId = mFriendProfileLayout.getUserId();
                for (V2TIMFriendInfo friend : list) {
                    if (TextUtils.equals(friend.getUserID(), userId)) {
                        // Only the layout's type changes; the operationType field stays 1.
                        mFriendProfileLayout.setOperationType(0);
                        mViewModel.getUnFriendPermission(userId);
                        break;
                    }
                }
            }
        }
    }
}
