/*
 * Shows and edits the settings of one group chat. initView scales the text sizes, shows or hides
 * rows by the groupId suffix, and wires rows to navigation or actions. initData clears the member
 * list, asks GroupSettingsVM for the name, the fold list, the V-group info and the members, and
 * reads the pin state from the IM SDK. initViewObservable feeds the view model's LiveData into the
 * rows and into mDatas, which backs the five-column member grid. The pin switch shares isTop with
 * GroupSettingsActivity$3, and the member-list callbacks set isRemove, which setVTag checks before
 * it changes the V tag.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.api.dto.message.FoldGroupBean;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.dto.message.MyVGroupBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.GroupSettingsMembersBean;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupSettingsMembersAdapter;
import com.tencent.zx.msg.databinding.ActivityGroupSettingsBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupSettingsVM;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * 群设置页
 */
public class GroupSettingsActivity extends BaseMvvmActivity<ActivityGroupSettingsBinding, GroupSettingsVM> {
    /**
     * 字体大小的默认值
     */
    private static final int TEXT_SIZE_VALUE = 17;
    /**
     * 右侧文字字体大小的默认值
     */
    private static final int TEXT_SMALL_SIZE_VALUE = 14;
    /**
     * 缩放比例
     */
    private static final float SMALL_SCALE = 0.8f;

    /**
     * 群成员列表
     */
    private final ObservableArrayList<GroupSettingsMembersBean> mDatas = new ObservableArrayList<>();
    /**
     * GroupSettingsActivity$$ARouter$$Autowired writes this field and the next three from intent
     * extras. IM conversation IDs are "group_" plus groupId, so "123" gives "group_123".
     */
    public String groupId;
    public String groupName;
    public String groupEndFlag;
    public ChatInfo mChatInfo;

    /**
     * 置顶开关
     */
    private Switch mIsTopView;
    /**
     * Set when getConversation succeeds in initData, and isTop is read from its pinned state.
     */
    public V2TIMConversation conversation;
    public GroupInfo groupInfo;
    /**
     * Set to true after a group member request fails and to false after one succeeds. While it is
     * true, setVTag refuses changes and resets the switch.
     */
    private boolean isRemove = false;
    /**
     * Makes the failure branch of the member request do its provider update at most once, because
     * it is never reset.
     */
    private boolean mIsOp = false;
    private final String GROUP_END = "true";

    @Override
    public void initView() {
        super.initView();
        //专属群显示群公告和群应用两项
        if (!TextUtils.isEmpty(groupId) && groupId.endsWith("_mainAppointment")) {
            mBinding.clAppointmentNotice.setVisibility(View.VISIBLE);
            mBinding.clAppointmentApply.setVisibility(View.VISIBLE);
        }

        // Sub-appointment groups get no pin row and no V tag row. IDs ending in "_mainAppointment"
        // instead gain the notice and application rows above.
        if (!TextUtils.isEmpty(groupId) && groupId.endsWith("_subAppointment")) {
            mBinding.clGroupSettingsTop.setVisibility(View.GONE);
            mBinding.clGroupVTag.setVisibility(View.GONE);
        }

        // Both sizes are scaled by the stored proportion and by SMALL_SCALE. With the default of
        // 1.92, titles get 17 × 1.92 × 0.8 = 26.112 and right-hand texts get 14 × 1.92 × 0.8 =
        // 21.504.
        float value = (float) SPUtils.get(this, "font_size_proportion", 1.92F);
        float sizeValue = TEXT_SIZE_VALUE * value * SMALL_SCALE;
        float smallSizeValue = TEXT_SMALL_SIZE_VALUE * value * SMALL_SCALE;
        mBinding.clAllMembers.getContentRight().setTextSize(smallSizeValue);
        mBinding.clAllMembers.getContent().setTextSize(sizeValue);
        mBinding.clGroupName.getContent().setTextSize(sizeValue);
        mBinding.clGroupName.getContentRight().setTextSize(smallSizeValue);
        mBinding.clGroupNotice.getContent().setTextSize(sizeValue);
        mBinding.clGroupNotice.getContentRight().setTextSize(smallSizeValue);

        mBinding.clAppointmentNotice.getContent().setTextSize(sizeValue);
        mBinding.clAppointmentNotice.getContentRight().setTextSize(smallSizeValue);
        mBinding.clAppointmentNotice.layoutListener(this::openSelfGroupNoticeList);

        mBinding.clAppointmentApply.getContent().setTextSize(sizeValue);
        mBinding.clAppointmentApply.getContentRight().setTextSize(smallSizeValue);

        mBinding.clGroupVTag.getContent().setTextSize(sizeValue);
        mBinding.clShowMembersName.getContent().setTextSize(sizeValue);
        mBinding.clSettingsBg.getContent().setTextSize(sizeValue);
        mBinding.clGroupMsgSettings.getContent().setTextSize(sizeValue);
        mBinding.clGroupSettingsTop.getContent().setTextSize(sizeValue);
        mBinding.clSearchChatHistory.getContent().setTextSize(sizeValue);

        // Cached because togglePinConversation and the getConversation callback both read and set
        // this switch.
        mIsTopView = mBinding.clGroupSettingsTop.getSwitchRight();

        // Starts off. The groupInfo observer turns it on when the first MyVGroupBean has a nonzero
        // vGroup.
        mBinding.clGroupVTag.getSwitchRight().setChecked(false);
        //群成员
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mBinding.rvGroupSettingsMembers.setLayoutManager(manager);
        GroupSettingsMembersAdapter adapter = new GroupSettingsMembersAdapter(this, mDatas);
        // The change callback is registered on mDatas before initData or any observer adds a
        // member to it.
        mDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(adapter));
        adapter.setOnItemClickListener(this::onMemberItemClick);
        mBinding.rvGroupSettingsMembers.setAdapter(adapter);

