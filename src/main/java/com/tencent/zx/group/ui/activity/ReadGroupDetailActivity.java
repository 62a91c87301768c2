/*
 * Shows the detail screen for a reading group identified by bizId. initData stores the ID in the
 * view model, asks the view model for the group detail, leaders and members, and asks the IM SDK
 * group manager for the member count. initView binds three lists to their adapters: the leader and
 * book lists are tied to them through list-changed callbacks, while the avatar list is refreshed
 * by hand. initViewObservable subscribes to the detail LiveData. On each emission, bindGroupDetail
 * fills the views, and on the first emission only it subscribes to the leader and member LiveData,
 * whose observers use the adapters that initView created. Clicks route through ARouter to the book
 * picker, the member list or a book's detail page.
 */
package com.tencent.zx.group.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.tuikit.live.base.ITUILiveCallBack;
import com.tencent.qcloud.tim.tuikit.live.utils.TUILiveLog;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.group.GroupLeader;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.EnterPersonAdapter;
import com.tencent.zx.group.adapter.GroupBooksAdapter;
import com.tencent.zx.group.adapter.GroupHostAdapter;
import com.tencent.zx.group.databinding.ActivityReadGroupDetailBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ReadGroupDetailVM;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 陪读群组详情
 */
public class ReadGroupDetailActivity extends BaseMvvmActivity<ActivityReadGroupDetailBinding, ReadGroupDetailVM> {

    private static final int MAX_PERSON_SIZE = 8;
    /**
     * Filled by the autowired injector from the "bizId" intent extra and used as the group ID for
     * the lookups and navigation here.
     */
    public String bizId;
    /**
     * Group leaders shown in rvGroupManage; the observer registered in bindGroupDetail replaces
     * the contents of this list.
     */
    ObservableArrayList<GroupLeader> mHostDatas = new ObservableArrayList<>();
    private GroupHostAdapter mHostAdapter;
    GroupBooksAdapter mBooksAdapter;
    /**
     * Books of the group shown in rvGroupBooks; its size decides whether the paper-book button is
     * enabled and whether the book section is shown.
     */
    private ObservableArrayList<GroupDetailBean.GroupBook> mBookDatas = new ObservableArrayList<>();
    /**
     * Receives member face URLs from loadGroupMembers.
     */
    private ObservableArrayList<String> mEnterPersonDatas  = new ObservableArrayList<>();
    /**
     * Avatar URLs handed directly to mEnterPersonAdapter; no list-changed callback is registered
     * for this list, so the member observer calls notifyDataSetChanged after appending.
     */
    ObservableArrayList<String> mEnterPersonDataIcons = new ObservableArrayList<>();
    EnterPersonAdapter mEnterPersonAdapter;
    /**
     * Created the first time a tip is needed in onBookItemClick and reused for later tips.
     */
    TipDialog mTipDialog;
    /**
     * Becomes true once the leader and member observers are registered, so later detail emissions
     * do not register them again.
     */
    private boolean mListObserversAdded;

