/*
 * Lists a group's members in role sections, loading them through GroupMembersVM and reloading from
 * page 1 on each search. Intent fields, filled before initData, pick the group, the title and what
 * a tap does: open the member's profile, open that member's message search results, or return the
 * member to the caller for an @ mention. The view model's mDatas drives refreshMembers, which
 * sorts the accumulated members into host, manager and member sections that the adapter shows
 * through the shared mMembers list.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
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
import com.tencent.zx.msg.databinding.ActivityGroupMembersBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class GroupMembersActivity extends BaseMvvmRefreshActivity<ActivityGroupMembersBinding, GroupMembersVM> {

  /**
   * Role codes compared with GroupMember.getUserType() in refreshMembers; any other code is left
   * out of every section.
   */
  private final int GROUP_COMMEN_MEMBER = 0;
  private final int GROUP_MANAGER = 1;
  private final int GROUP_ADMIN = 2;

  public GroupInfo groupInfo;
  public String groupType;//类型
  public boolean mIsGroupLook;

  private ArrayList<MemberEntity> mMembers = new ArrayList<>(); //群汇总信息
  private ArrayList<GroupMembersListBean.GroupMember> mCommMembers = new ArrayList<>(); //群成员信息
  private ArrayList<GroupMembersListBean.GroupMember> mManager = new ArrayList<>(); //群主信息
  private ArrayList<GroupMembersListBean.GroupMember> mAdmin = new ArrayList<>(); //群管理员信息
  /**
   * Every member received so far; it is cleared only when a null list arrives.
   */
  private List<GroupMembersListBean.GroupMember> mAllData = new ArrayList<>();

  public int selectType = 0; //0表示跳转到个人信息界面，1搜索群聊天记录，2.群@人

  private GroupMembersAdapter mMemberAdapter;

  @Override
  public void initData() {
    // Offline, the error view is shown and no request is made.
    if (!NetWorkUtil.checkNet(getContext())) {
      mViewModel.postShowNetWorkErrViewEvent(true);
      return;
    }
    // With no group or an empty id, an empty id is sent to the view model instead of null.
    mViewModel.mGroupId.set(groupInfo != null && !TextUtils.isEmpty(groupInfo.getId()) ?
        groupInfo.getId() : "");
    mViewModel.getGroupMembers();
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return mBinding.refreshLayout;
  }

  @Override
  public void initToolbar(CustomToolbar customToolbar) {
    super.initToolbar(customToolbar);
    customToolbar.setContent(getResources().getString(R.string.msg_group_members_manage_title))
        .setCommonImageStyle();
    customToolbar.getBack().setOnClickListener(new GroupMembersActivity$1(this));
  }

  @Override
  public void initView() {
    super.initView();

    // The default title is replaced only for the two list types: the qualification type gets one
    // title and any other non-empty type gets the sign-up title.
    if (!TextUtils.isEmpty(groupType)) {
      getToolbar().setContent(
          TextUtils.equals(groupType, "group_members_type_qualification") ? "入群资格名单"
              : "报名入群成员名单");
    }

    // Starting as not-a-search makes an empty first load show noData rather than noSearchData.
    mViewModel.mIsSearch.setValue(false);

    mMemberAdapter = new GroupMembersAdapter(this, mMembers);
    mBinding.rlvMembersLayout.setAdapter(mMemberAdapter);
    mBinding.rlvMembersLayout.setLayoutManager(new LinearLayoutManager(this));
    mMemberAdapter.setOnChildClickListener(member -> onMemberSelected(member));
    mBinding.retReferInfoList.setInputListener(new SearchView.OnInputSearchContentListener() {
      @Override
      public void onInputContent(String content) {
        mViewModel.mIsSearch.setValue(true);
        // A new keyword restarts paging at page 1 before the reload.
        mViewModel.mPageNumber = 1;
        mViewModel.mSearchKey.set(content);
        mViewModel.getGroupMembers();
      }
    });
  }

  @Override
  public void initViewObservable() {
    // Every list the view model posts goes through refreshMembers.
    mViewModel.mDatas.observe(this, members -> refreshMembers(members));
  }

  @Override
  public BaseBindAdapter getAdapter() {
    return null;
  }

  @Override
  public int onBindLayout() {
    return R.layout.activity_group_members;
  }

  @Override
  public int onBindVariableId() {
    return BR.viewModel;
  }

  @Override
  public Class onBindViewModel() {
    return GroupMembersVM.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
  }


  private void onMemberSelected(GroupMembersListBean.GroupMember member) {
    // This branch reads groupInfo without a null check, so it needs a group from the intent,
    // unlike the profile branch.
    if (selectType == 1) {//获取群聊消息定位
      String path;
      if (mIsGroupLook) {
        path = "/msg/GroupLookMemberSearchResultActivity";
      } else {
        path = "/msg/GroupMemberSearchResultActivity";
      }
      Postcard postcard = ARouter.getInstance().build(path);
      postcard.withString("mGroupId", groupInfo.getId());
      postcard.withString("mUserId", member.getUserId());
      postcard.withString("mUserName", member.getUserName());
      postcard.withString("mGroupName", groupInfo.getGroupName());
      postcard.navigation();
    } else if (selectType == 2) { // 获取群聊人进行@
      Intent intent = new Intent();
      // An empty user name falls back to the user id as the shown name card.
      if (TextUtils.isEmpty(member.getUserName())) {
        intent.putExtra("user_namecard_select", member.getUserId());
      } else {
        intent.putExtra("user_namecard_select",
            member.getUserName());
      }
      intent.putExtra("user_id_select", member.getUserId());
      // Result code 3 returns the chosen name card and user id to the caller, and the screen
      // closes.
      setResult(3, intent);
      finish();
    } else { // 获取群聊人个人信息
      ContactItemBean careBean = new ContactItemBean();
      careBean.setAvatarurl(member.getHeadImg());
      careBean.setId(member.getUserId());
      careBean.setNickname(member.getUserName());
      Postcard postcard = ARouter.getInstance().build("/msg/FriendProfileActivity");
      // A missing group sends a null group name to the profile screen.
      postcard.withString("groupName", groupInfo == null ? null : groupInfo.getGroupName());
      postcard.withSerializable("content", careBean);
      postcard.navigation();
    }
  }

  private void refreshMembers(List list) {
    // A null list clears only mAllData; the sections, empty-state views and adapter keep their
    // current content.
    if (list == null) {
      mAllData.clear();
    } else {
      mCommMembers.clear();
      mManager.clear();
      mAdmin.clear();
      mMembers.clear();
      // The empty-state views follow the incoming list, not the total, and whether the last load
      // was a search decides which one shows.
      if (list.size() == 0) {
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
      // Lists are appended, and the sections are rebuilt from everything held: after two pages of
      // 20 members the sections hold all 40.
      mAllData.addAll(list);
      for (GroupMembersListBean.GroupMember member : mAllData) {
        // In @ mode the logged-in user is skipped so nobody can mention themselves.
        if (selectType == 2 && TextUtils.equals(member.getUserId(),
            V2TIMManager.getInstance().getLoginUser())) {
          continue;
        }
        switch (member.getUserType()) {
          case GROUP_COMMEN_MEMBER:
            mCommMembers.add(member);
            break;

          case GROUP_MANAGER:
            mManager.add(member);
            break;

          case GROUP_ADMIN:
            mAdmin.add(member);
            break;

          default:
            break;
        }
      }

      // Sections are added in the order host (type 1), manager (type 2) and member (type 0), and
      // empty ones are left out.
      if (mManager.size() > 0) {
        MemberEntity memberEntity = new MemberEntity(getString(R.string.msg_group_host), null, mManager);
        mMembers.add(memberEntity);
      }
      if (mAdmin.size() > 0) {
        MemberEntity memberEntity = new MemberEntity(getString(R.string.msg_group_manager), null, mAdmin);
        mMembers.add(memberEntity);
      }
      if (mCommMembers.size() > 0) {
        MemberEntity memberEntity = new MemberEntity(getString(R.string.msg_group_member), null,
            mCommMembers);
        mMembers.add(memberEntity);
      }
      // In @ mode a one-member "at all" section with the special all-members id is put at index 0:
      // one host and five members give the sections at_all, host, member.
      if (selectType == 2) {
        ArrayList<GroupMembersListBean.GroupMember> members = new ArrayList<>();
        GroupMembersListBean.GroupMember member = new GroupMembersListBean.GroupMember();
        members.add(member);
        member.setUserName(getString(R.string.at_all));
        member.setUserId("__kImSDK_MesssageAtALL__");
        MemberEntity memberEntity = new MemberEntity(getString(R.string.at_all), null, members);
        mMembers.add(0, memberEntity);
      }
      // The adapter was built on mMembers, so the rebuilt list only has to be announced.
      mMemberAdapter.notifyDataChanged();
    }
  }

  public void hideInput() {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View v = getWindow().peekDecorView(); //得到当前页面的视图
    // peekDecorView does not create the decor view, so it can be null before the window is set up,
    // and then nothing is hidden.
    if (v != null)
      imm.hideSoftInputFromWindow(v.getWindowToken(),
          0); //隐藏键盘
  }
}
