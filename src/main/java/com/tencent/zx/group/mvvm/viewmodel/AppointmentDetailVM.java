/*
 * Holds the state of an appointment group detail screen and turns its commands into navigation.
 * The screen fills groupID, groupName and mType, and the load methods publish detail, leaders,
 * members, counts and sub-group lists into SingleLiveEvent fields for it to observe. The members
 * command routes to one of two member screens depending on mType. The chat command first ensures
 * the IM SDK is initialised and logged in, then resolves the IM conversation for a suffixed group
 * id. It opens the chat screen with that conversation's unread count, its last message and the
 * detail status.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.group.AppointmentDetailBean;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 约见群详情页面
 */
public class AppointmentDetailVM extends BaseViewModel<ReadGroupDetailModel>
{
    private final String TAG = AppointmentDetailVM.class.getSimpleName();
    //群id
    public ObservableField<String>             groupID    = new ObservableField<>();
    //群名称
    public ObservableField<String>             groupName  = new ObservableField<>();
    //发言人数
    public ObservableField<String>             speakPersonNum  = new ObservableField<>("0");
    //发言总条数
    public ObservableField<String>             speakTotalNum   = new ObservableField<>("0");
    /**
     * Optional chat info from the caller. When set, its icon list and locate message seed the chat
     * that openChat builds.
     */
    public ObservableField<ChatInfo>             mChatInfo   = new ObservableField<>();
    /**
     * When set, this single image replaces any icon list copied from mChatInfo.
     */
    public ObservableField<String>             mHeadImg   = new ObservableField<>();

    public SingleLiveEvent<Integer>                                      mMemberCount     = new SingleLiveEvent<>();
    public SingleLiveEvent<AppointmentDetailBean>                        mDetailBean      = new SingleLiveEvent<>();
    public SingleLiveEvent<List<GroupLeader>>                            mGroupLeads      = new SingleLiveEvent<>();
    public SingleLiveEvent<List<GroupMembersListBean.GroupMember>>       mGroupMembers    = new SingleLiveEvent<>();
    /**
     * Filled by getAppointmentGroupList with the list part of the response only.
     */
    public SingleLiveEvent<List<AppointmentGroupListBean.AppointmentGroupBean>>       mAppointmentList    = new SingleLiveEvent<>();

    //类型
    public ObservableField<Integer>             mType = new ObservableField<>();

    public AppointmentDetailVM(Application application,
        ReadGroupDetailModel readGroupDetailModel) {
        super(application, readGroupDetailModel);
    }

    /**
     * 查看群成员
     */
    public BindingCommand goGroupMember  = new BindingCommand<>(this::openGroupMembers);

    /**
     * mType is unboxed here, so it must be set before the command fires. The value 5 selects the
     * qualification member screen and any other value the main members screen; both receive a
     * GroupInfo built from groupID and groupName.
     */
    private void openGroupMembers(){
        if(mType.get() == 5){
            Postcard postcard = ARouter.getInstance().build("/msg/GroupMembersActiivty");
            postcard.withSerializable("group_info", groupInfo());
            postcard.withString("group_members_type", "group_members_type_qualification");
            postcard.navigation();
        }else{
            Postcard postcard = ARouter.getInstance().build("/msg/MainMembersActivity");
            postcard.withSerializable("group_info", groupInfo());
            postcard.navigation();
        }
    }

    /** The member screens read the group as group_info: its id and name. */
    private GroupInfo groupInfo() {
        GroupInfo info = new GroupInfo();
        info.setId(groupID.get());
        info.setGroupName(groupName.get());
        return info;
    }

    /**
     * 研讨
     */
    public BindingCommand      toChat       = new BindingCommand<>(this::initTuikit);