    @Override
    public void initData() {
        super.initData();
        // groupID must be set first, because loadGroupMemberCount reads groupID.get() rather than
        // bizId, and the leader and member requests below take no ID argument.
        mViewModel.groupID.set(bizId);
        mViewModel.getGroupDetail(bizId);
        mViewModel.getGroupLeaders();

        mViewModel.getGroupMembers();
        // The member count comes from the IM SDK, separately from the view model's member list.
        loadGroupMemberCount(0);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.group_read_group_detail_title))
                .setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager groupManageLayoutManager = new ZLinearLayoutManager(this);
        groupManageLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGroupManage.setLayoutManager(groupManageLayoutManager);
        mHostAdapter = new GroupHostAdapter(this, mHostDatas);
        // mHostAdapter is tied to mHostDatas through a list-changed callback, so later clear and
        // addAll calls on the list are what update the adapter.
        mHostDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mHostAdapter));
        mBinding.rvGroupManage.setAdapter(mHostAdapter);
        //点击图书详情
        LinearLayoutManager groupBookLayoutManager = new ZLinearLayoutManager(this);
        groupBookLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGroupBooks.setLayoutManager(groupBookLayoutManager);
        mBinding.rvGroupBooks.addItemDecoration(new DividerItemDecoration(getContext()));
        mBooksAdapter = new GroupBooksAdapter(this, mBookDatas);
        // The books are wired the same way, so the clear-and-add in bindGroupDetail is what
        // redraws rvGroupBooks.
        mBookDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mBooksAdapter));
        mBinding.rvGroupBooks.setAdapter(mBooksAdapter);
        // The click position is captured here and used later inside an asynchronous config
        // request.
        mBooksAdapter.setOnItemClickListener((adapter, view, position) -> {
            onBookItemClick(adapter, view, position);
        });
        LinearLayoutManager enterPersonLayoutManager = new LinearLayoutManager(this);
        enterPersonLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvEnterGroup.setLayoutManager(enterPersonLayoutManager);
        // The adapter receives the icon list directly, so redraws rely on the explicit
        // notifyDataSetChanged in the member observer.
        mEnterPersonAdapter = new EnterPersonAdapter(this, mEnterPersonDataIcons);
        mBinding.rvEnterGroup.setAdapter(mEnterPersonAdapter);
        // Tapping the member-count row opens the group member list.
        mBinding.clEnterGroupNum.layoutListener(view -> {
            openGroupMembers(view);
        });
        mBinding.clGroupHost.setArrowVisible(false);
        mBinding.clGroupBooks.setArrowVisible(false);
        mBinding.rtvToAddress.setOnClickListener(view -> {
            onGetPaperBookClick(view);
        });
    }

    /**
     * A loaded detail with status 2 blocks the request with the group-ended toast. If the detail
     * has not loaded yet, the check passes and the confirmation dialog still opens.
     */
    private void onGetPaperBookClick(View view) {
        if (mViewModel.mDetailBean != null
                && mViewModel.mDetailBean.getValue() != null
                && mViewModel.mDetailBean.getValue().getStatus() == 2) {
            ToastUtil.showToast(getString(R.string.group_ended_cannot_commit));
            return;
        }
        // The lambda passed to CommonDialog is what opens the book picker, so this method itself
        // does not navigate.
        CommonDialog dialog = new CommonDialog(getContext(), getString(R.string.group_confirm_get_paper_book), v -> {
            openSelectBooks(v);
        });
        dialog.show();
    }

    private void openSelectBooks(View v) {
        // Passes the view model's groupID, which initData copied from bizId.
        Postcard postcard = ARouter.getInstance().build("/msg/SelectBooksActivity");
        postcard.withString("groupID", mViewModel.groupID.get());
        postcard.navigation();
    }

    /**
     * Builds a GroupInfo from bizId, adding the group name only when the detail has already
     * loaded, and opens the member list with the signup member type.
     */
    private void openGroupMembers(View view) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(bizId);
        GroupDetailBean bean = mViewModel.mDetailBean.getValue();
        if (bean != null) {
            groupInfo.setGroupName(bean.getName());
        }

        Postcard postcard = ARouter.getInstance().build("/msg/GroupMembersActiivty");
        postcard.withSerializable("group_info", groupInfo);
        postcard.withSerializable("group_members_type", "group_members_type_signup");
        postcard.navigation();
    }

    /**
     * Fetches the system configs on every click and decides from entry "1001": status 0 opens the
     * tapped book's detail page, and any other status shows that entry's tip text. Books whose
     * cbid is "0" or whose customize is 1 get a toast instead of navigation. position indexes
     * mBooksAdapter's data as it stands when the response arrives, not as it stood at click time.
     */
    private void onBookItemClick(BaseQuickAdapter adapter, View view, final int position) {
        SystemConfigModel model = new SystemConfigModel();
        model.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
                    @Override
                    public void onNext(List<SystemConfigBean> systemConfigBeans) {
                        super.onNext(systemConfigBeans);
                        SystemConfigBean systemConfigBean = model.getSystemConfigBean("1001", systemConfigBeans);
                        // When there is no "1001" entry, the click does nothing.
                        if (systemConfigBean == null)  return;
                        if (systemConfigBean.getStatus() == 0) {
                            GroupDetailBean.GroupBook groupBook = mBooksAdapter.getData().get(position);
                            if (TextUtils.equals(groupBook.getCbid(),"0") || groupBook.getCustomize() == 1) {
                                ToastUtil.showToast(getString(R.string.group_bookcase_no_book));
                                return;
                            }
                            Postcard postcard = ARouter.getInstance().build("/academy/BookDetailsActivity");
                            // The book's cbid is passed to the detail page as its bizId.
                            postcard.withString("bizId", mBooksAdapter.getData().get(position).getCbid())
                                    .navigation();
                        } else {
                            // A single dialog is reused: one that is already showing is dismissed
                            // first, then given the new tip and shown again.
                            if (mTipDialog != null && mTipDialog.isShowing()) {
                                mTipDialog.dismiss();
                            }
                            if (mTipDialog == null) {
                                mTipDialog = new TipDialog(ReadGroupDetailActivity.this);
                            }
                            mTipDialog.setText(systemConfigBean.getTip());
                            mTipDialog.show();
                        }
                    }
                });
    }

    /**
     * 当前群聊人数
     */
    private void loadGroupMemberCount(long nexSeq) {
        // Requests info for a single group and reads only the first result.
        final List<String> groupList = new ArrayList<>();
        groupList.add(mViewModel.groupID.get());
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                // When the SDK reports an error, the row shows the no-member text instead of a
                // count.
                mBinding.clEnterGroupNum.setContentRight(getString(R.string.group_no_person));
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result, a null first entry or missing group info all fall back to the
                // no-member text. Otherwise the count is followed by the unit string, so 12
                // members shows "12" plus that unit.
                if (v2TIMGroupInfoResults.size() == 0 || v2TIMGroupInfoResults.get(0) == null || v2TIMGroupInfoResults.get(0).getGroupInfo() == null) {
                    mBinding.clEnterGroupNum.setContentRight(getString(R.string.group_no_person));
                } else
                    mBinding.clEnterGroupNum.setContentRight(v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount() + getString(R.string.group_person_unit));
            }
        });

    }


    /**
     * 获取群成员信息
     */
    private void loadGroupMembers(long nextSeq, final ITUILiveCallBack callBack) {

        // Repeats the member-count lookup of loadGroupMemberCount, then separately requests the
        // member list starting from nextSeq.
        final List<String> groupList = new ArrayList<>();
        groupList.add(mViewModel.groupID.get());
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                mBinding.clEnterGroupNum.setContentRight(getString(R.string.group_no_person));
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() == 0 || v2TIMGroupInfoResults.get(0) == null || v2TIMGroupInfoResults.get(0).getGroupInfo() == null) {
                    mBinding.clEnterGroupNum.setContentRight(getString(R.string.group_no_person));
                } else
                    mBinding.clEnterGroupNum.setContentRight(v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount() + "人");
            }
        });


        // Filter 0 is the value the log line names as the all-members filter; this request and the
        // count request run independently, and either may finish first.
        V2TIMManager.getGroupManager().getGroupMemberList(mViewModel.groupID.get(), 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                TUILiveLog.e(TAG, "V2TIM_GROUP_MEMBER_FILTER_ALL failed, code: " + code + "|desc: " + desc);
                // Failures are passed to callBack with the group ID; the count row is handled only
                // by the other request.
                callBack.onError(mViewModel.groupID.get(), code, desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Face URLs are appended without clearing, so successive calls accumulate in
                // mEnterPersonDatas.
                for (int j = 0; j < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); j++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(j);
                    mEnterPersonDatas.add(v2TIMGroupMemberFullInfo.getFaceUrl());
                }
                // callBack learns of success only after this result's URLs have been added.
                callBack.onSuccess(mViewModel.groupID.get());
            }
        });
    }


    @Override
    public void initViewObservable() {
        // Every new detail value rebinds the whole header through bindGroupDetail.
        mViewModel.mDetailBean.observe(this, groupDetailBean -> {
            bindGroupDetail(groupDetailBean);
        });
    }

    /**
     * Copies one GroupDetailBean into the views and view-model fields. The book list is replaced
     * only when the new detail has books, so an empty or null list keeps the previous entries. The
     * resulting count then gates the button and the section: 3 books enables rtvToAddress and
     * shows llGroupBooks, while 0 books disables the button and hides the section.
     */
    private void bindGroupDetail(GroupDetailBean groupDetailBean) {
        mBinding.clStartTime.setContentRight(groupDetailBean.getStartTime());
        mBinding.clEndTime.setContentRight(groupDetailBean.getEndTime());
        mViewModel.groupName.set(groupDetailBean.getName());
        // Appending "" turns the numeric counts into strings for the observable fields.
        mViewModel.speakPersonNum.set(groupDetailBean.getSpeakPeople() + "");
        mViewModel.speakTotalNum.set(groupDetailBean.getSpeakTotal() + "");
        // Only the first head image is loaded, through API.getFileUrl; a null or empty list falls
        // back to the default group icon.
        if (groupDetailBean != null
                && groupDetailBean.getHeadImg() != null
                && groupDetailBean.getHeadImg().size() != 0) {
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getGroupAvatarImageConfig(getContext()).load(API.getFileUrl(groupDetailBean
                    .getHeadImg().get(0)))
                    .imageView(mBinding.rivIcon)
                    .build());
        } else {
            mBinding.rivIcon.setImageResource(R.mipmap.public_group_icon_default);
        }
        if ((groupDetailBean.getGroupBook() != null && !groupDetailBean.getGroupBook().isEmpty())) {
            mBookDatas.clear();
            for (GroupDetailBean.GroupBook book : groupDetailBean.getGroupBook()) {
                mBookDatas.add(book);
            }
        }
        mBinding.rtvToAddress.setEnabled(mBookDatas.size() != 0);
        mBinding.llGroupBooks.setVisibility(mBookDatas.size() == 0 ? View.GONE : View.VISIBLE);

        // Participation types 0 to 4 each map to a label; any other value leaves the row's
        // previous text in place.
        switch (groupDetailBean.getParticipatoryType()) {
            case 0:
                mBinding.clEnterType.setContentRight(getString(R.string.group_personal_paticipate_in));
                break;
            case 1:
                mBinding.clEnterType.setContentRight(getString(R.string.group_signup_paticipate_in));
                break;
            case 2:
                mBinding.clEnterType.setContentRight(getString(R.string.group_invited_paticipate_in));
                break;
            case 3:
                mBinding.clEnterType.setContentRight(getString(R.string.group_open_paticipate_in));
                break;
            case 4:
                mBinding.clEnterType.setContentRight(getString(R.string.group_mixed_paticipate_in));
                break;
        }
        mBinding.clUnit.setContentRight(groupDetailBean.getResponsibleUnit());
        // bindGroupDetail runs on every detail emission, but the observers below must be
        // registered once; without this guard each emission would add another pair, and avatars
        // would be appended once per registered observer.
        if (mListObserversAdded) {
            return;
        }
        mListObserversAdded = true;


        // Leaders are replaced, not appended: the list is cleared, the row shows the count with a
        // "人" suffix (2 leaders gives "2人"), and then the new leaders are added.
        mViewModel.mGroupLeads.observe(this, new Observer<List<GroupLeader>>() {
            @Override
            public void onChanged(List<GroupLeader> groupLeaders) {
                mHostDatas.clear();
                mBinding.clGroupHost.setContentRight(groupLeaders.size() + "人");
                mHostDatas.addAll(groupLeaders);
            }
        });
        mViewModel.mGroupMembers.observe(this, new Observer<List<GroupMembersListBean.GroupMember>>() {
            @Override
            public void onChanged(List<GroupMembersListBean.GroupMember> groupMembers) {
                // Avatars are appended to the existing icons without clearing the list first.
                for (int i = 0; i < groupMembers.size(); i++) {
                    GroupMembersListBean.GroupMember groupMember = groupMembers.get(i);
                    mEnterPersonDataIcons.add(groupMember.getHeadImg());
                }
                mEnterPersonAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_read_group_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        // The base activity builds this view model class through the factory returned by
        // onBindViewModelFactory.
        return ReadGroupDetailVM.class;
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model comes from the group module's shared factory, obtained with the
        // application instance.
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
