/*
 * Shows the reading-share list for one page type in a refreshable RecyclerView whose adapter is
 * built over the view model's observable list. The page type comes from the arguments, is copied
 * into the view model in initData, and a refresh follows; list changes reach the adapter through a
 * change callback. Tapping an item opens the detail screen by its bizId. The list reloads after an
 * add result or the delete and edit-success events, and a refresh event patches one row in place.
 */
package com.tencent.zx.main.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ReadingShareListAdapter;
import com.tencent.zx.main.databinding.FragmentReadingShareListBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

/*
分享列表
 */
public class ReadingShareListFragment extends BaseMvvmRefreshFragment<ReadingShareListBean.ReadingShareBean, FragmentReadingShareListBinding, ReadingShareListVM> {

    /**
     * Built in initView; the host activity casts getAdapter's result to this type to toggle search
     * mode.
     */
    private ReadingShareListAdapter mAdapter;

    /**
     * Filled from the "pageType" argument by ARouter injection and copied to the view model in
     * initData.
     */
    public int mPageType;

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_reading_share_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadingShareListVM> onBindViewModel() {
        return ReadingShareListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean canRefreshViewWhenConfigurationChanged() {
        return false;
    }

    @Override
    public void initData() {
        // The page type is set before refreshData so that the first load uses it.
        mViewModel.mPageType.set(mPageType);
        mViewModel.refreshData();

    }

    @Override
    public void initView(View view) {
        mBinding.rlvList.setLayoutManager(new ZLinearLayoutManager(mActivity));
        // Passes false where the search fragment passes true.
        mAdapter = new ReadingShareListAdapter(getActivity(), mViewModel.getList(), 1, mViewModel, false);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rlvList.setAdapter(mAdapter);
        // Relays changes in the view model's observable list to the adapter.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openDetail(adapter, view1, position);
        });
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // Takes the item at the clicked position from the adapter's data and passes its bizId as
        // "id".
        String bizId = mAdapter.getData().get(position).getBizId();
        ARouter.getInstance().build("/main/ReadingShareDetailActivity")
                .withString("id", bizId)
                .navigation();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached when the activity forwards the add-share result; both constants equal 100.
        if (requestCode == ReadingShareActivity.REQUEST_ADD_REFRESH && resultCode == ReadingShareActivity.RESULT_ADD_REFRESH) {
            mViewModel.refreshData();
        }
    }

    /**
     * Runs on the main thread. The delete and edit-success codes reload the whole list.
     * READ_SHARE_REFRESH copies like state, like count and comment count from the event's share
     * onto the first item with the same bizId and redraws only that row. For example, a match at
     * position 3 notifies position 3 only; with no match, nothing changes.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        switch (event.getCode()) {
            case EventCode.MainCode.READ_DETAIL_DELETEL:
            case EventCode.MainCode.READ_SHARE_EDIT_SUCCESS:
                mViewModel.refreshData();
                break;
            case EventCode.MainCode.READ_SHARE_REFRESH:
                // For this code the event data must be a ReadingShareBean, or the cast throws.
                ReadingShareListBean.ReadingShareBean changedShare = (ReadingShareListBean.ReadingShareBean) event.getData();
                for (int i = 0; i < mViewModel.getList().size(); i++) {
                    ReadingShareListBean.ReadingShareBean data = mViewModel.getList().get(i);
                    if (TextUtils.equals(data.getBizId(), changedShare.getBizId())) {
                        data.setIsLike(changedShare.getIsLike());
                        data.setLikes(changedShare.getLikes());
                        data.setCommentsCount(changedShare.getCommentsCount());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
