/*
 * Shows a group's member list with a search box. initView changes the title for the qualification
 * type and sends member clicks either to a search-result route or to a profile page, depending on
 * selectType. It also subscribes to debounced text changes. initData loads the members from
 * groupInfo when the network is available. A search filters the list view's group data by remark,
 * falling back to nickname and then ID, shows only the matches, and passes the key to the adapter
 * for highlighting. Clearing the box reloads the full list.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityGroupMembersManageBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM;
import com.tencent.zx.msg.ui.view.GroupMenberListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import androidx.lifecycle.ViewModelProvider;

public class GroupMembersManageActivity extends BaseMvvmActivity<ActivityGroupMembersManageBinding, GroupMembersManageVM> {

    private boolean isFirstSearch = true;

    /**
     * Milliseconds the search text must stay unchanged before a change event reaches onNext.
     */
    private final int INTERVAL = 500;
    public GroupInfo groupInfo;
    public String groupType;
    public int selectType;//1 打开群成员搜索结果页，其他打开详细资料
    /**
     * When true and selectType is 1, member clicks open the group-look search result route instead
     * of the plain one.
     */
    public boolean mIsGroupLook;
    public String mGroupName;

    public GroupMembersManageActivity() {
    }

    @Override
    public void initView() {
        super.initView();
        // Only the exact value "group_members_type_qualification" replaces the title. A null or
        // different type keeps the toolbar's existing title.
        if (!TextUtils.isEmpty(groupType)
                && TextUtils.equals(groupType, "group_members_type_qualification")) {
            //群组资格类型时修改标题
            getToolbar().setContent(getString(R.string.msg_title_add_to_group_list));
        }

        mBinding.clMembers.setOnItemClickListener(new GroupMenberListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean bean) {
                //跳转到群成员搜索结果页面
                if (selectType == 1) {
                    String routeUrl = "/msg/GroupMemberSearchResultActivity";
                    if (mIsGroupLook) {
                        //群成员查看进入的群成员搜索
                        routeUrl = "/msg/GroupLookMemberSearchResultActivity";

                    }
                    Postcard postcard = ARouter.getInstance().build(routeUrl);
                    // This branch reads groupInfo without a null guard, so it depends on the
                    // "group_info" extra having been supplied.
                    postcard.withString("mGroupId", groupInfo.getId());
                    postcard.withString("mUserId", bean.getId());
                    postcard.withString("mUserName", bean.getNickname());
                    postcard.withString("mGroupName", groupInfo.getGroupName());
                    postcard.navigation();
                } else {
                    ContactItemBean contact = bean;
                    //跳转到详细资料页面
                    ARouter.getInstance().build("/msg/FriendProfileActivity")
                            .withSerializable("content", contact)
                            .withString("groupName", groupInfo == null ? null : groupInfo.getGroupName())
                            .navigation();
                }
            }
        });

        // Debounce drops events that are followed by another within 500 ms, so quickly typing
        // "abc" yields one onNext with the final text. Debounce emits on RxJava's computation
        // scheduler, so observeOn moves delivery back to the main thread before any views are
        // touched.
        RxTextView.textChangeEvents(mBinding.retReferInfoList)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {

                    @Override
                    public void onComplete() {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onComplete");
                    }

                    @Override
                    public void onError(Throwable t) {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onError");
                    }

                    @Override
                    public void onSubscribe(Disposable t) {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onSubscribe");
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent t) {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onNext");
                        // Hidden on every change. doSearch shows it again only when a non-empty
                        // group list yields zero matches.
                        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                        // 首次订阅时的初始事件不触发搜索
                        if (isFirstSearch) {
                            isFirstSearch = false;
                            return;
                        }
                        // The text is trimmed, so a key of only spaces takes the reload branch.
                        String searchKey = mBinding.retReferInfoList.getText().toString().trim();
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "searchKey\t" + searchKey);
                        if (searchKey != null && !TextUtils.isEmpty(searchKey)) {
                            doSearch(searchKey);
                            doChangeColor(searchKey);
                        } else {
                            // With an empty key, the full list is reloaded from the group info.
                            // Passing "" to doChangeColor clears the highlight by setting the
                            // adapter text to null.
                            mBinding.clMembers.clearDataSource();
                            mBinding.clMembers.loadDataSource();
                            doChangeColor("");
                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // When offline, only the network error view is shown. Neither the view model's group ID
        // nor the list is set.
        if (!NetWorkUtil.checkNet(getContext())) {
            mViewModel.postShowNetWorkErrViewEvent(true);
        } else {
            if (groupInfo != null) {
                mViewModel.mGroupId.set(groupInfo.getId());
            }
            refreshData();
        }
    }



    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_members_manage;
    }

    @Override
    public int onBindVariableId() {
        return com.tencent.zx.msg.BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupMembersManageVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void refreshData() {
        // Without group info nothing is loaded and the member list stays as it was.
        if (groupInfo != null) {
            KLog.e("refreshData", "groupId\t" + groupInfo.getId());
            mBinding.clMembers.setGroupInfo(groupInfo);
            mBinding.clMembers.loadDataSource();
        }
    }

    @Override
    public void initToolbar(CustomToolbar toolBar) {
        super.initToolbar(toolBar);
        toolBar.setContent(getResources().getString(R.string.msg_group_members_manage_title))
                .setCommonImageStyle();

        // The back button goes through GroupMembersManageActivity$1, so each tap passes the
        // double-click aspect before the keyboard is hidden and the activity finishes.
        toolBar.getBack().setOnClickListener(new GroupMembersManageActivity$1(this));
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window's decor exists, and in that case the
        // keyboard is left alone.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Example: a member with an empty remark, nickname "Tom" and ID "u1" is matched against "Tom".
     * The key "To" keeps that member, but "u1" does not, because the ID is only tried when both
     * remark and nickname are empty. Matching is a case-sensitive substring test.
     */
    private void doSearch(String s) {// 按备注、昵称或ID筛选群成员
        if (TextUtils.isEmpty(s)) {
            return;
        }
        KLog.e("GroupMenbersManagerActivity", "doSearch\t" + s);
        List<ContactItemBean> tempList = new ArrayList<>();
        List<ContactItemBean> list = mBinding.clMembers.getGroupData();
        // A null or empty group list changes nothing, and the no-data view stays hidden from
        // onNext.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ContactItemBean member = list.get(i);
                String remark = member.getRemark();
                if (TextUtils.isEmpty(remark)) {
                    remark = member.getNickname();
                }
                if (TextUtils.isEmpty(remark)) {
                    remark = member.getId();
                }
                if (!TextUtils.isEmpty(remark) && remark.contains(s)) {
                    tempList.add(member);
                }
            }
            mBinding.clMembers.clearDataSource();
            mBinding.clMembers.setDataSource(tempList);
            // The no-data view is shown only when the filter leaves zero members.
            findViewById(R.id.ll_no_data).setVisibility(tempList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void doChangeColor(String s) {// 高亮
        // An empty key clears the highlight with null, and any other key becomes the text the
        // adapter highlights.
        if ("".equals(s)) {
            mBinding.clMembers.getAdapter().setText(null);
        } else {
            mBinding.clMembers.getAdapter().setText(s);
        }
    }
}
