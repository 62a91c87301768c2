/*
 * Shows a refreshable list of reading-guide items whose data lives in the ViewModel's observable
 * list. The fragment binds that list to a ReadingGuideAdapter and observes it. initData hands the
 * routed "type" to the ViewModel as the classify filter and triggers the first load. setData turns
 * integer selections from the host into sort or read-status filters. It reloads the list at once
 * when the fragment is resumed; otherwise it sets a flag so onResume posts the refresh later. A
 * click on an item opens one of three viewer routes.
 */
package com.tencent.zx.msg.ui.fragment;

import android.content.res.Configuration;
import android.view.View;

import androidx.databinding.ObservableList;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.ReadingGuideAdapter;
import com.tencent.zx.msg.databinding.FragmentReadingGuideSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

public class ReadingGuideFragment extends BaseMvvmRefreshFragment<ReadingGroupListBean.ReadingGroupBean, FragmentReadingGuideSearchBinding,
        ReadingGuideVM> {
    private ReadingGuideAdapter mAdapter;
    /**
     * Set by setData when a filter changed while the fragment was not resumed; onResume consumes
     * and clears it.
     */
    private boolean isWaitRefresh = false;
    /**
     * Kept so the callback registered on the ViewModel list can be removed before a new one is
     * added when the view is rebuilt.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;
    /**
     * Filled from the "type" argument by the generated ARouter injector before initData reads it.
     */
    public String type;

    @Override
    public void initView(View view) {
        initRecyclerView();
    }

    private void openGuideItem(BaseQuickAdapter adapter, View view, int position) {
        ReadingGroupListBean.ReadingGroupBean bean = (ReadingGroupListBean.ReadingGroupBean) adapter.getItem(position);
        // An item whose readStatus is "0" has its adapter position passed to addReadingGuideRecord
        // before it opens, so the record call depends on adapter and ViewModel positions matching.
        if ("0".equals(bean.getReadStatus()))
            mViewModel.addReadingGuideRecord(position);
        String classify = bean.getClassify();
        // classify "1", "2" and "3" pick the rich-text, video and office-document routes, and each
        // passes the item's bizId as "requestId"; any other classify value opens nothing.
        if ("1".equals(classify)) {
            ARouter.getInstance().build("/common/RichViewActivity").withString("richViewTitle", getString(R.string.msg_reading_guide_title)).withInt("richViewType", 1).withString("requestId", bean.getBizId()).navigation();
        } else if ("2".equals(classify)) {
            ARouter.getInstance().build("/common/VideoPlayActivity").withInt("videoType", 1).withString("requestId", bean.getBizId()).navigation();
        } else if ("3".equals(classify)) {
            ARouter.getInstance().build("/common/ReadOfficeActivity").withInt("officeType", 1).withString("requestId", bean.getBizId()).navigation();
        }
    }

    private void initRecyclerView() {
        mBinding.rvSearch.setLayoutManager(new ZLinearLayoutManager(getContext()));
        mAdapter = new ReadingGuideAdapter(getContext(), mViewModel.getList(), false);
        // initRecyclerView also runs on every configuration change, so the divider is added only
        // once; without this check dividers would stack on each rotation.
        if (mBinding.rvSearch.getItemDecorationCount() == 0) {
            mBinding.rvSearch.addItemDecoration(new DividerItemDecoration.Builder(getContext()).color(R.color.public_color_line_EAEAEA).size(DisplayUtil.dip2px(1.0f)).showLastDivider(true).build());
        }
        mBinding.rvSearch.setAdapter(mAdapter);
        mAdapter.setInitShowLoadingEmptyView(true);
        // Reads the stored font scale, falling back to 1.92 when none is saved, and applies it to
        // the empty-view text.
        float size = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(size);
        // Unregisters the callback from the previous run so the shared list does not keep
        // notifying an adapter that is no longer attached.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
        }
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openGuideItem(adapter, view, position));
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
    public int onBindLayout() {
        return R.layout.fragment_reading_guide_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ReadingGuideVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // The classify filter must be set before refreshData so that the first request already
        // uses the routed type.
        mViewModel.readGuidanceClassifyId.set(type);
        mViewModel.refreshData();
    }

    @Override
    public boolean isSetSizeFont() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the adapter and layout manager for the new configuration; the guards in
        // initRecyclerView stop dividers and list callbacks from doubling.
        initRecyclerView();
    }

    /**
     * 执行 setData 时因未处于 resumed 状态而推迟的刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after posting, so the deferred refresh runs at most once per pending
        // change.
        if (isWaitRefresh) {
            mViewModel.postAutoRefreshEvent();
            isWaitRefresh = false;
        }
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
        if (object instanceof Integer) {
            int item = (Integer) object;
            // When the ViewModel is not bound yet, the selection is dropped entirely, with no
            // filter change and no deferred refresh.
            if (mViewModel != null) {
                // Values 0 and 1 set the sort order to asc or desc; 2, 3 and 4 set readStatus to
                // "0", "1" or "" (no read filter). Any other integer changes no filter but still
                // reaches the refresh step.
                if (item == 0) {
                    mViewModel.order.set("asc");
                } else if (item == 1) {
                    mViewModel.order.set("desc");
                } else if (item == 2) {
                    mViewModel.readStatus.set("0");
                } else if (item == 3) {
                    mViewModel.readStatus.set("1");
                } else if (item == 4) {
                    mViewModel.readStatus.set("");
                }
                //手动处理保证onResume时再进行刷新
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && mViewModel != null) {
                    // The loading view is shown and the old rows are cleared before the request,
                    // so results from the previous filter are not left on screen during the
                    // reload.
                    mAdapter.showLoadView(true);
                    mViewModel.getList().clear();
                    mViewModel.refreshData();
                } else {
                    // Copies the inherited isLoad flag, so a refresh is deferred only when that
                    // flag is true.
                    isWaitRefresh = isLoad;
                }
            }
        }
    }
}
