/*
 * Shows the groups for one status and, on the status 2 page with no collectionId, also a grid of
 * group collections above them. initData passes the injected status and collectionId to the
 * ViewModel before the first load. initView binds each RecyclerView to an observable list in the
 * ViewModel, so list changes redraw the adapters. Two LiveData signals set isListFinish and
 * isCollectionFinish, and setEmptyView reveals the group list again only when both are set and
 * there are no collections. postSearch passes the keywords to the adapter and the ViewModel: empty
 * text reloads here, other text goes to the base class.
 */
package com.tencent.zx.msg.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.dto.message.GroupLookCollectionListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.base.mvvm.BuriedPointUtils;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupLookCollectionAdapter;
import com.tencent.zx.msg.adapter.GroupMsgLookAdapter;
import com.tencent.zx.msg.databinding.FragmentGroupLookListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 *     ViewModel : GroupMsgLookListVM
 */
public class GroupMsgLookFragment extends BaseMvvmRefreshFragment<GroupListBean.GroupBean,FragmentGroupLookListBinding, GroupMsgLookListVM> {

    /**
     * Group list adapter bound to mViewModel.getList(); getAdapter hands it to the refresh base
     * class.
     */
    private GroupMsgLookAdapter mAdapter;

    /**
     * Created only when status is 2 and collectionId is empty; otherwise it stays null.
     */
    private GroupLookCollectionAdapter collectionAdapter;

    /**
     * Set true when the empty-list event fires or the collection load completes; nothing in this
     * class sets them back to false.
     */
    private boolean isListFinish;
    private boolean isCollectionFinish;

    /**
     * Filled from arguments by the generated injector; MsgLookFragment builds one page with 1
     * (commented as ongoing) and one with 2 (commented as ended).
     */
    public int status;
    public String collectionId;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_group_look_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupMsgLookListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    @Override
    public void initData() {
        // Status and collectionId must reach the ViewModel before refreshData, so the first
        // request already uses them.
        mViewModel.setStatus(status);
        mViewModel.setCollectionId(collectionId);
        mViewModel.refreshData();
    }

