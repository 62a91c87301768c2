/*
 * Shows the view model's list in a refreshable recycler view and lets the user submit an entry
 * application through a dialog. initData hands the route's group id to the view model and
 * refreshes. initView registers a change callback that forwards list changes to the adapter, and
 * onDestroy removes it. Observers show the total count. A non-empty create result shows a success
 * toast, disables and relabels the apply button, and refreshes the list.
 */
package com.tencent.zx.group.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.ApplyListAdapter;
import com.tencent.zx.group.databinding.ActivityAppointmentApplyListBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ApplyListVM;
import com.tencent.zx.group.ui.view.ApplyDialog;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class ApplyListActivity extends BaseMvvmRefreshActivity<ActivityAppointmentApplyListBinding, ApplyListVM> {

    private ApplyListAdapter mAdapter;
    private ApplyDialog      mApplyDialog;
    /**
     * Kept so that the same callback instance added in initView can be removed in onDestroy.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ApplyListVM> onBindViewModel() {
        return ApplyListVM.class;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_appointment_apply_list;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initData() {
        super.initData();
        // The group id is set before the first refresh so that request already carries it.
        mViewModel.mGroupId.set(mGroupId);
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.group_appointment_apply_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter wraps the view model's list directly, and the callback below keeps it
        // notified of each change to that list.
        mAdapter = new ApplyListAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvApplyList.setLayoutManager(new ZLinearLayoutManager(this));
        mBinding.rvApplyList.setAdapter(mAdapter);
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);

        mBinding.rtvApply.setOnClickListener(this::onApplyClick);
    }

    private void onApplyClick(View v) {
        // The dialog is created once and reused, and its listener is attached only at creation.
        if(mApplyDialog == null){
            mApplyDialog = new ApplyDialog(this);
            mApplyDialog.setListener(this::submitApply);
        }
        mApplyDialog.show();
    }

    private void submitApply() {
        mViewModel.createAppointmentGroupEntryApplication();
    }

    @Override
    public void onDestroy() {
        // Clearing the field after removal means a repeated call skips the removal.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        mViewModel.mTotal.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer total) {
                // The total is formatted into the group_apply_total pattern, so a total of 3 fills
                // its placeholder with 3.
                String content = String.format(getString(R.string.group_apply_total), total);
                mBinding.tvCount.setText(content);
            }
        });
        mViewModel.mResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // A null or empty result is ignored, and any other string counts as a successful
                // application.
                if(!TextUtils.isEmpty(result)){
                    ToastUtil.showToast(getString(R.string.group_apply_success));
                    mBinding.rtvApply.setEnabled(false);
                    mBinding.rtvApply.setText(getString(R.string.group_apply_submit));
                    mViewModel.refreshData();
                }
            }
        });
    }

    public String mGroupId;
}
