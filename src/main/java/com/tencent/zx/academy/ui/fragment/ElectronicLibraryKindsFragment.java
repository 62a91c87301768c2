/*
 * Shows one category's book list in a pull-to-refresh RecyclerView and sends taps on a book to its
 * details screen. initView builds the adapter on the view model's observable list and registers a
 * list-change callback, so later edits to that list reach the adapter. initData then gives
 * mCategoryId to the view model and loads only when the list is empty. Each tap first fetches
 * system configs and checks the entry with key "1001": status 0 opens the book details route, and
 * any other status shows that entry's tip in a reused dialog.
 */
package com.tencent.zx.academy.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.ElectricLibraryKindsAdapter;
import com.tencent.zx.academy.databinding.FragmentElectronicLibraryKindsBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class ElectronicLibraryKindsFragment extends BaseMvvmRefreshFragment<DescribeBookListBean.DescribeBookBean, FragmentElectronicLibraryKindsBinding, ElectricLibraryKindsVM> {
    /**
     * Filled from the "categoryId" argument by the router injector and handed to the view model in
     * initData.
     */
    public String mCategoryId;
    private ElectricLibraryKindsAdapter mAdapter;
    /**
     * Kept across taps so one dialog instance is reused; it is created lazily the first time a
     * non-zero status arrives.
     */
    TipDialog mTipDialog;
    @Override
    public void initView(View view) {
        mBinding.rlvKinds.setLayoutManager(new ZLinearLayoutManager(mActivity));
        mAdapter = new ElectricLibraryKindsAdapter(getContext(),mViewModel.getList());
        // The empty-state text scale comes from shared preferences and falls back to 1.92 when
        // nothing is stored.
        float fontSize = (float)SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(fontSize);
        mAdapter.setInitShowLoadingEmptyView(true);
        // Registers the adapter-bound callback on the view model list, so changes to that list,
        // such as the clear and addAll in setData, are passed on to the adapter.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rlvKinds.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view2,position) ->{
            onKindItemClick(adapter,view2,position);
        });
    }

    /**
     * 判断当前屏幕是否为竖向
     */
    public boolean isScreenOriatationPortrait(Context context) {
        // Returns false for landscape and also for an undefined orientation, because only
        // ORIENTATION_PORTRAIT matches.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Starts a fresh system-config request on every tap, and navigation happens only in onNext.
     * Nothing opens if the request fails or the reply has no "1001" entry. The item is read from
     * the adapter at position when the reply arrives, not at tap time.
     */
    private void onKindItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemConfigModel systemConfigModel = new SystemConfigModel();
        systemConfigModel.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
                    @Override
                    public void onNext(List<SystemConfigBean> json) {
                        super.onNext(json);
                        SystemConfigBean systemConfigBean = systemConfigModel.getSystemConfigBean("1001", json);
                        if (systemConfigBean == null) {
                            return;
                        }

                        // Status 0 allows opening, so the tapped item's bizId goes to the details
                        // route; any other status blocks navigation and shows the tip instead.
                        if(systemConfigBean.getStatus() == 0){
                            DescribeBookListBean.DescribeBookBean item = (DescribeBookListBean.DescribeBookBean) adapter.getItem(position);
                            Postcard postcard = ARouter.getInstance().build("/academy/BookDetailsActivity");
                            postcard.withString("bizId", item.getBizId());
                            postcard.navigation();
                        }  else {
                            // A dialog still on screen from an earlier tap is dismissed before its
                            // text is replaced and it is shown again.
                            if(mTipDialog != null && mTipDialog.isShowing()){
                                mTipDialog.dismiss();
                            }
                            if(mTipDialog == null) {
                                mTipDialog =  new TipDialog(getActivity());
                            }
                            mTipDialog.setText(systemConfigBean.getTip());
                            mTipDialog.show();
                        }
                    }

                });

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_electronic_library_kinds;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ElectricLibraryKindsVM> onBindViewModel() {
        return ElectricLibraryKindsVM.class;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // The category is always pushed to the view model, but the reload is skipped when the list
        // already holds items. Recreating the view over a view model that still has data therefore
        // does not refetch.
        mViewModel.setCategoryId(mCategoryId);
        if (mViewModel.getList().size() == 0) {
            mViewModel.refreshData();
        }
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Data that is not a List only reaches the base call. A List replaces every current item
        // by clear then addAll, and the registered callback carries both changes to the adapter.
        if (data instanceof List) {
            mViewModel.getList().clear();
            mViewModel.getList().addAll((List<DescribeBookListBean.DescribeBookBean>) data);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlKinds;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return  mAdapter;
    }
}
