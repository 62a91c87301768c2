/*
 * Lets the user pick group members for a group audio or video call, either to start the call or to
 * send newly added members back to the caller. The view model holds three lists. mAllDatas feeds
 * the vertical member list, mSelectedDatas feeds the horizontal strip of chosen members, and
 * mOriginMember holds members passed in through the "user_model" extra, which start selected and
 * cannot be removed. Taps in either list keep the item's select flag and mSelectedDatas in step,
 * then call showSureView to show or hide the toolbar confirm button. On confirm, mFromAdd and
 * mSource pick the path: return only new members with setResult, or start an audio or video call
 * for all selected. When mFromAdd is not 1, the server is first asked for an ongoing call on the
 * group, and a dialog offers to join it.
 */
package com.tencent.zx.msg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.model.IntentParams;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.AudioCallGroupModel;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.dto.message.AudioGroupListBean;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupMemberSelectorAdapter;
import com.tencent.zx.msg.adapter.MemberAdapter;
import com.tencent.zx.msg.databinding.ActivityGroupMembersSelectBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersSelectVM;
import com.tencent.zx.msg.ui.view.GroupCallDialog;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

/**
 * 成员选择
 */
public class GroupMembersSelectActivity extends BaseMvvmRefreshActivity<ActivityGroupMembersSelectBinding, GroupMembersSelectVM> {

    /**
     * onMemberItemClick refuses to add once mSelectedDatas already holds this many entries, so
     * taps alone cannot grow the selection past 299; preselected members count toward it.
     */
    private static final int MAX_PEOPLE = 299;
    /**
     * Set from the "groupID" extra and handed to the view model in initData; confirmSelection uses
     * it for the call screens and, trimmed, for the ongoing-call lookup.
     */
    public String groupId;

