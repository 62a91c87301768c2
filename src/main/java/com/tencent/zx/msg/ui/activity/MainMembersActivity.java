/*
 * Lists a group's members in titled sections with search and pull-to-refresh, and decides from
 * selectType what a tap on a member does. MainMembersActivity$$ARouter$$Autowired fills the public
 * fields from the launch extras. initData hands the group id to MainMembersVM and starts loading;
 * the search box resets paging and reloads with the typed key. showMembers receives each list the
 * view model posts to mDatas. It splits the list by user type into three buckets, wraps the
 * non-empty ones in MemberEntity sections inside mMembers, and tells GroupMembersAdapter to
 * redraw.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.base.view.stickview.entity.MemberEntity;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupMembersAdapter;
import com.tencent.zx.msg.databinding.ActivityMainMembersBindingImpl;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.MainMembersVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class MainMembersActivity extends BaseMvvmRefreshActivity<ActivityMainMembersBindingImpl, MainMembersVM> {

    public GroupInfo groupInfo;
    public String groupType;
    public int selectType;
    public boolean mIsGroupLook;
    /**
     * User type codes from GroupMember.getUserType(): 0 goes to mCommMembers, 1 to mManager and 2
     * to mAdmin; any other value is left out of every section.
     */
    private final int GROUP_COMMEN_MEMBER = 0;
    private final int GROUP_MANAGER = 1;
    private final int GROUP_ADMIN = 2;
    private GroupMembersAdapter mMemberAdapter;

    /**
     * The same list object is held by mMemberAdapter, so it must be changed in place and followed
     * by notifyDataChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<MemberEntity> mMembers = new ArrayList<>();
    private ArrayList<GroupMembersListBean.GroupMember> mCommMembers = new ArrayList<>();
    private ArrayList<GroupMembersListBean.GroupMember> mManager = new ArrayList<>();
    private ArrayList<GroupMembersListBean.GroupMember> mAdmin = new ArrayList<>();
    private List<GroupMembersListBean.GroupMember> mAllData = new ArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_main_members;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MainMembersVM> onBindViewModel() {
        return MainMembersVM.class;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // No BaseBindAdapter is given to the refresh base class; this screen drives its own
        // GroupMembersAdapter, set up in initView.
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // Without a network the view model is told to show the error view, and no group id is set
        // and no load is started.
        if (!NetWorkUtil.checkNet(getContext())) {
            mViewModel.postShowNetWorkErrViewEvent(true);
            return;
        }
        // A missing group or empty id still sets an empty string, so the view model receives a
        // non-null id before refreshData.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getId())) {
            mViewModel.mGroupId.set(groupInfo.getId());
        } else {
            mViewModel.mGroupId.set("");
        }
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_group_main_members_title)).setCommonImageStyle();
        toolbar.getBack().setOnClickListener(this::hideKeyboardAndFinish);
    }

    @Override
    public void initView() {
        super.initView();
        mViewModel.mIsSearch.setValue(false);
        mMemberAdapter = new GroupMembersAdapter(this, mMembers);
        mBinding.rlvMembersLayout.setAdapter(mMemberAdapter);
        mBinding.rlvMembersLayout.setLayoutManager(new LinearLayoutManager(this));
        mMemberAdapter.setOnChildClickListener(this::onMemberClick);
        mBinding.retReferInfoList.setInputListener(new SearchView.OnInputSearchContentListener() {
            @Override
            public void onInputContent(String content) {
                mViewModel.mIsSearch.setValue(true);
                // Each new search restarts at page 1 and sets mIsSearch true, so an empty result
                // shows the no-search-result view instead of the no-data view.
                mViewModel.mPageNumber = 1;
                mViewModel.mSearchKey.set(content);
                mViewModel.refreshData();
            }
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.mDatas.observe(this, this::showMembers);
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    // 隐藏键盘事件
    private void hideKeyboardAndFinish(View v) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        finish();
    }

    private void onMemberClick(GroupMembersListBean.GroupMember data) {
        // selectType 1 opens a member search result screen, using the group-look route when
        // mIsGroupLook is set; this branch requires groupInfo to be non-null.
        if (selectType == 1) {
            String routePath = "/msg/GroupMemberSearchResultActivity";
            if (mIsGroupLook) {
                routePath = "/msg/GroupLookMemberSearchResultActivity";
            }
            Postcard postcard = ARouter.getInstance().build(routePath);
            postcard.withString("mGroupId", groupInfo.getId());
            postcard.withString("mUserId", data.getUserId());
            postcard.withString("mUserName", data.getUserName());
            postcard.withString("mGroupName", groupInfo.getGroupName());
            postcard.navigation();
        } else if (selectType == 2) {
            // Return the selected member to the caller
            Intent intent = new Intent();
            // The name label falls back to the user id when the member has no user name.
            if (!TextUtils.isEmpty(data.getUserName())) {
                intent.putExtra("user_namecard_select", data.getUserName());
            } else {
                intent.putExtra("user_namecard_select", data.getUserId());
            }
            intent.putExtra("user_id_select", data.getUserId());

            // The caller receives result code 3 with the selected label and id, and the screen
            // closes at once.
            setResult(3, intent);
            finish();
        } else {
            // Any other selectType, including the default 0, opens the member's profile with a
            // ContactItemBean built from avatar, id and name; groupInfo may be null here, and the
            // group name is then sent as null.
            ContactItemBean bean = new ContactItemBean();
            bean.setAvatarurl(data.getHeadImg());
            bean.setId(data.getUserId());
            bean.setNickname(data.getUserName());
            Postcard postcard = ARouter.getInstance().build("/msg/FriendProfileActivity");
            postcard.withString("groupName", groupInfo == null ? null : groupInfo.getGroupName());
            postcard.withSerializable("content", bean);
            postcard.navigation();
        }
    }

    private void showMembers(List<GroupMembersListBean.GroupMember> datas) {
        // A null delivery empties the shown list and returns early, leaving both empty-state views
        // as they were.
        if (datas == null) {
            mAllData.clear();
            mMembers.clear();
            mMemberAdapter.notifyDataChanged();
            return;
        }
        mCommMembers.clear();
        mManager.clear();
        mAdmin.clear();
        mMembers.clear();
        // An empty list shows one of two empty-state views, chosen by whether the last load came
        // from a search.
        if (datas.size() == 0) {
            if (mViewModel.mIsSearch.getValue()) {
                mBinding.noSearchData.setVisibility(View.VISIBLE);
                mBinding.noData.setVisibility(View.GONE);
            } else {
                mBinding.noSearchData.setVisibility(View.GONE);
                mBinding.noData.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.noSearchData.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.GONE);
        }
        mAllData.addAll(datas);
        for (GroupMembersListBean.GroupMember person : mAllData) {
            switch (person.getUserType()) {
                case GROUP_COMMEN_MEMBER:
                    mCommMembers.add(person);
                    break;
                case GROUP_MANAGER:
                    mManager.add(person);
                    break;
                case GROUP_ADMIN:
                    mAdmin.add(person);
                    break;
                default:
                    break;
            }
        }

        // Sections are appended in a fixed order (msg_group_host for type 1, msg_group_manager for
        // type 2, msg_group_member for type 0), and an empty bucket adds no section header.
        if (mManager.size() > 0) {
            MemberEntity manager = new MemberEntity(getString(R.string.msg_group_host), null, mManager);
            mMembers.add(manager);
        }
        if (mAdmin.size() > 0) {
            MemberEntity admin = new MemberEntity(getString(R.string.msg_group_manager), null, mAdmin);
            mMembers.add(admin);
        }
        if (mCommMembers.size() > 0) {
            MemberEntity commonEntity = new MemberEntity(getString(R.string.msg_group_member), null, mCommMembers);
            mMembers.add(commonEntity);
        }
        // In mention-select mode a one-member @all section is inserted at index 0, ahead of every
        // other section; tapping it returns its user id through the selectType 2 branch of
        // onMemberClick, like any other member.
        if (selectType == 2) {
            // Prepend an "@all" entry for mention selection
            ArrayList<GroupMembersListBean.GroupMember> name = new ArrayList<>();
            GroupMembersListBean.GroupMember member = new GroupMembersListBean.GroupMember();
            name.add(member);
            member.setUserName(getString(R.string.at_all));
            member.setUserId("__kImSDK_MesssageAtALL__");
            MemberEntity mLetterNature = new MemberEntity(getString(R.string.at_all), null, name);
            mMembers.add(0, mLetterNature);
        }
        mMemberAdapter.notifyDataChanged();
    }
}