    @Override
    public void initView(View view) {
        // The collection grid is visible only for status 2 with no collectionId, so a page opened
        // for one collection shows just its groups.
        mBinding.groupLookListTotal.setVisibility((status == 2 && TextUtils.isEmpty(collectionId)) ? View.VISIBLE : View.GONE);
        if (status == 2 && TextUtils.isEmpty(collectionId)) {
            // Starts with two spans; onCollectionInitComplete replaces this manager once the real
            // collection count is known.
            mBinding.groupLookListTotal.setLayoutManager(new ZGridLayoutManager(getContext(), 2));
            // Keeps a second 8dp white divider from stacking if this runs again on the same
            // RecyclerView.
            if (mBinding.groupLookListTotal.getItemDecorationCount() == 0) {
                mBinding.groupLookListTotal.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                        .color(R.color.public_color_white)
                        .verSize(DisplayUtil.dip2px(8))
                        .horSize(DisplayUtil.dip2px(8))
                        .showLastDivider(true)
                        .build());
            }
            collectionAdapter = new GroupLookCollectionAdapter(getContext(), mViewModel.getGroupCollectionList());
            collectionAdapter.setInitShowLoadingEmptyView(false);
            collectionAdapter.showLoadView(false);
            // Keeps collectionAdapter in step with every insert, remove or change in the
            // ViewModel's collection list.
            mViewModel.getGroupCollectionList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(collectionAdapter));
            mBinding.groupLookListTotal.setAdapter(collectionAdapter);
            collectionAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // Opens GroupMsgLookActivity with status 2 and the tapped collection's name and
                // biz id.
                Postcard routerBuilder = ARouter.getInstance().build("/msg/GroupMsgLookActivity");
                routerBuilder.withInt("status", 2);
                routerBuilder.withString("collectionName", ((GroupLookCollectionListBean.GroupLookCollectionBean) adapter.getData().get(position)).getGroupSetName());
                routerBuilder.withString("collectionId", ((GroupLookCollectionListBean.GroupLookCollectionBean) adapter.getData().get(position)).getBizId());
                routerBuilder.navigation();
            });
        }
        mBinding.groupLookList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        mAdapter = new GroupMsgLookAdapter(getContext(), mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(false);
        mAdapter.showLoadView(false);
        // Hidden until onEmptyStateChanged(false) reports data, or until setEmptyView finds that
        // both lists are empty.
        mBinding.groupLookList.setVisibility(View.GONE);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.groupLookList.setAdapter(mAdapter);
        // Opens the group detail screen with the group's id, name and type, then records a view
        // event for that id with the value 1.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String id = ((GroupListBean.GroupBean) adapter.getData().get(position)).getBizId();
            Postcard postcard = ARouter.getInstance().build("/msg/GroupMsgLookDetailActivity");
            postcard.withString("groupId", id);
            postcard.withString("groupName", ((GroupListBean.GroupBean) adapter.getData().get(position)).getName());
            postcard.withInt("group_type", ((GroupListBean.GroupBean) adapter.getData().get(position)).getType());
            postcard.navigation();
            BuriedPointUtils.getInstance().getViewGroup(id, 1);
        });
    }

    @Override
    public void initViewObservable() {
        // Empty-list event from the refresh helper: true hides the list, false shows it.
        mViewModel.getUCRefresh().getmEmptyListEvent().observe(this, aBoolean -> {
            onEmptyStateChanged(aBoolean);
        });

        // Fires when the collection list load has finished.
        mViewModel.isInitComplete.observe(this, aBoolean -> {
            onCollectionInitComplete(aBoolean);
        });
    }

    /**
     * 初始化集组完成
     * @param aBoolean
     */
    private void onCollectionInitComplete(Boolean aBoolean) {
        // Picks the column count from the collection count. 0 or 1 gives 1 column, 2 gives 2, 4
        // gives a 2x2 grid, and 3 or 5 and more give 3.
        if (aBoolean) {
            isCollectionFinish = true;
            int size = mViewModel.getGroupCollectionList().size();
            if (size < 2) {
                mBinding.groupLookListTotal.setLayoutManager(
                        new ZGridLayoutManager(getContext(), 1));
            } else if (size < 3) {
                mBinding.groupLookListTotal.setLayoutManager(
                        new ZGridLayoutManager(getContext(), 2));
            } else if (size == 4) {
                mBinding.groupLookListTotal.setLayoutManager(
                        new ZGridLayoutManager(getContext(), 2));
            } else {
                mBinding.groupLookListTotal.setLayoutManager(
                        new ZGridLayoutManager(getContext(), 3));
            }
            // The collection flag has just changed, so the combined empty state is checked again.
            setEmptyView();
        }
    }

    /**
     * 空的状态改变
     * @param aBoolean
     */
    private void onEmptyStateChanged(Boolean aBoolean) {
        // A true value also latches isListFinish; a later false only shows the list again and
        // leaves the flag set.
        if (aBoolean) {
            KLog.e("列表为空");
            isListFinish = true;
            mBinding.groupLookList.setVisibility(View.GONE);
            setEmptyView();
        } else {
            mBinding.groupLookList.setVisibility(View.VISIBLE);
        }
    }

    private void setEmptyView() {
        KLog.e("setEmptyView");
        // The page-wide empty view needs both loads finished and zero collections. For example,
        // with 3 collections and no groups, the group list stays hidden and the grid fills the
        // page.
        if (isCollectionFinish && isListFinish && mViewModel.getGroupCollectionList().size() == 0) {
            KLog.e("列表为空，合集列表也为空");
            mBinding.groupLookList.setVisibility(View.VISIBLE);
            // Redraws the adapter now that its RecyclerView is visible again.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 搜索事件
     */

    @Override
    public void postSearch(String search) {
        // A search can be dispatched by MsgLookFragment before this fragment's ViewModel exists,
        // so it is dropped.
        if (mViewModel == null) {
            return;
        }
        // Both the adapter and the ViewModel get the keywords before any reload.
        mAdapter.setSearchWords(search);
        mViewModel.setSearchKeywords(search);
        // Empty text clears the current rows and reloads the unfiltered list; non-empty text goes
        // to the base class search.
        if (TextUtils.isEmpty(search)) {
            KLog.e("搜索");
            mViewModel.getList().clear();
            mViewModel.refreshData();
        } else {
            super.postSearch(search);
        }
    }
}
