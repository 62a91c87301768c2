/*
 * Shows reading group search results as either a vertical list or a three-column grid, both over
 * one shared mList. initView builds both layout managers and both adapters and registers each
 * adapter as a listener on mList, but attaches no adapter. An adapter is attached only when
 * isVerticalList is called after the binding exists; it picks the matching manager and adapter
 * pair. setListData replaces the contents of mList, and the change events reach both adapters
 * through their callbacks.
 */
package com.tencent.zx.group.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.ReadingGroupGridAdapter;
import com.tencent.zx.group.adapter.ReadingGroupVerticalAdapter;
import com.tencent.zx.group.databinding.FragmentReadingGroupSearchBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupSearchVM;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

/**
 * @Title 新版研读组搜索Fragment
 */
public class ReadingGroupSearchFragment extends BaseMvvmFragment<FragmentReadingGroupSearchBinding, ReadingGroupSearchVM> {

    /**
     * The single data source shared by both adapters; replaced in place by setListData so the
     * adapters keep the same reference.
     */
    public ObservableArrayList<GroupListBean.GroupBean> mList = new ObservableArrayList<>();
    /**
     * Defaults to false, which selects the grid in notifyDataChange.
     */
    private boolean isVerticalList;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private ReadingGroupVerticalAdapter mVerticalAdapter;
    private ReadingGroupGridAdapter mGridAdapter;

    public static ReadingGroupSearchFragment newInstance(String title, String type) {
        Bundle args = new Bundle();
        ReadingGroupSearchFragment fragment = new ReadingGroupSearchFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rvList.setLayoutManager(linearLayoutManager);
        mVerticalAdapter = new ReadingGroupVerticalAdapter(getContext(), mList, true);
        // Each adapter gets its own callback on mList, so a change reaches both, including the one
        // not currently shown.
        mList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mVerticalAdapter));

        // Grid of 3 columns, used when isVerticalList is false.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mGridAdapter = new ReadingGroupGridAdapter(getContext(), mList);
        mList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mGridAdapter));

        mGridAdapter.isSearch(true);

        // Both adapters open the same detail route and ignore the tapped position.
        mVerticalAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/group/ReadGroupDetailActivity").navigation());
        mGridAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/group/ReadGroupDetailActivity").navigation());
    }

    private void notifyDataChange() {
        // Manager and adapter are swapped together so a linear manager never drives the grid
        // adapter or the reverse.
        if (isVerticalList) {
            mBinding.rvList.setLayoutManager(linearLayoutManager);
            mBinding.rvList.setAdapter(mVerticalAdapter);
            mVerticalAdapter.notifyDataSetChanged();
        } else {
            mBinding.rvList.setLayoutManager(gridLayoutManager);
            mBinding.rvList.setAdapter(mGridAdapter);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    public void isVerticalList(boolean isVertical) {
        this.isVerticalList = isVertical;
        // Before the binding exists the call only records the flag; no code shown here applies it
        // later.
        if (mBinding != null && mBinding.rvList != null) {
            notifyDataChange();
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_reading_group_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ReadingGroupSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * clear and then addAll each fire change events on the registered callbacks; a null list makes
     * addAll throw after mList has already been emptied.
     */
    public void setListData(ObservableArrayList<GroupListBean.GroupBean> list) {
        mList.clear();
        mList.addAll(list);
    }
}
