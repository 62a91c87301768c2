/*
 * Shows notice search results in a RecyclerView. The adapter is built on the view model's
 * observable list, and a change callback from ObservableListUtil forwards each list change to that
 * adapter, so the rows update whenever the view model edits the list, with no manual notify call
 * here.
 */
package com.tencent.zx.group.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.GroupNoticesAdapter;
import com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesSearchVM;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.lifecycle.ViewModelProvider;

/**
 * 研读组通知搜索
 */
public class GroupNoticesSearchFragment extends BaseMvvmFragment<FragmentGroupNoticesSearchBinding, GroupNoticesListVM> {

    private GroupNoticesAdapter mAdapter;

    /**
     * Only type goes into the arguments; the title parameter is not stored.
     */
    public static GroupNoticesSearchFragment newInstance(String title, String type) {
        Bundle args = new Bundle();
        GroupNoticesSearchFragment fragment = new GroupNoticesSearchFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        // The adapter and the callback on the next line use the same list instance, so rows and
        // data stay in step.
        mAdapter = new GroupNoticesAdapter(getContext(), mViewModel.getList(), true);
        // Registered before setAdapter, so changes the view model makes from then on reach the
        // adapter.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvList.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_group_notices_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        // This class is what the base fragment hands to the factory below to create the view
        // model.
        return GroupNoticesSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
