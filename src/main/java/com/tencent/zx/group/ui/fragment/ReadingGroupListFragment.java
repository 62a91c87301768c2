/*
 * Shows a list of reading groups built locally rather than fetched. initView creates the adapter
 * over mDatas, and initData fills mDatas with five entries and then calls notifyDataSetChanged, so
 * initData depends on mAdapter already existing. Tapping any row opens the group detail route
 * without passing which row was tapped.
 */
package com.tencent.zx.group.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.ReadingGroupListBean;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.ReadingGroupListAdapter;
import com.tencent.zx.group.databinding.FragmentReadingGroupListBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupListVM;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

/**
 * @Title 研读组列表Fragment
 */
public class ReadingGroupListFragment extends BaseMvvmFragment<FragmentReadingGroupListBinding, ReadingGroupListVM> {

    /**
     * Handed to the adapter by reference; no change callback is registered, so every edit needs an
     * explicit notify.
     */
    private ObservableArrayList<ReadingGroupListBean> mDatas = new ObservableArrayList<>();
    private ReadingGroupListAdapter mAdapter;

    /**
     * Only type goes into the arguments; initData reads it back, so the fragment should be made
     * here.
     */
    public static ReadingGroupListFragment newInstance(String title, String type) {
        Bundle args = new Bundle();
        ReadingGroupListFragment fragment = new ReadingGroupListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Cleared first so a repeated call leaves five rows, not ten.
        mDatas.clear();
        for (int i = 0; i < 5; i++) {
            // i runs 0 to 4, giving names such as 历史研学群0 through 历史研学群4, each tagged with the
            // "type" argument.
            ReadingGroupListBean readingGroupListBean = new ReadingGroupListBean("历史研学群" + i, getArguments().getString("type"));
        	mDatas.add(readingGroupListBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View rootView) {
        mBinding.rvSpeakingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReadingGroupListAdapter(getContext(), mDatas);
        mBinding.rvSpeakingList.setAdapter(mAdapter);
        // The tapped position is ignored; every row opens the same detail route.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/group/ReadGroupDetailActivity").navigation());
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_reading_group_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ReadingGroupListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
