/*
 * Shows the reading-group list, where one view-model list feeds two adapters: a one-column
 * vertical list and a three-column grid. The view model's isVerticalList flag picks which adapter
 * and layout manager are attached; the flag is restored from shared preferences at start, and the
 * toggle icon flips and saves it. initView copies type into the view model, sets the toolbar
 * title, builds both lists and then adds the search fragment. initData passes newType and status
 * to the view model and requests the group list. While the search box holds text, the list is
 * hidden and the fragment's container is shown instead.
 */
package com.tencent.zx.group.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.ReadingGroupGridAdapter;
import com.tencent.zx.group.adapter.ReadingGroupVerticalAdapter;
import com.tencent.zx.group.databinding.ActivityReadingGroupNewBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;
import com.tencent.zx.group.ui.fragment.ReadingGroupSearchFragment;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

/**
 * 共读小组列表页
 */
public class ReadingGroupNewActivity extends BaseMvvmRefreshActivity<ActivityReadingGroupNewBinding, ReadingGroupNewVM> {

    /**
     * Filled from the "type" Intent extra; initView copies it into mViewModel.type (used to title
     * the toolbar and to create the search fragment) and initData copies it into
     * mViewModel.newType.
     */
    public int type; //1 全民共读，其他 基层共读
    /**
     * Filled from the "status" Intent extra and copied into mViewModel.status by initData before
     * the list is requested.
     */
    public int status;

    //搜索页面
    private ReadingGroupSearchFragment searchFragment;

    /**
     * Both layout managers are kept so that toggling swaps between them instead of creating new
     * ones.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Both adapters wrap the same mViewModel.getList() and are both registered for its change
     * callbacks, so the detached one is still current when the user toggles to it.
     */
    private ReadingGroupGridAdapter mGridAdapter;
    private ReadingGroupVerticalAdapter mVerticalAdapter;