        //群资料
        groupInfo = new GroupInfo();
        // Only the ID and the name are set. This is the object that openAllMembers passes to the
        // members page.
        groupInfo.setId(groupId);
        groupInfo.setGroupName(groupName);
        mBinding.clGroupNotice.getContentRight().setSingleLine();
        mBinding.clGroupNotice.getContentRight().setEllipsize(TextUtils.TruncateAt.END);

        //查看全部群成员
        mBinding.clAllMembers.layoutListener(this::openAllMembers);
        //设置群名称默认为空，目的查询到群名称之后不让其位置发生变化
        mBinding.clGroupName.setContentRight("");

        //群公告
        mBinding.clGroupNotice.layoutListener(this::openGroupNotices);

        mBinding.clGroupVTag
                .getSwitchRight()
                .setOnCheckedChangeListener(this::onVTagCheckedChanged);

        //群应用（仅专属群）
        mBinding.clAppointmentApply.layoutListener(this::openSelfGroup);

        String userId = (String) SPUtils.get(this, "userId", "");

        mBinding.clSettingsBg.layoutListener(this::openChatBackground);

        mBinding.clGroupMsgSettings.layoutListener(this::openGroupMsgSettings);

        // This is a click listener, not a checked-change one. setChecked calls from the SDK
        // callbacks do not fire it, so only a user tap sends a pin request.
        mIsTopView.setOnClickListener(this::togglePinConversation);

