/*
 * Shows a refreshable list of one user's reading shares, loaded by ReadingShareListVM with the
 * injected page type and user id. initView builds the adapter over the view model's observable
 * list and registers a callback so list changes reach it; initData copies pageType and userId into
 * the view model and starts the first refresh. EventBus events on the main thread either reload
 * the whole list or patch one row in place, and tapping a row opens the detail route with that
 * share's bizId.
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
import com.alibaba.android.arouter.facade.Postcard;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

/**
 * <p>文件描述：文献阅读分享主页
 */
public class PersonalHomeListFragment extends BaseMvvmRefreshFragment<ReadingShareListBean.ReadingShareBean, FragmentReadingShareListBinding, ReadingShareListVM> {

    /**
     * Injected from arguments by PersonalHomeListFragment$$ARouter$$Autowired; read in initView
     * and initData.
     */
    public int mPageType;
    public String mUserId;

    //列表适配器
    private ReadingShareListAdapter mAdapter;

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
    public void initView(View rootView) {
        mBinding.rlvList.setLayoutManager(new ZLinearLayoutManager(mActivity));
        // Passes false where PersonalHomeSearchListFragment passes true; mPageType must already be
        // injected when this runs.
        mAdapter = new ReadingShareListAdapter(getActivity(), mViewModel.getList(), mPageType, mViewModel, false);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rlvList.setAdapter(mAdapter);
        //监听增删改
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        //条目点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void initData() {
        // Sets pageType and userId on the view model before refreshData so the first load uses
        // them.
        mViewModel.mPageType.set(mPageType);
        mViewModel.mUserId.set(mUserId);
        mViewModel.refreshData();
    }

    @Override
    public void initViewObservable() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        // A delete or a successful edit reloads the whole list through refreshData.
        if (event.getCode() == EventCode.MainCode.READ_DETAIL_DELETEL
                || event.getCode() == EventCode.MainCode.READ_SHARE_EDIT_SUCCESS) {
            //刷新列表
            mViewModel.refreshData();
        } else if (event.getCode() == EventCode.MainCode.READ_SHARE_REFRESH) {
            //更新此条分享数据
            ReadingShareListBean.ReadingShareBean bean = (ReadingShareListBean.ReadingShareBean) event.getData();
            // Matches by bizId and stops at the first hit; only like state, like count and comment
            // count are copied, and a bizId not in the list changes nothing.
            for (int i = 0; i < mViewModel.getList().size(); i++) {
                ReadingShareListBean.ReadingShareBean dataBean = mViewModel.getList().get(i);
                if (TextUtils.equals(dataBean.getBizId(), bean.getBizId())) {
                    //更新数据列表
                    dataBean.setIsLike(bean.getIsLike());
                    dataBean.setLikes(bean.getLikes());
                    dataBean.setCommentsCount(bean.getCommentsCount());
                    // Redraws just that row, since changing a bean in place fires no observable
                    // list callback.
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // Also read by PersonalHomeActivity, which casts it to ReadingShareListAdapter.
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    /**
     * 条目点击事件
     *
     * @param adapter
     * @param view
     * @param i
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        //跳转文献详情
        Postcard postcard = ARouter.getInstance().build("/main/ReadingShareDetailActivity");
        // The tapped position indexes the adapter's data, and that share's bizId goes out as the
        // id extra.
        postcard.withString("id", mAdapter.getData().get(i).getBizId());
        postcard.navigation();
    }
}
