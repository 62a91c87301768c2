/*
 * Shows a group's notices in a refreshable list backed by GroupNoticeListVM's observable list.
 * initData strips any appointment suffix from the id, hands it to the ViewModel, and loads both
 * the notices and the user's permissions. The permission result shows the bottom add bar only when
 * "1043" is present. The add button opens the add-notice screen with the stripped id, and a 5004
 * event reloads the list.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupNoticeListAdapter;
import com.tencent.zx.msg.databinding.ActivityGroupNoticeListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupNoticeListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupNoticeListActivity extends BaseMvvmRefreshActivity<ActivityGroupNoticeListBinding, GroupNoticeListVM> {

    public String groupId;

    private GroupNoticeListAdapter mAdapter;

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_notice_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupNoticeListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // 去掉 _mainAppointment / _subAppointment 后缀
        String realGroupId;
        // groupId must be non-null here, since endsWith is called on it directly;
        // "123_subAppointment" becomes "123".
        if (groupId.endsWith("_mainAppointment")
                || groupId.endsWith("_subAppointment")) {
            realGroupId = groupId.substring(0, groupId.lastIndexOf("_"));
        } else {
            realGroupId = groupId;
        }
        // The ViewModel needs the suffix-free id before refreshData and getUserPermission run.
        mViewModel.mGroupId.setValue(realGroupId);
        mViewModel.refreshData();
        mViewModel.getUserPermission();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_group_notice_list_title))
                .setBackVisible(true);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvGroupNotice.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new GroupNoticeListAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        // This callback forwards each change to the ViewModel's list into the adapter, so both
        // share one data source.
        mViewModel.getList()
                .addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvGroupNotice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        String realGroupId;
        // Same suffix stripping as initData; a null id passes through as null.
        if (groupId != null && (groupId.endsWith("_mainAppointment")
                || groupId.endsWith("_subAppointment"))) {
            realGroupId = groupId.substring(0, groupId.lastIndexOf("_"));
        } else {
            realGroupId = groupId;
        }
        // The lambda captures realGroupId once, when the view is built.
        mBinding.rtvAdd.setOnClickListener(v -> {
            Postcard postcard = ARouter.getInstance().build("/msg/AddGroupNoticeActivity");
            postcard.withString("groupID", realGroupId);
            postcard.navigation();
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.mUserPermission.observe(this, list -> {
            updateBottomVisibility(list);
        });
    }

    /**
     * The bar is visible if any entry equals "1043"; an empty list hides it.
     */
    private void updateBottomVisibility(List<String> permissions) {
        boolean visible = false;
        for (String permission : permissions) {
            if (permission.equals("1043")) {
                visible = true;
            }
        }
        if (visible) {
            mBinding.llBottom.setVisibility(View.VISIBLE);
        } else {
            mBinding.llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Runs on the main thread; only code 5004 reloads, and all other codes are ignored.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void refreshData(BaseEvent baseEvent) {
        if (baseEvent.getCode() == 5004) {
            mViewModel.refreshData();
        }
    }

}