    /**
     * 点击切换列表类型
     */
    private void toggleListType(View view) {
        // Flips the flag first, so every read below sees the new layout.
        mViewModel.isVerticalList.set(!mViewModel.isVerticalList.get());
        // Saved under the key that initRecyclerView reads, so the next visit opens in this layout.
        SPUtils.put(this, "group_list_type_vertical", mViewModel.isVerticalList.get());
        mBinding.ivListType.setImageResource(mViewModel.isVerticalList.get() ? R.mipmap.public_list_to_vertical : R.mipmap.public_list_to_grid);

        //切换布局，刷新列表
        mBinding.rvList.setLayoutManager(mViewModel.isVerticalList.get() ? linearLayoutManager : gridLayoutManager);
        mBinding.rvList.setAdapter(mViewModel.isVerticalList.get() ? mVerticalAdapter : mGridAdapter);
        // The empty view is set on both adapters after each switch, whichever one is now attached.
        mVerticalAdapter.setEmptyView(R.layout.public_no_data_view);
        mGridAdapter.setEmptyView(R.layout.public_no_data_view);
        // Exactly one decoration is on the list at any time: initRecyclerView adds one, and each
        // toggle removes index 0 and adds one. Index 0 is therefore the previous layout's
        // decoration; adding without removing would stack spacing.
        mBinding.rvList.removeItemDecorationAt(0);
        if (mViewModel.isVerticalList.get()) {
            // Vertical layout: a 1dp line in the line colour, with padding of 76dp and 0, and a
            // divider after the last row as well.
            mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                    .color(R.color.public_color_line_EAEAEA)
                    .size(DisplayUtil.dip2px(1))
                    .padding(DisplayUtil.dip2px(76), 0)
                    .showLastDivider(true)
                    .build());
        } else {
            // Grid layout: 20dp white gaps vertically and horizontally, with 16dp margins.
            mBinding.rvList.addItemDecoration(new GridItemDecoration.Builder(getContext())
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(20))
                    .horSize(DisplayUtil.dip2px(20))
                    .margin(DisplayUtil.dip2px(16), DisplayUtil.dip2px(16))
                    .showLastDivider(true)
                    .build());
        }
    }

    /**
     * 输入文字变化回调
     */
    private void onSearchTextChanged(String searchText) {
        //设置搜索页面与搜索页面类型
        searchFragment.setListData(mViewModel.getList());
        // The list and the layout flag are given to the fragment on every text change, so a toggle
        // made since the last keystroke reaches the search results.
        searchFragment.isVerticalList(mViewModel.isVerticalList.get());
        // TextUtils.isEmpty treats both null and "" as empty. Clearing the box therefore shows the
        // full list again and hides the search container.
        if (!TextUtils.isEmpty(searchText)) {
            mBinding.rvList.setVisibility(View.GONE);
            mBinding.flSearchContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvList.setVisibility(View.VISIBLE);
            mBinding.flSearchContent.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // Defaults to false, so the grid is shown until the user first chooses the vertical
        // layout.
        mViewModel.isVerticalList.set((Boolean) SPUtils.get(this, "group_list_type_vertical", false));
        mBinding.ivListType.setImageResource(mViewModel.isVerticalList.get() ? R.mipmap.public_list_to_vertical : R.mipmap.public_list_to_grid);
        //线性列表
        linearLayoutManager = new ZLinearLayoutManager(this);
        mVerticalAdapter = new ReadingGroupVerticalAdapter(this, mViewModel.getList(), false);
        mVerticalAdapter.setInitShowLoadingEmptyView(true);
        // Each adapter gets its own list-change callback; both are registered so either one
        // updates while attached.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mVerticalAdapter));


        // Three columns per row.
        gridLayoutManager = new ZGridLayoutManager(this, 3);
        mGridAdapter = new ReadingGroupGridAdapter(this, mViewModel.getList());
        mGridAdapter.setInitShowLoadingEmptyView(true);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mGridAdapter));


        mBinding.rvList.setLayoutManager(mViewModel.isVerticalList.get() ? linearLayoutManager : gridLayoutManager);
        // The adapter must match the layout manager chosen on the line above; both follow the same
        // flag.
        mBinding.rvList.setAdapter(mViewModel.isVerticalList.get() ? mVerticalAdapter : mGridAdapter);


        // Adds the single decoration that toggleListType later removes at index 0.
        if (mViewModel.isVerticalList.get()) {
            mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                    .color(R.color.public_color_line_EAEAEA)
                    .size(DisplayUtil.dip2px(1))
                    .padding(DisplayUtil.dip2px(76), 0)
                    .showLastDivider(true)
                    .build());
        } else {
            mBinding.rvList.addItemDecoration(new GridItemDecoration.Builder(getContext())
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(20))
                    .horSize(DisplayUtil.dip2px(20))
                    .margin(DisplayUtil.dip2px(16), DisplayUtil.dip2px(16))
                    .showLastDivider(true)
                    .build());
        }


        //切换列表类型
        mBinding.ivListType.setOnClickListener(v -> toggleListType(v));


        //设置item点击
        mVerticalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is cast to GroupListBean.GroupBean. Its bizId is the only value passed to
            // the detail route.
            GroupListBean.GroupBean data = (GroupListBean.GroupBean) adapter.getItem(position);
            //跳转详情页
            ARouter.getInstance().build("/group/ReadGroupDetailActivity")
                    .withString("bizId", data.getBizId())
                    .navigation();
        });
        // Same navigation as the vertical adapter, so a tap behaves the same in both layouts.
        mGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupListBean.GroupBean data = (GroupListBean.GroupBean) adapter.getItem(position);
            //跳转详情页
            ARouter.getInstance().build("/group/ReadGroupDetailActivity")
                    .withString("bizId", data.getBizId())
                    .navigation();
        });

    }

    /**
     * 初始化搜索页面的Fragment
     */
    private void initSearFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Needs mViewModel.type, which initView sets before calling this. The type becomes a
        // string, for example type 1 gives "1", and the first argument is an empty string.
        searchFragment = ReadingGroupSearchFragment.newInstance("", "" + mViewModel.type.get());
        ft.add(R.id.fl_search_content, searchFragment);
        ft.commit();

        // Gives the fragment the layout flag restored by initRecyclerView; onSearchTextChanged
        // passes the flag again on each keystroke.
        searchFragment.isVerticalList(mViewModel.isVerticalList.get());


        //文字变化回调
        mBinding.svSearch.setInputListener(searchText -> onSearchTextChanged(searchText));
    }


    @Override
    public void initView() {
        super.initView();
        // Must come before initSearFragment, which reads mViewModel.type.
        mViewModel.type.set(type);
        // A type of 1 selects the national title; any other value selects the local one.
        getToolbar().setContent(getString(type == 1 ? R.string.group_national_read_group_title : R.string.group_locational_read_group_title)).setCommonImageStyle();
        // Runs before initSearFragment because it restores isVerticalList, which the fragment
        // setup reads.
        initRecyclerView();
        initSearFragment();
    }

    @Override
    public void initViewObservable() {

    }

    /**
     * 通知列表刷新数据
     */
    private void notifyDataChange() {
        // Notifies only the adapter that matches the current layout flag.
        if (mViewModel.isVerticalList.get()) {
            mVerticalAdapter.notifyDataSetChanged();
        } else {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // Returns the adapter that the current flag has attached to rvList.
        if(mViewModel.isVerticalList.get()){
            return mVerticalAdapter;
        }else {
            return mGridAdapter;
        }
    }

    @Override
    public void initData() {

        // Both filters are set before getGroupList so that the request uses them.
        mViewModel.newType.set(type);
        mViewModel.status.set(status);

        mViewModel.getGroupList();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_reading_group_new;
    }


    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // The refresh layout from the bound view is handed to the base activity.
        return mBinding.refreshLayout;
    }

    @Override
    public Class onBindViewModel() {
        return ReadingGroupNewVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model comes from the group module's shared factory, built on the application
        // instance.
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
