/*
 * Shows academy notice search results in a list whose refresh and load-more gestures are turned
 * off, so the list changes only when a search is run. The view model owns the observable list; the
 * adapter is built on that same list and is notified through a change callback. Searches are
 * started from outside through setSearchParams, which stores the filters on the view model and
 * fetches the first page. Tapping a notice marks it read when it is unread and opens the rich view
 * screen for it.
 */
package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.AcademyNoticeAdapter;
import com.tencent.zx.msg.databinding.FragmentAcademyNoticesSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyNoticesSearchVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 搜索
 */
public class AcademyNoticesSearchFragment extends BaseMvvmRefreshFragment<AcademyNoticesListBean.AcademyNoticeBean,
        FragmentAcademyNoticesSearchBinding, AcademyNoticesSearchVM> {

    /**
     * Created in initView, so setSearchParams must not be called before the view is set up.
     */
    private AcademyNoticeAdapter mAdapter;

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initView(View rootView) {
        getArguments().getString("type");
        // With both gestures off, new data arrives only through setSearchParams.
        enableRefresh(false);
        enableLoadMore(false);
        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads the view model's list directly, so the list is not copied.
        mAdapter = new AcademyNoticeAdapter(getContext(), mViewModel.getList(), true);
        mBinding.rvSearch.addItemDecoration(new DividerItemDecoration.Builder(getContext()).color(R.color.public_color_line_EAEAEA).size(DisplayUtil.dip2px(1.0F)).showLastDivider(true).build());
        mBinding.rvSearch.setAdapter(mAdapter);
        // Forwards each change of the shared list to the adapter, so rows update when fetch
        // results land without a manual refresh.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener(this::onNoticeItemClick);
    }

    /**
     * 教务通知内容项点击
     */
    private void onNoticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        AcademyNoticesListBean.AcademyNoticeBean bean = (AcademyNoticesListBean.AcademyNoticeBean) adapter.getData().get(position);
        // A read status of 0 counts as unread; the view model records the read by the tapped
        // position.
        if (bean.getReadStatus() == 0) {
            //该条未读，调用记录已读的方法
            mViewModel.addAcademyNoticeRecord(position);
        }
        Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
        postcard.withString("richViewTitle", getResources().getString(R.string.academy_notice));
        postcard.withInt("richViewType", 3);
        // The notice's biz id is passed as the request id, so the target screen can load the full
        // notice.
        postcard.withString("requestId", bean.getBizId());
        postcard.navigation();
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_academy_notices_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AcademyNoticesSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    public void setSearchParams(String keywords, String order, String readStatus) {
        mViewModel.keywords.set(keywords);

        mViewModel.order.set(order);
        mViewModel.readStatus.set(readStatus);
        // Resetting to page 1 makes each new search start from the first page instead of
        // continuing an earlier one.
        mViewModel.setPageNumber(1);
        mViewModel.getAcademyNoticeList();
        // The adapter is handed the same keywords that were sent to the view model.
        mAdapter.setSearchWords(keywords);
    }
}
