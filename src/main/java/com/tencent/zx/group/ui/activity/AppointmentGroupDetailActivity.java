/*
 * Shows an appointment group's detail page: header info, leaders, books, child classes and member
 * avatars, with buttons that route to other screens through ARouter. initData copies the injected
 * Intent fields into the view model and starts the detail, leader and member fetches. initView
 * ties the host, book and child-class lists to their adapters through list-changed callbacks, so
 * editing a list redraws its adapter. Each mDetailBean emission runs bindDetail, which fills the
 * header, requests the child-class list and attaches the leader, child-class and member observers.
 * mType 5 selects the 小班 layout and routes, and any other value selects the main-group ones.
 */
package com.tencent.zx.group.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.dto.group.AppointmentDetailBean;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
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
import com.tencent.zx.group.adapter.AppointmentChildAdapter;
import com.tencent.zx.group.adapter.EnterPersonAdapter;
import com.tencent.zx.group.adapter.GroupBooksAdapter;
import com.tencent.zx.group.adapter.GroupHostAdapter;
import com.tencent.zx.group.databinding.ActivityAppointmentGroupDetailBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentDetailVM;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class AppointmentGroupDetailActivity extends BaseMvvmActivity<ActivityAppointmentGroupDetailBinding, AppointmentDetailVM> {

    public String bizId;
    /**
     * Group kind taken from the "type" extra. The value 5 selects the 小班 layout, member source and
     * routes; every other value selects the main-group variants.
     */
    public int mType;
    public int mJoined;//1为加入了
    /**
     * Passed on to the notice list. When it is null or empty, openGroupNotice derives "true" or
     * "false" from the detail status and stores the result here.
     */
    public String groupEndFlag;

    private GroupHostAdapter mHostAdapter;
    /**
     * Backs mHostAdapter. updateHostList replaces its contents, and the callback added in initView
     * pushes each change to the adapter.
     */
    private ObservableArrayList<GroupLeader> mHostDatas = new ObservableArrayList<>();

    //获取图书，adapter，数据源
    GroupBooksAdapter mBooksAdapter;
    private ObservableArrayList<GroupDetailBean.GroupBook> mBookDatas = new ObservableArrayList<>();

    /**
     * Avatar URLs shown by mEnterPersonAdapter. No list-changed callback is attached to this list,
     * so the update methods call notifyDataSetChanged after adding.
     */
    private ObservableArrayList<String> mEnterPersonDataIcons = new ObservableArrayList<>();
    private EnterPersonAdapter mEnterPersonAdapter;

    //专属小班
    ObservableArrayList<AppointmentGroupListBean.AppointmentGroupBean> mAppointmentChildren = new ObservableArrayList<>();
    private AppointmentChildAdapter mAppointmentChildAdapter;
    //默认显示2个小班
    private final int DEFAULT_CHILD_COUNT = 2;

    //点击消息跳转对应
    public ChatInfo chatInfo;

    /**
     * Created on first need and reused on later clicks. If it is already showing, it is dismissed
     * before its text is replaced and it is shown again.
     */
    TipDialog mTipDialog;

    /**
     * Moves the child classes held back by the bindDetail observer into the shown list, then hides
     * the expand row. For example, with 5 classes the 3 beyond the first 2 are appended here.
     */
    private void expandChildren(View view) {
        mAppointmentChildren.addAll(mAppointmentGroupBeans);
        mBinding.llExpand.setVisibility(View.GONE);
    }

    private void openBookDetail(BaseQuickAdapter adapter, View view, int position) {
        // A fresh config model fetches the system configs on every book click, so the gate
        // reflects the current server value.
        SystemConfigModel model = new SystemConfigModel();
        model.describeSystemConfigs().compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
            @Override
            public void onNext(List<SystemConfigBean> iPage) {
                super.onNext(iPage);
                // If there is no config entry for this key, the click does nothing. Status 0 opens
                // the book, and any other status shows the entry's tip instead.
                SystemConfigBean systemConfigBean = model.getSystemConfigBean("1001", iPage);
                if (systemConfigBean == null) {
                    return;
                }
                if (systemConfigBean.getStatus() == 0) {
                    GroupDetailBean.GroupBook book = mBooksAdapter.getData().get(position);
                    // Books whose cbid is "0", or whose customize is 1, get only a toast and no
                    // detail page.
                    if (TextUtils.equals(book.getCbid(), "0") || book.getCustomize() == 1) {
                        ToastUtil.showToast(getString(R.string.group_bookcase_no_book));
                        return;
                    }
                    Postcard postcard = ARouter.getInstance().build("/academy/BookDetailsActivity");
                    // The book's cbid is passed as the detail page's bizId.
                    postcard.withString("bizId", mBooksAdapter.getData().get(position).getCbid());
                    postcard.navigation();
                } else {
                    // Dismissing first means a dialog that is already open gets the new tip text
                    // and is shown again, rather than being shown twice.
                    if (mTipDialog != null && mTipDialog.isShowing()) {
                        mTipDialog.dismiss();
                    }
                    if (mTipDialog == null) {
                        mTipDialog = new TipDialog(AppointmentGroupDetailActivity.this);
                    }
                    mTipDialog.setText(systemConfigBean.getTip());
                    mTipDialog.show();
                }

            }
        });
    }

    /**
     * Redraws the child-class rows whenever the IM kit refreshes conversations. The null check
     * covers callbacks that arrive before initView creates the adapter.
     */
    public class MyEventListener extends IMEventListener {
        private MyEventListener() {
        }

        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            super.onRefreshConversation(conversations);
            if (mAppointmentChildAdapter != null) {
                mAppointmentChildAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Kept as one instance so that onDestroy removes the same listener that initView registered.
     */
    private MyEventListener myEventListener = new MyEventListener();

    /**
     * Builds a GroupInfo from bizId and the group name last set by bindDetail. Type 5 opens the
     * signed-up members list, and other types open the main members page.
     */
    private void openGroupMembers(View view) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(bizId);
        groupInfo.setGroupName(mViewModel.groupName.get());
        if (mType == 5) {//小班群，已报名成员
            Postcard postcard = ARouter.getInstance().build("/msg/GroupMembersActiivty");
            postcard.withSerializable("group_info", groupInfo);
            postcard.withString("group_members_type", "group_members_type_signup");
            postcard.navigation();
        } else {//主群,群成员
            Postcard postcard = ARouter.getInstance().build("/msg/MainMembersActivity");
            postcard.withSerializable("group_info", groupInfo);
            postcard.navigation();
        }
    }

    /**
     * An injected groupEndFlag takes priority. Otherwise, a loaded detail with status 2 gives
     * "true", and anything else, including no detail yet, gives "false". Once set, the flag is not
     * recomputed on later clicks.
     */
    private void openGroupNotice(View view) {

        if (TextUtils.isEmpty(groupEndFlag)) {
            if (mViewModel.mDetailBean != null
                    && mViewModel.mDetailBean.getValue() != null
                    && mViewModel.mDetailBean.getValue().getStatus() == 2) {
                //课程已结束
                groupEndFlag = "true";
            } else {
                groupEndFlag = "false";
            }
        }
        //群通知
        Postcard postcard = ARouter.getInstance().build("/group/SelfGroupNoticeListActivity");
        postcard.withString("groupID", bizId);
        postcard.withString("groupEndFlag", groupEndFlag);
        postcard.navigation();
    }

    /**
     * Blocks entry with a toast when the loaded detail has status 2. If no detail has loaded yet,
     * it still navigates.
     */
    private void openSelfGroup(View view) {
        //课程已结束
        if (mViewModel.mDetailBean != null
                && mViewModel.mDetailBean.getValue() != null
                && mViewModel.mDetailBean.getValue().getStatus() == 2) {
            ToastUtil.showToast(getString(R.string.public_group_ended));
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/group/SelfGroupSelfActivity");
        postcard.withString("groupID", bizId);
        postcard.navigation();
    }

    /**
     * Runs the same ended check and opens the same destination as openSelfGroup, but is bound to
     * the submit button.
     */
    private void submitApply(View view) {
        //课程已结束
        if (mViewModel.mDetailBean != null
                && mViewModel.mDetailBean.getValue() != null
                && mViewModel.mDetailBean.getValue().getStatus() == 2) {
            ToastUtil.showToast(getString(R.string.public_group_ended));
            return;
        }
        //提交报名
        Postcard postcard = ARouter.getInstance().build("/group/SelfGroupSelfActivity");
        postcard.withString("groupID", bizId);
        postcard.navigation();
    }

    private void openAppointmentList(View view) {
        if (mType != 5 && (mViewModel.mDetailBean == null || mViewModel.mDetailBean.getValue() == null)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/group/AppointmentListActivity");
        // For a 小班 group, bizId itself is the main id. Otherwise the main group id comes from the
        // loaded detail, so nothing opens until mDetailBean holds a value.
        postcard.withString("mainId", mType == 5 ? bizId : mViewModel.mDetailBean.getValue().getMainGroupId());
        postcard.navigation();
    }

    /**
     * Clears the list first so that repeated emissions replace the rows rather than stacking them.
     * For example, 3 leaders put "3人" on the host row.
     */
    private void updateHostList(List<GroupLeader> groupLeaders) {
        mHostDatas.clear();
        mBinding.clGroupHost.setContentRight(groupLeaders.size() + "人");
        mHostDatas.addAll(groupLeaders);
    }

    /**
     * Appends each member's head image URL in member order, then redraws the whole avatar strip.
     */
    private void updateGroupMemberIcons(List<GroupMembersListBean.GroupMember> members) {
        for (int i = 0; i < members.size(); i++) {
            GroupMembersListBean.GroupMember member = members.get(i);
            mEnterPersonDataIcons.add(member.getHeadImg());
        }
        mEnterPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Main-group counterpart of updateGroupMemberIcons, with the same effect on the avatar strip.
     */
    private void updateMainMemberIcons(List<GroupMembersListBean.GroupMember> members) {
        for (int i = 0; i < members.size(); i++) {
            GroupMembersListBean.GroupMember member = members.get(i);
            mEnterPersonDataIcons.add(member.getHeadImg());
        }
        mEnterPersonAdapter.notifyDataSetChanged();
    }


    //绑定明细
    private void bindDetail(AppointmentDetailBean detailBean) {

        // Start and end times are written directly to the rows. The name and speak counts go into
        // view model fields that the layout reads through the viewModel binding variable.
        mBinding.clStartTime.setContentRight(detailBean.getStartTime());
        mBinding.clEndTime.setContentRight(detailBean.getEndTime());
        // openGroupMembers later reads this name, so the members page gets the name from the most
        // recent detail.
        mViewModel.groupName.set(detailBean.getName());
        mViewModel.speakPersonNum.set(detailBean.getSpeakPeople() + "");
        mViewModel.speakTotalNum.set(detailBean.getSpeakTotal() + "");

        //加载图像
        if (detailBean != null && detailBean.getHeadImg() != null && detailBean.getHeadImg().size() != 0) {

            // Only the first head image is loaded, using the group avatar config, and its resolved
            // URL is also kept in mHeadImg. With no images, the default group head resource is set
            // instead.
            ImageLoaderImpl.getInstance().loadImage(
                    getContext(),
                    ImageConfigUtil.getGroupAvatarImageConfig(getContext())
                            .load(API.getFileUrl(detailBean.getHeadImg().get(0)))
                            .imageView(mBinding.rivIcon)
                            .build()
            );
            mViewModel.mHeadImg.set(API.getFileUrl(detailBean.getHeadImg().get(0)));
        } else {
            mBinding.rivIcon.setImageResource(R.mipmap.ic_group_appointment_head);
        }

        //绑定获取图书
        if (detailBean.getType() == 6) {
            // The book section applies only when the detail type is 6. If haveBook is 1 and the
            // book list is non-empty, the list fills mBookDatas and the claim button is enabled.
            // An empty list, or any other haveBook value, hides the section and disables the
            // button.
            if (detailBean.getHaveBook() == 1) {
                if (detailBean.getGroupBook() == null || detailBean.getGroupBook().isEmpty()) {
                    mBinding.llGroupBooks.setVisibility(View.GONE);
                    mBinding.rtvToAddress.setEnabled(false);
                } else {
                    // Clearing first keeps a single copy of each book when the detail emits again.
                    // Each add fires the callback to the books adapter.
                    mBookDatas.clear();
                    for (GroupDetailBean.GroupBook groupBook : detailBean.getGroupBook()) {
                        mBookDatas.add(groupBook);
                    }
                    mBinding.llGroupBooks.setVisibility(View.VISIBLE);
                    mBinding.rtvToAddress.setEnabled(true);
                }
            } else {
                mBinding.llGroupBooks.setVisibility(View.GONE);
                mBinding.rtvToAddress.setEnabled(false);
            }
        }

        //绑定域主
        mViewModel.mGroupLeads.observe(this, groupLeaders -> {
            updateHostList(groupLeaders);
        });

        //绑定小班
        mViewModel.getAppointmentGroupList(mType == 5 ? bizId : detailBean.getMainGroupId(), 6);
        // Lists of up to DEFAULT_CHILD_COUNT items are shown in full. Longer lists show the first
        // 2 and park the rest in mAppointmentGroupBeans for expandChildren. For example, 5 classes
        // show 2 and hold back 3. A null or empty list shows the empty view instead.
        mViewModel.mAppointmentList.observe(this, new Observer<List<AppointmentGroupListBean.AppointmentGroupBean>>() {

            @Override
            public void onChanged(List<AppointmentGroupListBean.AppointmentGroupBean> childBeans) {
                if (childBeans == null || childBeans.isEmpty()) {
                    mBinding.llGroupChildrenEmpty.setVisibility(View.VISIBLE);
                    mBinding.llGroupChildren.setVisibility(View.GONE);
                } else {
                    if (childBeans.size() <= DEFAULT_CHILD_COUNT) {
                        mBinding.llExpand.setVisibility(View.GONE);
                        mAppointmentChildren.addAll(childBeans);
                    } else {
                        mBinding.llExpand.setVisibility(View.VISIBLE);
                        mAppointmentChildren.addAll(childBeans.subList(0, DEFAULT_CHILD_COUNT));
                        mAppointmentGroupBeans.addAll(childBeans.subList(DEFAULT_CHILD_COUNT, childBeans.size()));
                    }

                    mBinding.llGroupChildrenEmpty.setVisibility(View.GONE);
                    mBinding.llGroupChildren.setVisibility(View.VISIBLE);

                }
            }
        });

        //设置群成员个数
        if (mType == 5) {
            // For 小班 groups the count row always stays visible. For example, a count of 12 shows
            // 12 followed by the group_person_unit text.
            mViewModel.mMemberCount.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    mBinding.clEnterGroupNum.setContentRight(count + getString(R.string.group_person_unit));
                }
            });
            mViewModel.mGroupMembers.observe(this, groupMembers -> {
                updateGroupMemberIcons(groupMembers);
            });
        } else //主群成员
        {
            mViewModel.mMemberCount.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    // Main groups hide the avatar strip, the count row and both dividers when the
                    // count is zero or less. Otherwise they show all of them along with the count.
                    if (count <= 0) {
                        mBinding.rvEnterGroup.setVisibility(View.GONE);
                        mBinding.clEnterGroupNum.setVisibility(View.GONE);
                        mBinding.dividerEnterGroup1.setVisibility(View.GONE);
                        mBinding.dividerEnterGroup2.setVisibility(View.GONE);
                    } else {
                        mBinding.rvEnterGroup.setVisibility(View.VISIBLE);
                        mBinding.clEnterGroupNum.setVisibility(View.VISIBLE);
                        mBinding.dividerEnterGroup1.setVisibility(View.VISIBLE);
                        mBinding.dividerEnterGroup2.setVisibility(View.VISIBLE);
                        mBinding.clEnterGroupNum.setContentRight(count + getString(R.string.group_person_unit));
                    }

                }
            });
            mViewModel.mGroupMembers.observe(this, groupMembers -> {
                updateMainMemberIcons(groupMembers);
            });
        }
    }

    //获取小班已报名人数
    private void loadGroupMemberCount() {
        // Asks the IM SDK about the single group held in groupID and writes its member count to
        // the count row. An error, an empty result or missing group info all show the
        // group_no_person text.
        final List<String> gid = new ArrayList<>();
        gid.add(mViewModel.groupID.get());
        V2TIMManager.getGroupManager().getGroupsInfo(gid, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                mBinding.clEnterGroupNum.setContentRight(getString(R.string.group_no_person));
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() == 0 || v2TIMGroupInfoResults.get(0) == null || v2TIMGroupInfoResults.get(0).getGroupInfo() == null) {
                    mBinding.clEnterGroupNum.setContentRight(getString(R.string.group_no_person));
                    return;
                }
                mBinding.clEnterGroupNum.setContentRight(v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount() + getString(R.string.group_person_unit));
            }
        });
    }

    private void openSelectBooks(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/SelectBooksActivity");
        // groupID holds the bizId that initData copied into the view model.
        postcard.withString("groupID", mViewModel.groupID.get());
        postcard.navigation();
    }

    /**
     * A group whose detail has status 2 gets a toast. Otherwise the user must confirm in a
     * CommonDialog, whose confirm action opens book selection.
     */
    private void confirmGetPaperBook(View view) {
        //课程已结束
        if (mViewModel.mDetailBean != null
                && mViewModel.mDetailBean.getValue() != null
                && mViewModel.mDetailBean.getValue().getStatus() == 2) {
            ToastUtil.showToast(getString(R.string.group_ended_cannot_commit));
            return;
        }
        CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.group_confirm_get_paper_book), v -> {
            openSelectBooks(v);
        });
        commonDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // Copies the injected Intent fields into the view model before any fetch starts. It then
        // requests the detail for bizId, the leaders, and either the signed-up members (type 5) or
        // the main-group members.
        mViewModel.mChatInfo.set(chatInfo);
        mViewModel.groupID.set(bizId);
        mViewModel.mType.set(mType);
        mViewModel.getAppointmentDetail(bizId);
        mViewModel.getGroupLeaders();
        if (mType == 5) {
            mViewModel.getGroupMembers();
        } else {
            mViewModel.getMainMembers();
        }
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.group_read_group_detail_title)).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        super.initView();

        // 群主展示div
        LinearLayoutManager hostLinearLayoutManager = new ZLinearLayoutManager(this);
        hostLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGroupManage.setLayoutManager(hostLinearLayoutManager);
        mHostAdapter = new GroupHostAdapter(this, mHostDatas);
        // The callback forwards each change in mHostDatas to mHostAdapter, so updateHostList needs
        // no explicit notify.
        mHostDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mHostAdapter));
        mBinding.rvGroupManage.setAdapter(mHostAdapter);

        // 书籍展示div
        LinearLayoutManager booksLinearLayoutManager = new ZLinearLayoutManager(this);
        booksLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGroupBooks.setLayoutManager(booksLinearLayoutManager);
        mBinding.rvGroupBooks.addItemDecoration(new DividerItemDecoration(getContext()));
        mBooksAdapter = new GroupBooksAdapter(this, mBookDatas);
        mBookDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mBooksAdapter));
        mBinding.rvGroupBooks.setAdapter(mBooksAdapter);
        // Row clicks pass the row position, which openBookDetail uses as an index into
        // mBooksAdapter's data.
        mBooksAdapter.setOnItemClickListener((adapter, view, position) -> {
            openBookDetail(adapter, view, position);
        });

        //专属小班 adapter
        LinearLayoutManager childrenLinearLayoutManager = new ZLinearLayoutManager(this);
        childrenLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGroupChildren.setLayoutManager(childrenLinearLayoutManager);
        mAppointmentChildAdapter = new AppointmentChildAdapter(this, mAppointmentChildren);
        mAppointmentChildren.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAppointmentChildAdapter));
        mBinding.rvGroupChildren.setAdapter(mAppointmentChildAdapter);

        //进群成员
        LinearLayoutManager enterGroupLinearLayoutManager = new LinearLayoutManager(this);
        // A horizontal avatar strip. Unlike the lists above, it has no list-changed callback, so
        // its update methods notify the adapter themselves.
        enterGroupLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvEnterGroup.setLayoutManager(enterGroupLinearLayoutManager);
        mEnterPersonAdapter = new EnterPersonAdapter(this, mEnterPersonDataIcons);
        mBinding.rvEnterGroup.setAdapter(mEnterPersonAdapter);
        // Tapping the member count row opens the member list that openGroupMembers chooses by
        // mType.
        mBinding.clEnterGroupNum.layoutListener(v -> {
            openGroupMembers(v);
        });

        mBinding.clGroupHost.setArrowVisible(false);
        mBinding.clGroupBooks.setArrowVisible(false);

        // 查看群公告
        mBinding.rlNotice.setOnClickListener(v -> {
            openGroupNotice(v);
        });
        // 查看自习
        mBinding.rlApply.setOnClickListener(v -> {
            openSelfGroup(v);
        });
        //提交报名
        mBinding.rtvSubmitApply.setOnClickListener(v -> {
            submitApply(v);
        });

        mBinding.llAll.setOnClickListener(v -> {
            openAppointmentList(v);
        });
        //报名确认领书按钮
        mBinding.rtvToAddress.setOnClickListener(v -> {
            confirmGetPaperBook(v);
        });
        //展开小班
        mBinding.llExpand.setOnClickListener(v -> {
            expandChildren(v);
        });

        // Type 5 hides the end time, claim button and book section, and shows llAppointmentMain
        // and the chat row. Other types show the end time and claim button, and show the chat row
        // only when mJoined is 1. For detail type 6, bindDetail may later change the book section
        // and the claim button's enabled state.
        if (mType == 5) {
            mBinding.clEnterGroupNum.setContent(getString(R.string.group_all_members));
            // 小班群聊
            mBinding.clEndTime.setVisibility(View.GONE);
            mBinding.llAppointmentMain.setVisibility(View.VISIBLE);
            //hide  确认领书
            mBinding.rtvToAddress.setVisibility(View.GONE);
            mBinding.llGroupBooks.setVisibility(View.GONE);

            mBinding.llAddressChat.setVisibility(View.VISIBLE);

        } else {
            mBinding.clEnterGroupNum.setContent(getString(R.string.group_main_members));
            mBinding.clEndTime.setVisibility(View.VISIBLE);
            mBinding.llAppointmentMain.setVisibility(View.GONE);
            //show  确认领书
            mBinding.rtvToAddress.setVisibility(View.VISIBLE);

            //判断是否加入了群聊，如果加入了显示群聊，如果未加入，则不显示群聊
            if (mJoined == 1) {
                mBinding.llAddressChat.setVisibility(View.VISIBLE);
            } else {
                mBinding.llAddressChat.setVisibility(View.GONE);
            }
        }

        //消息监听
        TUIKitImpl.addIMEventListener(myEventListener);
    }

    @Override
    public void initViewObservable() {
        //名称等属性，监听绑定数据
        mViewModel.mDetailBean.observe(this, this::bindDetail);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_appointment_group_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AppointmentDetailVM> onBindViewModel() {
        return AppointmentDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView so the IM kit stops calling back into this
        // finished activity.
        TUIKitImpl.removeIMEventListener(myEventListener);
    }

    /**
     * Holds the child classes beyond the first DEFAULT_CHILD_COUNT until the expand row is tapped.
     * It is initialised with the instance, so it exists before bindDetail or expandChildren runs.
     */
    public List<AppointmentGroupListBean.AppointmentGroupBean> mAppointmentGroupBeans = new ArrayList<>();

}
