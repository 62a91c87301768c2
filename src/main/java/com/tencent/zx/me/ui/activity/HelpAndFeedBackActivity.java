/*
 * Shows the help-and-feedback screen as a pull-to-refresh list backed by the view model's
 * observable list. initView sizes the heading and builds the adapter over that same list object.
 * It then registers a change callback so updates made by the view model reach the adapter.
 * initData asks the view model to refresh, and the base refresh activity reaches the list through
 * getAdapter and getRefreshLayout. onDestroy unregisters the callback before the base teardown
 * runs, so the view model's list stops holding the adapter.
 */
package com.tencent.zx.me.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.adapter.HelpAndFeedbackAdapter;
import com.tencent.zx.me.databinding.ActivityHelpFeedbackBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.HelpAndFeedVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

/**
 * 【我】===【帮助与反馈】
 */
public class HelpAndFeedBackActivity extends BaseMvvmRefreshActivity<ActivityHelpFeedbackBinding, HelpAndFeedVM> {

    /**
     * Size in sp given to the heading text through the auto-size helper.
     */
    private final int TEXT_SIZE_VALUE = 15;
    private HelpAndFeedbackAdapter mAdapter;
    /**
     * Kept so onDestroy can remove the exact instance that was added, because removing a different
     * callback object would leave this one attached.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public int onBindLayout() {
        return R.layout.activity_help_feedback;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<HelpAndFeedVM> onBindViewModel() {
        return HelpAndFeedVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The factory comes from the shared application instance, so every screen in this module
        // gets its view models from the same source.
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initView() {
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.tvFk, TEXT_SIZE_VALUE);
        mBinding.rlvProblem.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter and the view model share one list object, so changes the view model makes to
        // its list are what the adapter shows.
        mAdapter = new HelpAndFeedbackAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        // Without this registration, list changes would not notify the adapter and the screen
        // would not redraw after a refresh.
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);

        mBinding.rlvProblem.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // Starts the first load; results arrive as changes to the shared list and reach the
        // adapter through the callback.
        mViewModel.refreshData();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.me_about_help_feedback))
                .setCommonImageStyle();
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // The base refresh logic uses this adapter; it stays null until initView has created it.
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();

    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void onDestroy() {
        // Guards against teardown before initView registered the callback or before a view model
        // exists; clearing the field makes a repeated call do nothing.
        if (mListChangedCallback != null && mViewModel != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }


}
