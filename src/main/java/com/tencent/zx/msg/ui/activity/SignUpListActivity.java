/*
 * Lists a group's sign-up entries in a pull-to-refresh list and opens a rich-text detail screen
 * for a tapped entry. The base refresh activity gets its adapter and SmartRefreshLayout from
 * getAdapter and getRefreshLayout. initData gives the group id to the view model and starts the
 * first load. initView also counts the group's members through the IM SDK's paged member query.
 * The count goes to the adapter, to the view model and to the detail screen. A
 * "refresh_signup_list" string event starts an automatic refresh.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.SignUpListAdapter;
import com.tencent.zx.msg.databinding.ActivitySignUpListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

public class SignUpListActivity extends BaseMvvmRefreshActivity<ActivitySignUpListBinding, SighUpListVM> {

    /**
     * Public so the routing injector can assign it from the "groupID" extra. It is used for the
     * list query, the member count and the detail screen.
     */
    public String mGroupId;
    private SignUpListAdapter mAdapter;
    private ObservableList.OnListChangedCallback mListChangedCallback;
    /**
     * Stays 0 until member paging completes with a non-zero total, so an early click forwards 0.
     */
    private int mGroupMembers;

    @Override
    public int onBindLayout() {
        return R.layout.activity_sign_up_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return SighUpListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar
                .setContent(getResources().getString(R.string.msg_sign_up_list_title))
                .setCommonImageStyle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String code) {
        // Any other posted String is ignored. TextUtils.equals also tolerates a null code.
        if (TextUtils.equals(code, "refresh_signup_list")) {
            mViewModel.postAutoRefreshEvent();
        }
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // Null until initView creates the adapter.
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initData() {
        // The group id has to be stored before refreshData, because the view model's query reads
        // it from this field.
        mViewModel.groupId.set(mGroupId);
        mViewModel.refreshData();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvSignupList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new SignUpListAdapter(this, mViewModel.getList(), false);
        // Starts the list on its loading/empty view until the first data arrives.
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvSignupList.setAdapter(mAdapter);
        // Same pattern as the book list: list changes are pushed to the adapter, and onDestroy
        // removes the callback.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        //添加监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> onSignUpItemClick(adapter, view, position));

        //获取群总人数
        getTotalMembers();
    }

    @Override
    public void onDestroy() {
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    /**
     * 跳转去报名富文本界面
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 点击的item position
     */
    private void onSignUpItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's bean is passed as a Serializable together with the title, view type,
        // member count and group id.
        SignUpListBean.SignUpBean itemData = (SignUpListBean.SignUpBean) adapter.getItem(position);
        Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
        postcard.withString("richViewTitle", getResources().getString(R.string.msg_sign_up_list_title));
        postcard.withInt("richViewType", 4);
        postcard.withSerializable("signUpBean", itemData);
        postcard.withInt("groupMember", mGroupMembers);
        postcard.withString("groupId", mGroupId);
        postcard.navigation();
    }

    /**
     * 获取群总人数
     */
    private void getTotalMembers() {
        // Starts at sequence 0 with nothing counted yet.
        loadMemberPage(0L, 0);
    }

    private void loadMemberPage(long nextSeq, int counted) {
        // Pages through all members from offset 0; the count is the sum of every returned page.
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupId,
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        // Adds this page's size to the running count. For pages of 50 and 12
                        // members, the first callback carries 50 into the second call, which ends
                        // with a total of 62.
                        int total = counted + result.getMemberInfoList().size();
                        // A non-zero next sequence means more pages follow, so this callback stops
                        // after handing the running total on.
                        if (result.getNextSeq() != 0) {
                            loadMemberPage(result.getNextSeq(), total);
                            return;
                        }
                        // A zero total leaves the earlier count and the adapter unchanged.
                        if (total == 0) {
                            return;
                        }
                        mGroupMembers = total;
                        // The adapter and the view model receive the same final count.
                        mAdapter.setTotalMembers(mGroupMembers);
                        mViewModel.groupMember.set(mGroupMembers);
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
    }


}