    /**
     * In startCallSomePeople, 1 opens the audio call screen and any other value opens video;
     * initView sets it from "call_type", default 1.
     */
    public int mCallType;
    /**
     * When 1, confirm goes straight to the result or the new call; any other value first queries
     * the server for an ongoing call.
     */
    public int mFromAdd; //来自添加成员
    /**
     * Read from "source" in initView, default 0; 1 means return only newly added members as the
     * activity result instead of starting a call.
     */
    int mSource;
    private GroupMemberSelectorAdapter mAdapter;
    private MemberAdapter mSelectedAdapater;
    private CustomToolbar mToorbar;
    /**
     * Members already in the call; when present they are preselected and locked, and showSureView
     * compares counts instead of checking for emptiness.
     */
    private IntentParams params;
    /**
     * Used only in confirmSelection, to fetch the group's current audio call list.
     */
    private AudioCallGroupModel mAudioModel = new AudioCallGroupModel();

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // The lists are driven by mAdapter and mSelectedAdapater, which initView sets up, so no
        // bound adapter is supplied here.
        return null;
    }

    @Override
    public void initData() {
        // Pushes the injected group id into the view model before triggering the first load.
        mViewModel.mGroupId.set(groupId);
        mViewModel.refreshData();
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_group_members_select;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMembersSelectVM> onBindViewModel() {
        return GroupMembersSelectVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {

        super.initToolbar(toolbar);
        this.mToorbar = toolbar;
        // The confirm button's visibility is toggled later by showSureView, which needs mToorbar
        // set above; its click goes to confirmSelection.
        toolbar.setContent(getResources().getString(R.string.msg_group_members_select_title)).setCommonImageStyle()
                .setButtonVisible(true)
                .setButtonText(getString(R.string.sure))
                .setButtonBackgroudColor(ContextCompat.getColor(this, R.color.btn_blue_standard_color))
                .btnListener(v -> {
                    confirmSelection(v);
                });
    }

    /**
     * 确认选择
     */
    private void confirmSelection(View view) {
        // Preselected members count here, so when the screen opens with members this check passes
        // even if none were added.
        if (mViewModel.mSelectedDatas.isEmpty()) {
            ToastUtil.toastShortMessage(getString(com.tencent.qcloud.tim.tuikit.live.R.string.live_select_call_user));
            return;
        }

        if (mFromAdd == 1) {   //请求群通话
            // Builds the result from the selected members minus those in mOriginMember, matched by
            // user id. Example: original {A, B}, selected {A, B, C} gives the list [C].
            if (mSource == 1) {  //首次添加
                Intent intent = new Intent();
                List<UserModel> list = new ArrayList<>();
                for (GroupMembersListBean.GroupMember member : mViewModel.mSelectedDatas) {
                    boolean isHave = false;
                    // The inner loop never breaks; isHave only records whether any original id
                    // matched.
                    for (GroupMembersListBean.GroupMember preMem : mViewModel.mOriginMember) {   //排除原有群聊中的成员
                        if (preMem.getUserId().equals(member.getUserId())) {
                            isHave = true;
                        }
                    }
                    if (!isHave) {
                        UserModel model = new UserModel();
                        model.userAvatar = member.getHeadImg();
                        model.userName = member.getUserName();
                        model.userId = member.getUserId();
                        list.add(model);
                    }
                }

                // Wrapped in IntentParams under the same "user_model" key that initView reads, and
                // returned with RESULT_OK.
                intent.putExtra("user_model", new IntentParams(list));
                setResult(Activity.RESULT_OK, intent);
            } else {  //群通话发起         发起群聊
                List<UserModel> list = new ArrayList<>();
                for (GroupMembersListBean.GroupMember member : mViewModel.mSelectedDatas) {
                    UserModel model = new UserModel();
                    model.userId = member.getUserId();
                    model.userName = member.getUserName();
                    model.userAvatar = member.getHeadImg();
                    list.add(model);
                }

                if (mCallType == 1) {
                    TRTCAudioCallActivity.startCallSomePeople(this, list, groupId);
                } else {
                    TRTCVideoCallActivity.startCallSomePeople(this, list, groupId);
                }
            }
            // Runs in both branches, after setResult or after the call screen is started.
            finish();
        } else {  //请求服务器获取群通话房间  如果有需要拼接的 弹框  否则跳转


            // This local copy shadows the field; only the trimmed copy goes to the server, while
            // the call screens and joinCall below use the field's full value.
            String groupId = this.groupId;

            // Example: "g42_mainAppointment" becomes "g42", cut at the last underscore.
            if (this.groupId.endsWith("_mainAppointment") || this.groupId.endsWith("_subAppointment")){
                groupId = this.groupId.substring(0, this.groupId.lastIndexOf("_"));
            }
            mAudioModel.groupAudioList(groupId)
                    .compose(RxAdapter.resultTransformer(false))
                    .subscribe(new Observer<AudioGroupListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription's Disposable is kept with the activity's other
                            // subscriptions when the composite exists.
                            if (mCompositeDisposable != null) {
                                mCompositeDisposable.add(d);
                            }
                        }

                        @Override
                        public void onNext(AudioGroupListBean audioGroupListBean) {

                            List<AudioGroupListBean.AudioGroupBean> listBeans = audioGroupListBean.getMembersData();
                            // No ongoing call (total zero or less): the same steps as the direct
                            // path run, returning new members or starting a fresh call, then the
                            // screen closes.
                            if (audioGroupListBean == null || audioGroupListBean.getTotal() <= 0) {
                                if (mSource == 1) {
                                    Intent intent = new Intent();
                                    List<UserModel> list = new ArrayList<>();
                                    for (GroupMembersListBean.GroupMember member : mViewModel.mSelectedDatas) {
                                        boolean isHave = false;
                                        for (GroupMembersListBean.GroupMember preMem : mViewModel.mOriginMember) {   //排除原有群聊中的成员
                                            if (preMem.getUserId().equals(member.getUserId())) {
                                                isHave = true;
                                            }
                                        }
                                        if (!isHave) {
                                            UserModel model = new UserModel();
                                            model.userAvatar = member.getHeadImg();
                                            model.userName = member.getUserName();
                                            model.userId = member.getUserId();
                                            list.add(model);
                                        }
                                    }
                                    intent.putExtra("user_model", new IntentParams(list));
                                    setResult(Activity.RESULT_OK, intent);
                                } else {
                                    List<UserModel> list = new ArrayList<>();
                                    for (GroupMembersListBean.GroupMember member : mViewModel.mSelectedDatas) {
                                        UserModel model = new UserModel();
                                        model.userId = member.getUserId();
                                        model.userName = member.getUserName();
                                        model.userAvatar = member.getHeadImg();
                                        list.add(model);
                                    }

                                    if (mCallType == 1) {
                                        TRTCAudioCallActivity.startCallSomePeople(GroupMembersSelectActivity.this, list, GroupMembersSelectActivity.this.groupId);
                                    } else {
                                        TRTCVideoCallActivity.startCallSomePeople(GroupMembersSelectActivity.this, list, GroupMembersSelectActivity.this.groupId);
                                    }
                                }
                                finish();
                                return;
                            }

                            // A positive total with an empty member list leaves the screen open
                            // with no dialog.
                            if (listBeans == null || listBeans.isEmpty()) {
                                return;
                            }

                            // An ongoing call exists, so instead of starting a new one the dialog
                            // offers to join it; nothing else happens until the user acts.
                            GroupCallDialog groupCallDialog = new GroupCallDialog(GroupMembersSelectActivity.this);
                            groupCallDialog.setJoinListener(new GroupCallDialog.OnJoinListener() {
                                @Override
                                public void onJoin() {

                                    UserModel userModel = ProfileManager.getInstance().getUserModel();
                                    // Joins as the current profile user with an empty invitee list
                                    // and the untrimmed group id, always through the audio call
                                    // screen whatever mCallType is.
                                    TRTCAudioCallActivity.joinCall(GroupMembersSelectActivity.this, userModel, new ArrayList<>(), GroupMembersSelectActivity.this.groupId);
                                    // The dialog is dismissed before finish so it does not outlive
                                    // the activity.
                                    if (groupCallDialog != null) {
                                        groupCallDialog.dismiss();
                                    }
                                    finish();
                                }
                            });
                            groupCallDialog.show();
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failed lookup falls back to the no-call path, so the user can
                            // still return members or start a call.
                            if (mSource == 1) {
                                Intent intent = new Intent();
                                List<UserModel> list = new ArrayList<>();
                                for (GroupMembersListBean.GroupMember member : mViewModel.mSelectedDatas) {
                                    boolean isHave = false;
                                    for (GroupMembersListBean.GroupMember preMem : mViewModel.mOriginMember) {   //排除原有群聊中的成员
                                        if (preMem.getUserId().equals(member.getUserId())) {
                                            isHave = true;
                                        }
                                    }
                                    if (!isHave) {
                                        UserModel model = new UserModel();
                                        model.userAvatar = member.getHeadImg();
                                        model.userName = member.getUserName();
                                        model.userId = member.getUserId();
                                        list.add(model);
                                    }
                                }
                                intent.putExtra("user_model", new IntentParams(list));
                                setResult(Activity.RESULT_OK, intent);
                            } else {
                                List<UserModel> list = new ArrayList<>();
                                for (GroupMembersListBean.GroupMember member : mViewModel.mSelectedDatas) {
                                    UserModel model = new UserModel();
                                    model.userId = member.getUserId();
                                    model.userName = member.getUserName();
                                    model.userAvatar = member.getHeadImg();
                                    list.add(model);
                                }

                                if (mCallType == 1) {
                                    TRTCAudioCallActivity.startCallSomePeople(GroupMembersSelectActivity.this, list, GroupMembersSelectActivity.this.groupId);
                                } else {
                                    TRTCVideoCallActivity.startCallSomePeople(GroupMembersSelectActivity.this, list, GroupMembersSelectActivity.this.groupId);
                                }
                            }
                            finish();
                        }

                        // Nothing to do on completion; all handling happens in onNext or onError.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void initView() {
        super.initView();
        // These extras use the keys "source" and "call_type"; mCallType here comes from
        // "call_type", default 1.
        mSource = getIntent().getIntExtra("source", 0);
        mCallType = getIntent().getIntExtra("call_type", 1);
        // Each passed-in user becomes a member that is selected and locked (enAble false); the
        // same object goes into both mSelectedDatas and mOriginMember.
        params = (IntentParams) getIntent().getSerializableExtra("user_model");
        if (params != null && params.mUserModels != null) {
            for (UserModel model : params.mUserModels) {
                GroupMembersListBean.GroupMember item = new GroupMembersListBean.GroupMember();
                item.setSelect(true);
                item.setUserId(model.userId);
                item.setHeadImg(model.userAvatar);
                item.setUserName(model.userName);
                item.setEnAble(false);
                mViewModel.mSelectedDatas.add(item);
                mViewModel.mOriginMember.add(item);
            }
        }

        // Sets the confirm button from the preselected state before any tap.
        showSureView();
        mBinding.rememberList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new GroupMemberSelectorAdapter(this, mViewModel.mAllDatas);
        mBinding.rememberList.setAdapter(mAdapter);
        // Registers a callback built for mAdapter on mAllDatas, so list changes made by the view
        // model reach the vertical list.
        mViewModel.mAllDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));

		/*搜索选中结果列表*/
        mBinding.searchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip shows mSelectedDatas directly, so every add or remove on that list is followed
        // here by the matching notify call.
        mSelectedAdapater = new MemberAdapter(this, mViewModel.mSelectedDatas);
        mBinding.searchResult.setAdapter(mSelectedAdapater);
        mSelectedAdapater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GroupMembersListBean.GroupMember member = (GroupMembersListBean.GroupMember) adapter.getData().get(position);
                // A chosen member in the strip can be removed only if it is removable; locked
                // originals just show a toast.
                if (member.isEnAble()) {
                    // The index is taken before removal, so notifyItemRemoved gets the old
                    // position.
                    int index = mViewModel.mSelectedDatas.indexOf(member);
                    mViewModel.mSelectedDatas.remove(member);
                    mSelectedAdapater.notifyItemRemoved(index);
                    ArrayList<GroupMembersListBean.GroupMember> list = mViewModel.mAllDatas;
                    // Clears the check in the full list by user id, because preselected entries
                    // are separate objects from the loaded ones for the same user.
                    for (int i = 0; i < list.size(); i++) {
                        GroupMembersListBean.GroupMember item = list.get(i);
                        if (item.getUserId().equals(member.getUserId())) {
                            item.setSelect(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    showSureView();
                } else
                    ToastUtil.toastShortMessage(member.getUserName() + getString(R.string.msg_forbit_remove));
            }
        });

		/*搜索*/
        mBinding.retReferInfoList.setInputListener((SearchView.OnInputSearchContentListener) s -> {
            // A new search restarts paging at page 1 before fetching with the new key.
            mViewModel.mPageNumber = 1;  //检索重置
            mViewModel.mSearchKey.set(s);
            mViewModel.getGroupMembers();
        });
    }

    /**
     * 群成员列表选择回调
     * 总数上限300 --超过显示提示
     */
    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMembersListBean.GroupMember item = (GroupMembersListBean.GroupMember) adapter.getData().get(position);
        // The user whose id is stored under "BizId" cannot be toggled; the tap is ignored.
        if (((String) SPUtils.get(BaseApplication.getInstance(), "BizId", "")).equals(item.getUserId())) return;  //发起人不给取消
        // The flag is flipped first; the branches below flip it back wherever the change is
        // refused.
        item.setSelect(!item.isSelect());
        Button btn = view.findViewById(R.id.contact_check_box);
        if (item.isSelect()) {
            //检查当前选择的人数是否已满300人
            if (mViewModel.mSelectedDatas.size() >= MAX_PEOPLE) {
                // At the cap the flip is undone and the selected list is left unchanged.
                ToastUtil.toastShortMessage("语音通话不能邀请超过300人");
                item.setSelect(false);
                return;
            }
            //检查选择的人是否已经添加
            for (int i = 0; i < mViewModel.mSelectedDatas.size(); i++) {
                GroupMembersListBean.GroupMember selectedItem = mViewModel.mSelectedDatas.get(i);
                if (selectedItem.getUserId().equals(item.getUserId())) {
                    return;
                }
            }
            // The item is appended, so indexOf finds it at the last position for the insert
            // notification.
            mViewModel.mSelectedDatas.add(item);
            int index = mViewModel.mSelectedDatas.indexOf(item);
            mSelectedAdapater.notifyItemInserted(index);
            btn.setActivated(true);
        } else {
            // Deselecting removes the entries with the same user id from mSelectedDatas; a locked
            // member is re-selected and a toast is shown instead.
            if (item.isEnAble()) {
                List<GroupMembersListBean.GroupMember> list = mViewModel.mSelectedDatas;
                for (int i = 0; i < list.size(); i++) {
                    GroupMembersListBean.GroupMember selectedItem = list.get(i);
                    if (selectedItem.getUserId().equals(item.getUserId())) {
                        mViewModel.mSelectedDatas.remove(selectedItem);
                        mSelectedAdapater.notifyItemRemoved(i);
                        btn.setActivated(false);
                    }
                }
            } else {
                ToastUtil.toastShortMessage(item.getUserName() + getString(R.string.msg_forbit_remove));
                item.setSelect(true);
                return;
            }
        }
        showSureView();
    }

    /**
     * 刷新确定按钮状态
     */
    private void showSureView() {
        // With preselected members, the button shows only when the selection count differs from
        // the original count: 3 originals and 4 selected shows it, 3 and 3 hides it. Without them,
        // it shows once any member is chosen.
        if (params != null && params.mUserModels != null) {
            if (mViewModel.mOriginMember.size() == mViewModel.mSelectedDatas.size()) {
                mToorbar.setButtonVisible(false);
            } else {
                mToorbar.setButtonVisible(true);
            }
        } else {
            if (mViewModel.mSelectedDatas.size() == 0) {
                mToorbar.setButtonVisible(false);
            } else {
                mToorbar.setButtonVisible(true);
            }
        }
    }

    /**
     * No view model data is observed; list changes reach the UI through the list callback and the
     * direct notify calls.
     */
    @Override
    public void initViewObservable() {

    }


}
