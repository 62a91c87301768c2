/*
 * Shows the reading shares that match a keyword for one page type, reusing the main list's layout,
 * view model class and adapter, with a search-specific empty view. The host activity passes the
 * keyword through setData. loadData writes the keyword into the view model and refreshes, and does
 * nothing while the keyword is empty. initData sets the page type and tries loadData. A later
 * keyword reloads at once only when the base class's isLoad flag is set. Item taps and fragment
 * events behave as in the main list.
 */
package com.tencent.zx.main.ui;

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
public class ReadingShareSearchListFragment extends BaseMvvmRefreshFragment<ReadingShareListBean.ReadingShareBean, FragmentReadingShareListBinding, ReadingShareListVM> {

    private ReadingShareListAdapter mAdapter;

    /**
     * Latest search keyword; it stays null until setData receives a String.
     */
    private String mKeyWord;

    /**
     * Filled from the "pageType" argument by ARouter injection.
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
    public void initData() {

        // Set before loadData so that any search it starts uses this page type.
        mViewModel.mPageType.set(mPageType);
        loadData();
    }

    @Override
    public void initView(View view) {
        mBinding.rlvList.setLayoutManager(new ZLinearLayoutManager(mActivity));
        // Passes true where the main list passes false, and adds a search-specific empty layout
        // below.
        mAdapter = new ReadingShareListAdapter(getActivity(), mViewModel.getList(), 1, mViewModel, true);
        mAdapter.setInitShowLoadingEmptyView(true);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        mBinding.rlvList.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openDetail(adapter, view1, position);
        });
    }

    /**
     * Returns without a request when the keyword is null or empty, so a first load before any
     * search sends nothing. Otherwise the keyword goes into the view model before refreshData so
     * that the request carries it.
     */
    public void loadData() {
        if (TextUtils.isEmpty(mKeyWord)) {
            return;
        }


        mViewModel.mKeywords.set(mKeyWord);
        mViewModel.refreshData();
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        String bizId = mAdapter.getData().get(position).getBizId();
        ARouter.getInstance().build("/main/ReadingShareDetailActivity")
                .withString("id", bizId)
                .navigation();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        switch (event.getCode()) {
            // These codes rerun the current search with the keyword already held by the view
            // model.
            case EventCode.MainCode.READ_DETAIL_DELETEL:
            case EventCode.MainCode.READ_SHARE_EDIT_SUCCESS:
                mViewModel.refreshData();
                break;
            // Patches the like and comment fields of the first row with a matching bizId and
            // redraws only that row.
            case EventCode.MainCode.READ_SHARE_REFRESH:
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


    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof String) {
            mKeyWord = (String) data;
            if (isLoad) {
                loadData();
            }
        }
    }
}
