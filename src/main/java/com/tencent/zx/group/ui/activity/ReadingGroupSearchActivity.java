/*
 * Searches reading groups in a single vertical list bound to the view model's list. Each keyword
 * change is stored in mViewModel.keywords, given to the adapter and passed to postSearch. Tapping
 * an item opens the appointment-group detail for types 5 and 6 and the ordinary detail for all
 * other types. Tapping an item's menu icon builds a one-entry popup that flips the group's top
 * state through mViewModel.setGroupTop. Refresh and load-more are turned off, and initData only
 * sets the filters without requesting data.
 */
package com.tencent.zx.group.ui.activity;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.base.entity.ReadingGroupNewBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.ReadingGroupGridAdapter;
import com.tencent.zx.group.adapter.ReadingGroupVerticalAdapter;
import com.tencent.zx.group.databinding.ActivityReadingGroupSearchBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;
import com.tencent.zx.group.ui.fragment.ReadingGroupSearchFragment;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 共读小组搜索页
 */
public class ReadingGroupSearchActivity extends BaseMvvmRefreshActivity<ActivityReadingGroupSearchBinding, ReadingGroupNewVM> {


    /**
     * Filled from the "type" Intent extra; it picks the toolbar title and is copied into
     * mViewModel.newType.
     */
    public int type; //1 全民共读，其他 基层共读
    /**
     * Filled from the "status" Intent extra and copied into mViewModel.status by initData.
     */
    public int status;
    //搜索页面
    private ReadingGroupSearchFragment searchFragment;
    private ObservableArrayList<ReadingGroupNewBean> mDatas = new ObservableArrayList<>();

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private ReadingGroupGridAdapter mGridAdapter;
    private ReadingGroupVerticalAdapter mVerticalAdapter;
    private CommonListPopup commonListPopup; //更多操作按钮


    /**
     * The getTopped() value that marks a group as already pinned; any other value is treated as
     * not pinned.
     */
    private static final int CURRENT_IS_TOP = 1;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 取消或者设置置顶
     */
    private void onTopMenuItemClick(String groupId, boolean isTop, BaseQuickAdapter adapter, View view, int position) {
        // Closes the popup first, then requests the opposite state: isTop true calls
        // setGroupTop(groupId, false).
        commonListPopup.dismiss();
        mViewModel.setGroupTop(groupId, !isTop);

    }

    /**
     * list的item子view点击
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only iv_menu is registered for child clicks, and the id check keeps any other child view
        // from opening the popup.
        if (view.getId() == R.id.iv_menu) {    //处理置顶操作：显示窗口
            // Reads the item from mVerticalAdapter, the list's only adapter. A new popup is built
            // for this item before the show/dismiss check below.
            initPopupWindow(view, mVerticalAdapter.getItem(position).getTopped() == CURRENT_IS_TOP, mVerticalAdapter.getItem(position).getBizId());
            if (commonListPopup.isShowing()) {
                commonListPopup.dismiss();
            } else {
                commonListPopup.show();
            }
        }

    }

    /**
     * 弹出软键盘
     */
    private void showSoftInput() {
        // Opens the keyboard for the inner search view rather than the wrapper.
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }


    /**
     * 搜索词变化
     */
    private void onSearchKeywordChanged(String keywords) {

        // The keyword is stored in the view model and given to the adapter before postSearch runs,
        // so both hold the new text when the search starts.
        mViewModel.keywords.set(keywords);
        mVerticalAdapter.setSearchWords(keywords);
        postSearch(keywords);
    }


    /**
     * 初始化置顶操作弹窗
     */
    private void initPopupWindow(View view, boolean isTop, String groupId) {
        ObservableArrayList<CommonPopupBean> mPopData = new ObservableArrayList<>();
        // Holds a single entry whose label is cancel-top when the group is pinned and set-top when
        // it is not.
        mPopData.add(new CommonPopupBean(getString(isTop ? R.string.group_cancel_top : R.string.group_set_top), -1));
        // The lambda captures groupId and isTop when the popup is built, so the choice acts on the
        // item the popup was opened for.
        commonListPopup = new CommonListPopup(this, view, mPopData, -1, -1, (adapter, view1, position) -> {
            onTopMenuItemClick(groupId, isTop, adapter, view1, position);
        });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        //线性列表
        linearLayoutManager = new ZLinearLayoutManager(this);
        mBinding.rvList.setLayoutManager(linearLayoutManager);

        // Passes true as the third argument, where the list page passes false.
        mVerticalAdapter = new ReadingGroupVerticalAdapter(this, mViewModel.getList(), true);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mVerticalAdapter));
        mBinding.rvList.setAdapter(mVerticalAdapter);
        // After a load with no results, the list shows the search-specific empty layout.
        mVerticalAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);


        //设置item点击
        mVerticalAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupListBean.GroupBean data = (GroupListBean.GroupBean) adapter.getItem(position);
            //跳转详情页
            if (data.getType() == 5 || data.getType() == 6) {
                ARouter.getInstance().build("/group/AppointmentGroupDetailActivity")
                        .withString("bizId", data.getBizId())
                        .withInt("type", data.getType())
                        .navigation();

            } else {
                ARouter.getInstance().build("/group/ReadGroupDetailActivity")
                        .withString("bizId", data.getBizId())
                        .navigation();
            }
        });


        //设置置顶按钮点击
        mVerticalAdapter.addChildClickViewIds(R.id.iv_menu);
        // Forwards child clicks to onItemChildClick, which acts only on the menu icon.
        mVerticalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

    }

    /**
     * 初始化搜索栏
     */
    private void initSearch() {
        mBinding.svSearch.setCursorVisible(true);
        // Focus is requested at once, but the keyboard opens 500ms later through a post on the
        // search view.
        mBinding.svSearch.getSearchView().requestFocus();
        mBinding.svSearch.postDelayed(() -> {
            showSoftInput();
        }, 500);


        //文字变化回调
        mBinding.svSearch.setInputListener(keywords -> {
            onSearchKeywordChanged(keywords);
        });
    }


    @Override
    public void initView() {
        super.initView();
        // Both gestures are off because results come from typed searches.
        enableRefresh(false);
        enableLoadMore(false);
        getToolbar().setContent(getString(type == 1 ? R.string.group_national_read_group_title : R.string.group_locational_read_group_title)).setCommonImageStyle();
        //返回：关闭键盘并退出页面
        getToolbar().getBack().setOnClickListener(new ReadingGroupSearchActivity$1(this));
        // The adapter exists before initSearch installs the input listener that calls
        // setSearchWords on it.
        initRecyclerView();
        initSearch();
    }

    @Override
    public void initViewObservable() {

    }


    /**
     * 通知列表刷新数据
     */
    private void notifyDataChange() {
        if (mViewModel.isVerticalList.get()) {
            mVerticalAdapter.notifyDataSetChanged();
        } else {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // Always the vertical adapter, the only one this page attaches.
        return mVerticalAdapter;
    }

    @Override
    public void initData() {

        // Unlike the list page, no list request is made here; results appear once a keyword is
        // searched.
        mViewModel.newType.set(type);
        mViewModel.status.set(status);

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_reading_group_search;
    }


    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // The refresh layout is handed to the base activity, though initView has disabled its
        // gestures.
        return mBinding.refreshLayout;
    }

    @Override
    public Class onBindViewModel() {
        return ReadingGroupNewVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
