/*
 * Backs a reading-group detail screen. getGroupDetail stores the server detail in mDetailBean, and
 * getGroupLeaders and getGroupMembers fetch by groupID into their own events. The book-claim, chat
 * and member commands read groupID, groupName and mDetailBean at the moment they fire. The chat
 * path runs in order: startChat checks that detail is loaded, initTuikit makes sure IM is
 * initialised and logged in, and openChat builds the ChatInfo and looks up the conversation before
 * navigating.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.group.GroupLeader;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.model.ReadGroupDetailModel;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;

public class ReadGroupDetailVM extends BaseViewModel<ReadGroupDetailModel> {

    /**
     * Tag used when logging conversation lookup errors in openChat.
     */
    private final String TAG = ReadGroupDetailVM.class.getSimpleName();

    /**
     * groupName and groupID are never assigned in this class; the screen must set them before any
     * request or command here runs.
     */
    public ObservableField<String> groupName = new ObservableField<>();
    public ObservableField<String> groupID = new ObservableField<>();//群组id
    public ObservableField<String> speakPersonNum = new ObservableField<>("0");//发言人数
    public ObservableField<String> speakTotalNum = new ObservableField<>("0");//发言总数
    public ObservableField<String> groupManageNum = new ObservableField<>();// 群管理员个数
    public ObservableField<String> bookNum = new ObservableField<>();// 该群组书籍个数
    public ObservableField<String> startTime = new ObservableField<>();
    public ObservableField<String> endTime = new ObservableField<>();
    public ObservableField<String> enterType = new ObservableField<>();//实践活动
    public ObservableField<String> unit = new ObservableField<>();//所属单位
    public ObservableField<String> enterGroupNum = new ObservableField<>();//几人入群
    public ObservableBoolean showGroupManage = new ObservableBoolean(false);//是否展示群负责人详情
    public ObservableBoolean showAllBooks = new ObservableBoolean(false);//是否展示群组所有书籍
    /**
     * Latest group detail; its status gates paper-book claims, and its type, head images and
     * status shape the chat that openChat opens.
     */
    public SingleLiveEvent<GroupDetailBean> mDetailBean = new SingleLiveEvent<>();
    public SingleLiveEvent<List<GroupLeader>> mGroupLeads = new SingleLiveEvent<>();
    /**
     * Holds at most the first 8 members, matching the page size in getGroupMembers.
     */
    public SingleLiveEvent<List<GroupMembersListBean.GroupMember>> mGroupMembers = new SingleLiveEvent<>();

    public ReadGroupDetailVM(android.app.Application application,
            ReadGroupDetailModel model) {
        super(application, model);
    }

    public BindingCommand toAddressList = new BindingCommand<>(() -> {
        claimPaperBook();
    });

    /**
     * Status 2 means the group has ended, so claiming is refused. If no detail has loaded yet, the
     * check falls through and the confirmation dialog still appears.
     */
    private void claimPaperBook() {
        if (mDetailBean != null && mDetailBean.getValue() != null
                && mDetailBean.getValue().getStatus() == 2) {
            ToastUtil.showToast("该群组已结束，不能提交报名取书！");
        } else {
            CommonDialog commonDialog = new CommonDialog(
                    getApplication().getApplicationContext(),
                    "您确认要领取纸质书籍吗?",
                    view -> {
                        // Confirming the dialog leads here; goSelectBooks ignores the view and
                        // passes only groupID.
                        goSelectBooks(view);
                    });
            commonDialog.show();
        }
    }

    private void goSelectBooks(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/SelectBooksActivity");
        postcard.withString("groupID", groupID.get());
        postcard.navigation();
    }

    public BindingCommand goGroupMember = new BindingCommand<>(() -> {
        goGroupMembers();
    });

    private void goGroupMembers() {
        Postcard postcard = ARouter.getInstance().build("/msg/GroupMembersActiivty");
        // A fresh GroupInfo carries only the id and name, so the member screen gets no other group
        // fields.
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(groupID.get());
        groupInfo.setGroupName(groupName.get());
        postcard.withSerializable("group_info", groupInfo);
        postcard.withString("group_members_type",
                "group_members_type_qualification");
        postcard.navigation();
    }

    public BindingCommand toChat = new BindingCommand<>(() -> {
        startChat();
    });

    private void startChat() {
        // openChat dereferences mDetailBean's value for type and status, so chat is refused with a
        // toast until detail has loaded.
        if (mDetailBean != null && mDetailBean.getValue() != null) {
            initTuikit();
            return;
        }
        ToastUtil.showToast(TUIKit.getAppContext().getString(R.string.group_detail_fail));
    }

    private void initTuikit() {
        // IM initialisation is attempted only when the network is up; a failed init stops here.
        // When offline, init is skipped and the flow goes straight to the login check.
        if (NetWorkUtil.checkNet(BaseApplication.getInstance())) {
            if (!IMInitManager.getInstance().initIM()) {
                ToastUtil.showToast(
                        ResBaseApplication.getInstance().getString(R.string.public_please_try_again));
                return;
            }
        }

        // Already logged in, so the chat opens at once; every other branch below ends without
        // calling openChat.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            openChat();
            return;
        }
        // Credentials come from SharedPreferences and default to empty; a missing value means no
        // IM login is possible, so the user is logged out.
        String appID = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        String userSign = (String) SPUtils.get(ResBaseApplication.getInstance(), "UserSig", "");
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(userSign)) {
            LogoutUtil.logout();
            return;
        }
        // The retry toast is shown before login starts. A successful login only posts
        // IM_LOGIN_SUCCESS and does not open the chat, so toChat must fire again.
        ToastUtil.showToast(
                ResBaseApplication.getInstance().getString(R.string.public_please_try_again));
        TUIKit.login(appID, userSign, new IUIKitCallBack() {
            @Override
            public void onError(String module, int code, String desc) {
                // The IM error code is placed into the message format, and any login failure also
                // logs the user out of the app.
                ToastUtil.showToast(String.format(
                        ResBaseApplication.getInstance()
                                .getString(R.string.public_im_login_fail_and_relogin), code));
                LogoutUtil.logout();
            }

            @Override
            public void onSuccess(Object data) {
                BaseActivityEvent baseActivityEvent = new BaseActivityEvent<>(EventCode.MainCode.IM_LOGIN_SUCCESS);
                EventBus.getDefault().post(baseActivityEvent);
            }
        });
    }

    private void openChat() {
        //打开会话界面
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        String id = groupID.get();
        // Types 5 and 6 use a suffixed group id and other types use groupID as is. For example,
        // groupID "abc" with type 5 becomes "abc_mainAppointment", which is also the id used in
        // the conversation lookup below.
        if (mDetailBean.getValue().getType() == 5) {
            id = id + "_mainAppointment";
        } else if (mDetailBean.getValue().getType() == 6) {
            id = id + "_subAppointment";
        }
        chatInfo.setId(id);
        chatInfo.setChatName(groupName.get());
        chatInfo.setAppointmentGroup(false);
        KLog.i("groupID", "" + groupID.get());
        KLog.i("groupName", "" + groupName.get());

        List<Object> list = new ArrayList<>();
        // Only the first head image becomes the chat icon; a null or empty list leaves the icon
        // unset.
        if (mDetailBean.getValue() != null) {
            List objectList = mDetailBean.getValue().getHeadImg();
            if (objectList != null && objectList.size() != 0) {
                list.add(objectList.get(0));
                chatInfo.setIconUrlList(list);
            }
        }

        //根据会话ID获取会话未读信息
        V2TIMManager.getConversationManager()
                .getConversation(String.format("group_%s", id),
                        new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onError(int code, String desc) {
                                TUIKitLog.e(TAG, "getConversation error:" + code + "," + desc);
                            }

                            @Override
                            public void onSuccess(V2TIMConversation v2TIMConversation) {
                                int chatUnread = v2TIMConversation.getUnreadCount();
                                V2TIMMessage lastMessage = v2TIMConversation.getLastMessage();
                                if (lastMessage != null) {
                                    // The last message, when present, is handed to ChatInfo so the
                                    // chat can locate it.
                                    chatInfo.setLocateTimMessage(lastMessage);
                                }

                                Postcard postcard = ARouter.getInstance()
                                        .build("/msg/ChatActivity");
                                //序列化传值
                                postcard.withSerializable("chatInfo", chatInfo);
                                // Status is read from mDetailBean when the callback runs, not when
                                // startChat was triggered.
                                postcard.withInt("status",
                                        mDetailBean.getValue().getStatus());
                                postcard.withInt("chatUnread", chatUnread);
                                postcard.navigation();
                            }
                        });
    }

    public void getGroupDetail(String id) {
        mModel.getGroupDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<GroupDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(GroupDetailBean groupDetailBean) {
                        super.onNext(groupDetailBean);
                        // Replacing the value here is what enables toChat and changes the outcome
                        // of the claim check.
                        mDetailBean.setValue(groupDetailBean);
                    }
                });
    }

    public void getGroupLeaders() {
        // Reads groupID at call time, so the id must be set before this request starts.
        mModel.getGroupLeaders(groupID.get())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<List<GroupLeader>>(this) {
                    @Override
                    public void onNext(List<GroupLeader> groupLeaders) {
                        super.onNext(groupLeaders);
                        mGroupLeads.setValue(groupLeaders);
                    }
                });
    }

    public void getGroupMembers() {
        // Requests only page 1 with 8 members, as a preview rather than the full list.
        RequestBody body = JsonUtils.json("GroupId", groupID.get(), "PageNumber", 1, "PageSize", 8);
        mModel.groupMembers(body)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<GroupMembersListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupMembersListBean groupMembersListBean) {
                        mGroupMembers.setValue(groupMembersListBean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
