/*
 * Settings screen for one group's messages: it offers three remind options and a fold toggle
 * through GroupMsgSettingsAdapter. initView reads the stored MessageRemindBean to preselect an
 * option. A click runs onRemindTypeClick, which hands the choice to the ViewModel; the
 * mSettingMode observer then pushes mType to the IM SDK and, on success, saves remindType and may
 * unfold the group. Fold toggles go through modifyFoldGroup, and the foldGroup result is handled
 * in onFoldGroupResult, which saves or removes the fold record and posts event 5009.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.zx.api.dto.message.FoldGroupBean;
import com.tencent.zx.api.dto.message.MessageRemindBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupMsgSettingsAdapter;
import com.tencent.zx.msg.databinding.ActivityGroupMsgSettingsBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgSettingsVM;
import com.tencent.zx.res.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class GroupMsgSettingsActivity extends BaseMvvmActivity<ActivityGroupMsgSettingsBinding, GroupMsgSettingsVM> {

    /**
     * Filled from the Intent by the ARouter injector and may end in _mainAppointment or
     * _subAppointment; the raw value keys fold records and SDK calls, while the remind record uses
     * it without the suffix.
     */
    public String groupID;

    private GroupMsgSettingsAdapter mAdapter;
    /**
     * Order matters: positions 0, 1 and 2 map to remind types 0, 1 and 2 in onRemindTypeClick.
     */
    private ObservableArrayList<String> mDatas = new ObservableArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_msg_settings;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupMsgSettingsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.mGroupId.set(groupID);
        mDatas.add(getString(R.string.msg_message_disturb));
        mDatas.add(getString(R.string.msg_message_remind));
        mDatas.add(getString(R.string.msg_message_only_remind_number));
        // Only the existence of a FoldGroupBean row keyed by the raw groupID decides the initial
        // fold state. initData uses mAdapter, so initView must already have run.
        final FoldGroupBean foldGroupBean = LitePal.where("groupId=?", groupID)
                .findFirst(FoldGroupBean.class);
        if (foldGroupBean!=null) {
            mAdapter.setIsFold(true);
        } else {
            mAdapter.setIsFold(false);
        }
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_group_msg_settings_title))
                .setCommonImageStyle();
    }

    /**
     * True for ids ending in _subAppointment; it keeps the fold option hidden even after a
     * successful mode change.
     */
    private boolean mIsSubAppointGroup;
    @Override
    public void initView() {
        super.initView();

        mBinding.rvSettings.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupMsgSettingsAdapter(this, mDatas);
        mBinding.rvSettings.setAdapter(mAdapter);
        mAdapter.setFoldGroupClick(position -> {
            toggleFoldGroup(position);
        });
        // For a null or empty id, setup stops here: no remind selection, no item click listener,
        // and mMsgRemindBean stays null.
        if (TextUtils.isEmpty(groupID)) {
            return;
        }
        if (groupID.endsWith("_subAppointment")) {
            mAdapter.setShowFold(View.GONE);
            mIsSubAppointGroup = true;
        }

        // 去掉 _mainAppointment / _subAppointment 后缀
        String realGroupID;
        // Strips the last "_" segment; for example, "123_mainAppointment" has lastIndexOf("_") =
        // 3, giving "123".
        if (groupID.endsWith("_mainAppointment") || groupID.endsWith("_subAppointment")) {
            realGroupID = groupID.substring(0, groupID.lastIndexOf("_"));
        } else {
            realGroupID = groupID;
        }
        mMsgRemindBean =
                LitePal.where("GroupId=?", realGroupID).findFirst(MessageRemindBean.class);
        // With no stored record, a new unsaved bean takes the default remindType 1, so position 1
        // is preselected; it is only saved after an SDK success.
        if (mMsgRemindBean == null) {
            mMsgRemindBean = new MessageRemindBean();
            mMsgRemindBean.setGroupId(realGroupID);
            mMsgRemindBean.setGroupMessageRemind(remindType);
        }
        // A stored value outside 0 to 2 leaves the selection unset and mLastType at 0.
        switch (mMsgRemindBean.getGroupMessageRemind()) {
            case 0:
                mAdapter.setSelectPos(0);
                mLastType = SELECT_POS_0;
                break;
            case 1:
                mAdapter.setSelectPos(1);
                mLastType = SELECT_POS_1;
                break;
            case 2:
                mAdapter.setSelectPos(2);
                mLastType = SELECT_POS_2;
                break;
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> onRemindTypeClick(adapter, view, position));
    }

    /**
     * When false, the success toast in onFoldGroupResult is suppressed; user toggles set it back
     * to true.
     */
    private boolean mIsToast = true;

    private void toggleFoldGroup(int position) {
        mIsToast = true;
        // The ViewModel's answer arrives through foldGroup and is handled in onFoldGroupResult.
        mViewModel.modifyFoldGroup(position);
    }

    @Override
    public void initViewObservable() {

        mViewModel.mSettingMode.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows the fold option (never for sub-appointment groups) and applies mType
                // through the IM SDK; false hides it and shows a failure toast.
                if (aBoolean) {
                    if (mIsSubAppointGroup) {
                        mAdapter.setShowFold(View.GONE);
                    } else  {
                        mAdapter.setShowFold(View.VISIBLE);
                    }
                    // Uses the raw groupID and the mType set by the last click: 0 for position 1,
                    // 2 for positions 0 and 2.
                    V2TIMManager.getMessageManager()
                            .setGroupReceiveMessageOpt(groupID, mType, new V2TIMCallback() {
                                @Override
                                public void onError(int i, String s) {
                                    ToastUtil.showToast(s);
                                }

                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToast(R.string.msg_group_setting_message_success);
                                    // Persisting only after the SDK succeeds keeps the local
                                    // record and the refreshed remind map in line with the SDK.
                                    mMsgRemindBean.setGroupMessageRemind(remindType);
                                    mMsgRemindBean.save();
                                    ConversationManagerKit.getInstance().refreshRemindMap();
                                    // Moving between types 1 and 2 keeps the fold state and
                                    // records the new type. Any other nonzero result, for example
                                    // from 0 to 1, calls modifyFoldGroup(0) and clears the
                                    // adapter's fold flag. Type 0 changes nothing here.
                                    if (mLastType == SELECT_POS_1 && remindType == 2) {
                                        // 不折叠
                                        mLastType = remindType;
                                    } else if (mLastType == SELECT_POS_2 && remindType == 1) {
                                        mLastType = remindType;
                                        // 不折叠
                                    } else if (remindType !=0) {
                                        mViewModel.modifyFoldGroup(0);
                                        mAdapter.setIsFold(false);
                                        // Keeps this automatic unfold from showing the
                                        // fold-success toast.
                                        mIsToast = false;
                                    }
                                }
                            });
                } else {
                    mAdapter.setShowFold(View.GONE);
                    ToastUtil.showToast(getString(R.string.msg_group_setting_mode_failure));
                }
            }
        });
        mViewModel.foldGroup.observe(this, aBoolean -> {
            onFoldGroupResult(aBoolean);
        });

    }

    /**
     * On success, the adapter's current fold flag is taken as the new state: folding saves a
     * record, unfolding removes it. On failure, the flag is inverted back.
     */
    private void onFoldGroupResult(Boolean aBoolean) {
        boolean isFold = false;
        if (aBoolean) {
            if (mIsToast) {
                ToastUtil.showToast(getString(R.string.msg_set_fold_group_success));
                mIsToast = true;
            }
            if (mAdapter.getIsFold()) {
                // 设置折叠
                FoldGroupBean foldGroup = new FoldGroupBean(groupID);
                foldGroup.save();
                isFold = true;
            } else {
                ConversationManagerKit.getInstance().removeFoldGroup(groupID);
            }
            ConversationManagerKit.getInstance().refreshFoldGroup();
        } else {
            ToastUtil.showToast(getString(R.string.msg_set_fold_group_fault));
            // 状态回退
            if (mAdapter.getIsFold()) {
                mAdapter.setIsFold(false);
            } else {
                mAdapter.setIsFold(true);
            }
        }
        // 通知刷新
        BaseEvent<Boolean> event = new BaseEvent<>(5009, isFold);
        EventBus.getDefault().post(event);
    }

    /**
     * The receive option passed to setGroupReceiveMessageOpt.
     */
    private int mType = 0;

    /**
     * 保持上一次的状态
     */
    private int mLastType;
    /**
     * Remind type from 0 to 2 chosen by position; the default of 1 applies to groups with no
     * stored record.
     */
    private int remindType = 1;
    private MessageRemindBean mMsgRemindBean;
    private static final int SELECT_POS_0 = 0;
    private static final int SELECT_POS_1 = 1;
    private static final int SELECT_POS_2 = 2;

    /**
     * Maps position 0 to mType 2 and remind 0, position 1 to mType 0 and remind 1, and position 2
     * to mType 2 and remind 2. The selection changes at once, before the request's result.
     */
    private void onRemindTypeClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.setSelectPos(position);
        mAdapter.notifyDataSetChanged();
        // Reset so that any position outside 0 to 2 sends 0.
        mType = 0;
        switch (position) {
            case 0:
                mType = 2;
                remindType = 0;
                break;
            case 1:
                mType = 0;
                remindType = 1;
                break;
            case 2:
                mType = 2;
                remindType = 2;
                break;
        }
        // The ViewModel must hold remindType before setMsgRemind runs.
        mViewModel.mRemind.set(remindType);
        mViewModel.setMsgRemind();
    }
}