        mBinding.clSearchChatHistory.layoutListener(this::openChatHistorySearch);
    }

    private void togglePinConversation(View view) {
        // The switch has already toggled when the click listener runs, so isTop holds the state
        // the user asked for. GroupSettingsActivity$3 reads it on success.
        isTop = mIsTopView.isChecked();
        V2TIMManager.getConversationManager()
                .pinConversation(String.format("group_%s", groupId), isTop, new GroupSettingsActivity$3(this));

    }

    private void openChatHistorySearch(View view) {
        // Passes the bare groupId as the conversation ID, without the "group_" prefix that the pin
        // calls use.
        Postcard postcard = ARouter.getInstance().build("/msg/ChatHistorySearchActivity");
        postcard.withString("conversationID", groupId);
        postcard.withString("groupName", groupName);
        postcard.withSerializable("chatInfo", mChatInfo);
        postcard.navigation();
    }

    /**
     * 进入群公告
     */
    private void openSelfGroupNoticeList(View view) {
        Postcard postcard = ARouter.getInstance().build("/group/SelfGroupNoticeListActivity");
        postcard.withString("groupID", groupId);
        postcard.withString("groupEndFlag", groupEndFlag);
        postcard.navigation();
    }

    boolean isTop = false;

    /**
     * 切换V标签开关
     */
    private void onVTagCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 仅响应用户手动操作
        if (mBinding.clGroupVTag.getSwitchRight().isPressed()) {
            // Without the isPressed check, the setChecked calls in the groupInfo observer and in
            // onVLabelStatusChanged would each send another setGroupSettings request.
            setVTag(isChecked);
        }
    }

    /**
     * 成员item的点击事件
     */
    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mDatas directly, so the grid must show members in the same order as
        // mDatas.
        GroupSettingsMembersBean bean = mDatas.get(position);
        ContactItemBean contactItemBean = new ContactItemBean();
        contactItemBean.setId(bean.getUserId());
        // The profile page gets a fixed not-blacklisted flag, plus only the ID and the nickname
        // from the grid entry.
        contactItemBean.setBlackList(false);
        contactItemBean.setNickname(bean.getName());
        Postcard postcard = ARouter.getInstance().build("/msg/FriendProfileActivity");
        postcard.withSerializable("content", contactItemBean);
        postcard.withString("groupName", groupName);
        postcard.navigation();
    }

    private void onFoldGroupIdsChanged(ArrayList<String> list) {
        // An empty list changes nothing. Each ID is stored with saveOrUpdate, keyed on the groupId
        // column, and the fold list is refreshed after every save.
        if (list.size() > 0) {
            boolean isFold = false;
            for (String s : list) {
                FoldGroupBean bean = new FoldGroupBean(s);
                bean.saveOrUpdate("groupId=?", s);
                ConversationManagerKit.getInstance().refreshFoldGroup();
                if (TextUtils.equals(s, groupId)) {
                    isFold = true;
                }
            }
            // If this group is one of the folded ones, the pin switch is forced off and disabled.
            // Only the switch changes here, and no pinConversation request is sent.
            if (isFold) {
                mBinding.clGroupSettingsTop.getSwitchRight().setChecked(false);
                mBinding.clGroupSettingsTop.getSwitchRight().setEnabled(false);
                mBinding.clGroupSettingsTop.setEnableBgShow(true);
            }
        }
    }

    private void openChatBackground(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/ChatBackgroundActivity");
        postcard.withString("conversationID", groupId);
        postcard.navigation();
    }
    /**
     * 跳转到群消息设置页面
     */
    private void openGroupMsgSettings(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/GroupMsgSettingsActivity");
        postcard.withString("groupID", groupId);
        postcard.navigation();
    }

    /**
     * 跳转到群应用
     */
    private void openSelfGroup(View view) {
        // Only the exact string "true" blocks entry. A null flag or any other value opens the
        // group application page.
        if (TextUtils.equals(groupEndFlag, GROUP_END)) {
            ToastUtil.showToast(getString(R.string.public_group_ended));
        } else {
            Postcard postcard = ARouter.getInstance().build("/group/SelfGroupSelfActivity");
            postcard.withString("groupID", groupId);
            postcard.navigation();
        }
    }

    /**
     * 进入群公告
     */
    private void openGroupNotices(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/GroupNoticeListActivity");
        // The notice list gets the part before the first underscore, so "123_mainAppointment"
        // sends "123". An ID with no underscore is sent whole.
        postcard.withString("groupID", groupId.contains("_") ? groupId.split("_")[0] : groupId);
        postcard.navigation();

    }

    /**
     * 跳转到群成员页面
     */
    private void openAllMembers(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/GroupMembersActiivty");
        postcard.withSerializable("group_info", groupInfo);
        postcard.navigation();

    }

    private void setGroupNameText(String text) {
        mBinding.clGroupName.setContentRight(text);
    }

    private void setGroupNoticeText(String notice) {
        mBinding.clGroupNotice.setContentRight(notice);
    }

    private void onVLabelStatusChanged(Boolean status) {
        // A false status flips the V tag switch to the opposite of its current state, which undoes
        // the user's toggle. A true status leaves the switch as it is.
        if (!status) {
            boolean vTag = mBinding.clGroupVTag.getSwitchRight().isChecked();
            mBinding.clGroupVTag.getSwitchRight().setChecked(!vTag);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Cleared first because the observers append to mDatas, so a repeated load would otherwise
        // list members twice.
        mDatas.clear();
        mViewModel.getGroupName(groupId);
        // getFoldGroup, getVGroupInfo and getGroupMembers take no arguments, and groupId is stored
        // on the view model before they are called.
        mViewModel.groupId.set(groupId);
        mViewModel.getFoldGroup();

        mViewModel.getVGroupInfo();

        mViewModel.getGroupMembers();

        V2TIMManager.getConversationManager()
                .getConversation(String.format("group_%s", groupId), new V2TIMValueCallback<V2TIMConversation>() {

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showToast(desc);
                    }

                    @Override
                    public void onSuccess(V2TIMConversation v2TIMConversation) {
                        conversation = v2TIMConversation;
                        // Keeps isTop in step with the server's pin state, so a later toggle
                        // starts from it. setChecked here does not fire the click listener.
                        isTop = conversation.isPinned();
                        mIsTopView.setChecked(isTop);
                    }
                });
    }

    /**
     * 设置V标签
     */
    private void setVTag(boolean isOn) {
        // A failed member request sets isRemove. The switch is then put back to !isOn and a hint
        // is shown, instead of calling the view model.
        if (isRemove) {
            mBinding.clGroupVTag.setSwitchChecked(!isOn);
            ToastUtil.showToast(R.string.msg_hint_remove_group);
        } else {
            // The view model gets 1 to turn the V tag on and 0 to turn it off, and its answer
            // comes back through setVLabelStatus.
            mViewModel.setGroupSettings(groupId, isOn ? 1 : 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(BaseEvent event) {
        // Code 5004 reloads the group name. Code 5009 carries a Boolean: true unpins the
        // conversation and, on success, turns the pin switch off and disables it. False only
        // re-enables the switch.
        if (event.getCode() == 5004) {
            mViewModel.getGroupName(groupId);
        } else if (event.getCode() == 5009) {
            Boolean isFold = (Boolean) event.getData();
            if (isFold) {
                V2TIMManager.getConversationManager()
                        .pinConversation(String.format("group_%s", groupId), false, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                mBinding.clGroupSettingsTop.getSwitchRight().setChecked(false);
                                mBinding.clGroupSettingsTop.getSwitchRight().setEnabled(false);
                                mBinding.clGroupSettingsTop.setEnableBgShow(true);
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
            } else {
                mBinding.clGroupSettingsTop.getSwitchRight().setEnabled(true);
                mBinding.clGroupSettingsTop.setEnableBgShow(false);
            }
        }
    }

    private void getGroupMembers() {
        // Starts the role chain at 2, and getGroupMembersByRole goes on to 1 and then to 4.
        getGroupMembersByRole(2);
    }

    private void getGroupMembersByRole(int role) {
        V2TIMManager.getGroupManager()
                .getGroupMemberList(groupId, role, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        // On the first failure the group is marked as removed, which blocks V tag
                        // changes. The conversation provider, if there is one, gets setGroupComm
                        // for this group.
                        if (!mIsOp) {
                            isRemove = true;
                            ConversationProvider conversationProvider = ConversationManagerKit.getInstance().getProvider();
                            if (conversationProvider != null) {
                                conversationProvider.setGroupComm(groupId);
                            }
                            mIsOp = true;
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMembers) {
                        if (!v2TIMGroupMembers.getMemberInfoList().isEmpty()) {
                            for (V2TIMGroupMemberFullInfo item : v2TIMGroupMembers.getMemberInfoList()) {
                                // mDatas is shared by all three role requests, so adding stops
                                // once it holds ten entries. For example, six members from role 2
                                // leave room for four from role 1.
                                if (mDatas.size() >= 10) {
                                    break;
                                }
                                GroupSettingsMembersBean bean = new GroupSettingsMembersBean(item.getNickName(), item.getFaceUrl(), item.getUserID());
                                mDatas.add(bean);
                            }
                        }
                        // Roles are fetched in the order 2, 1, 4, each only after the previous one
                        // succeeds. A failure stops the chain.
                        if (role == 2) {
                            getGroupMembersByRole(1);
                        } else if (role == 1) {
                            getGroupMembersByRole(4);
                        }
                        // Any success clears isRemove, even after an earlier failure, but mIsOp
                        // stays true.
                        isRemove = false;
                    }
                });
    }

    @Override
    public void initToolbar(CustomToolbar toolBar) {
        super.initToolbar(toolBar);
        toolBar.setContent(getResources().getString(R.string.msg_group_settings_title)).setCommonImageStyle();
    }

    @Override
    public void initViewObservable() {
        mViewModel.groupSettingsName.observe(this, this::setGroupNameText);
        mViewModel.groupSettingsNotice.observe(this, this::setGroupNoticeText);

        mViewModel.groupInfo.observe(this, new Observer<List<MyVGroupBean>>() {
            @Override
            public void onChanged(List<MyVGroupBean> data) {
                // Only the first bean counts, and an empty list leaves the switch unchanged.
                // onVTagCheckedChanged ignores the setChecked call because the switch is not
                // pressed.
                if (data.size() > 0) {
                    MyVGroupBean bean = data.get(0);
                    mBinding.clGroupVTag.getSwitchRight().setChecked(bean.getVGroup() != 0);
                }
            }
        });

        mViewModel.setVLabelStatus.observe(this, this::onVLabelStatusChanged);

        mViewModel.mGroupMembers.observe(this, new Observer<List<GroupMembersListBean.GroupMember>>() {
            @Override
            public void onChanged(List<GroupMembersListBean.GroupMember> data) {
                // Every member the view model returns is appended, with no ten-entry cap.
                for (GroupMembersListBean.GroupMember item : data) {
                    GroupSettingsMembersBean bean = new GroupSettingsMembersBean(item.getUserName(), item.getHeadImg(), item.getUserId());
                    mDatas.add(bean);
                }
            }
        });
        mViewModel.mFoldGroupId.observe(this, this::onFoldGroupIdsChanged);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_settings;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupSettingsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The factory is built from the application instance, not from this activity.
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