    /**
     * With a network present and a failed IM initialisation, only a retry toast is shown; without
     * a network the init step is skipped. A logged-in IM session opens the chat directly.
     * Otherwise, a missing stored BizId or UserSig logs the user out, while stored credentials
     * start a TUIKit login.
     */
    private void initTuikit() {
        if (NetWorkUtil.checkNet(BaseApplication.getInstance())) {
            if (!IMInitManager.getInstance().initIM()) {
                ToastUtil.showToast(ResBaseApplication.getInstance().getString(R.string.public_please_try_again));
                return;
            }
        }

        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            openChat();
        } else {
            String userId = ((String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", ""));
            String userToken = (String) SPUtils.get(ResBaseApplication.getInstance(), "UserSig", "");
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userToken)) {
                LogoutUtil.logout();
            } else {
                ToastUtil.showToast(ResBaseApplication.getInstance().getString(R.string.public_please_try_again));
                // A failed login shows the error code in a toast and logs out. A successful one
                // posts IM_LOGIN_SUCCESS on EventBus but does not open the chat from here.
                TUIKit.login(userId, userToken, new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            ToastUtil.showToast(String.format(ResBaseApplication.getInstance().getString(R.string.public_im_login_fail_and_relogin), errCode));
                            LogoutUtil.logout();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            BaseActivityEvent activityEvent = new BaseActivityEvent<>(EventCode.MainCode.IM_LOGIN_SUCCESS);
                            EventBus.getDefault().post(activityEvent);
                        }
                });
            }
        }
    }

    private void openChat(){
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        String groupId = groupID.get();
        // The conversation id gets a suffix from mType. For group "g1", type 5 gives
        // "g1_mainAppointment" and any other type gives "g1_subAppointment"; setGroupId keeps the
        // plain id.
        if(mType.get() == 5){
            groupId = groupId + "_mainAppointment";
        }else{
            groupId = groupId + "_subAppointment";
        }
        chatInfo.setId(groupId);
        chatInfo.setGroupId(groupID.get());
        chatInfo.setAppointmentGroup(true);
        chatInfo.setChatName(groupName.get());

        // Values from mChatInfo are copied first so that mHeadImg, when present, can overwrite the
        // icon list afterwards.
        if(mChatInfo.get() != null){
            chatInfo.setIconUrlList(mChatInfo.get().getIconUrlList());
            chatInfo.setLocateTimMessage(mChatInfo.get().getLocateTimMessage());
        }

       if(mHeadImg.get() != null){
          List<Object> object = new ArrayList<Object>();
          object.add(mHeadImg.get());
          chatInfo.setIconUrlList(object);
       }
        KLog.i("groupID", "" + groupID.get());
        KLog.i("groupName", "" + groupName.get());
        // Status stays 0 until getAppointmentDetail has delivered a bean.
        int status = 0;
        if(mDetailBean != null && mDetailBean.getValue() != null){
            status = mDetailBean.getValue().getStatus();
        }

        // A final copy is needed because the anonymous callback below captures it.
        final int finalStatus = status;
        // The conversation is looked up as group_ plus the suffixed id, for example
        // "group_g1_subAppointment". On error only a log line is written and no screen opens.
        V2TIMManager.getConversationManager().getConversation(String.format("group_%s",groupId), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "getConversation error:" + code + "," + desc);
            }

            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                TUIKitLog.i(TAG, "toChat id:" + groupID.get());
                int unreadCount = v2TIMConversation.getUnreadCount();
                V2TIMMessage message = v2TIMConversation.getLastMessage();
                // The last message, when present, replaces any locate message copied from
                // mChatInfo.
                if(message != null){
                    chatInfo.setLocateTimMessage(message);
                }
                Postcard postcard = ARouter.getInstance().build("/msg/ChatActivity");
                postcard.withSerializable("chatInfo", chatInfo);
                postcard.withInt("status", finalStatus);
                postcard.withInt("chatUnread", unreadCount);
                postcard.navigation();
            }
        });

    }

    /**
     * 查询约见详情
     */
    public void getAppointmentDetail(String groupId) {
        // The stored detail also supplies the status that openChat passes to the chat screen.
        mModel.getAppointmentDetail(groupId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AppointmentDetailBean>(this, 1, true)
                {
                    @Override
                    public void onNext(AppointmentDetailBean appointmentDetailBean) {
                        super.onNext(appointmentDetailBean);
                        mDetailBean.setValue(appointmentDetailBean);
                    }
                });
    }

    public void getAppointmentGroupList(String mainGroupId, int type) {
        // Requests every match in a single page, since PageSize is Integer.MAX_VALUE. Results are
        // sorted ascending by sort, with OpenupAllUser, Succeed and Status fixed at 1.
        RequestBody requestBody = JsonUtils.json("MainGroupId", mainGroupId, "Type",
                type, "Order", "asc", "SortBy", "sort", "OpenupAllUser", 1,"Succeed",1,"Status",1,"PageNumber", 1, "PageSize", 0x7fffffff);

        mModel.getAppointmentGroupList(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AppointmentGroupListBean>(this)
                {
                    @Override
                    public void onNext(AppointmentGroupListBean s) {
                        super.onNext(s);
                        mAppointmentList.setValue(s.getList());
                    }
                });
    }


    public void getGroupLeaders() {
        // Queries by the current groupID and publishes the leader list to mGroupLeads.
        mModel.getGroupLeaders(groupID.get()).compose(RxAdapter.resultTransformer(false))
            .subscribe(new RxObserver<List<GroupLeader>>(this) {
                @Override public void onNext(List<GroupLeader> mGroupLead) {
                    super.onNext(mGroupLead);
                    mGroupLeads.setValue(mGroupLead);
                }
            });
    }

    public void getGroupMembers() {
        // Fetches only the first 8 members as a preview, while mMemberCount receives the server's
        // total. On error nothing is published and no message is shown.
        RequestBody requestBody = JsonUtils.json("GroupId", groupID.get(), "PageNumber", 1, "PageSize", 8);
        mModel.groupMembers(requestBody).compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<GroupMembersListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupMembersListBean groupMembersListBean) {
                        mGroupMembers.setValue(groupMembersListBean.getList());
                        mMemberCount.setValue(groupMembersListBean.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取主群成员
     */
    public void getMainMembers(){
        // Gives the same 8-member preview, but from the main group leading-member query with empty
        // Keywords. It writes the same mGroupMembers and mMemberCount as getGroupMembers, so
        // whichever result arrives last is what the screen sees.
        RequestBody requestBody = JsonUtils.json("GroupId", groupID.get(),"Keywords","",
                "PageNumber", 1, "PageSize", 8);
        mModel.describeClientAppointmentGroupLeadingMember(requestBody)
                .compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<GroupMembersListBean>(this)
        {
            @Override
            public void onNext(GroupMembersListBean s) {
                super.onNext(s);
                mGroupMembers.setValue(s.getList());
                mMemberCount.setValue(s.getTotal());
            }
        });
    }
}
