/*
 * Shows a refreshable list of GroupReadBean rows for the page given by the type argument, which is
 * handed to the view model as its status. initView attaches an adapter over the view model's
 * observable list, plus a callback that forwards list changes to that adapter. onDestroyView
 * detaches the callback again. Data reloads on every onResume, load-more is switched off, and
 * tapping either of the first two rows opens the reading-group screen.
 */
package com.tencent.zx.group.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.GroupReadBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.GroupChildAdapter;
import com.tencent.zx.group.databinding.FragmentGroupChildBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.GroupChildViewModel;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

public class GroupChildFragment extends BaseMvvmRefreshFragment<GroupReadBean, FragmentGroupChildBinding, GroupChildViewModel> {

    public GroupChildAdapter adapter;

    private ObservableList.OnListChangedCallback listChangedCallback;

    /** 用来接收从外面传过来的数据 **/
    public String type;
    public String tag;


    @Override
    public int onBindLayout() {
        return R.layout.fragment_group_child;
    }


    @Override
    public BaseBindAdapter getAdapter() {
        return adapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initView(View view) {
        mBinding.recyclerView.setLayoutManager(new ZLinearLayoutManager(getContext()));
        // The adapter and the view model share one list; the callback added next keeps the
        // RecyclerView in step with changes the view model makes.
        adapter = new GroupChildAdapter(getContext(), mViewModel.getList());
        adapter.setInitShowLoadingEmptyView(true);
        listChangedCallback = ObservableListUtil.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(listChangedCallback);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            onListItemClick(adapter1, view1, position);
        });

    }

    private void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupReadBean item = (GroupReadBean) adapter.getItem(position);
        // Only rows 0 and 1 navigate. They pass the row's own type and this page's type parsed as
        // an int, so type must be numeric text.
        if (position == 0 || position == 1) {
            ARouter.getInstance().build("/group/ReadingGroupNewActivity")
                    .withInt("type", item.getType())
                    .withInt("status", Integer.parseInt(type))
                    .navigation();
        }

    }

    @Override
    public void initData() {
        mViewModel.setStatus(type);
        mViewModel.postEnableLoadMoreLiveEvent(false);
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupChildViewModel> onBindViewModel() {
        return GroupChildViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page resumes, not only the first time it is shown.
        mViewModel.refreshData();
    }

    @Override
    public void onDestroyView() {
        // Removing the callback stops list changes from reaching an adapter whose view is gone.
        // Clearing the field makes a repeated call do nothing.
        if (listChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
    }

}
