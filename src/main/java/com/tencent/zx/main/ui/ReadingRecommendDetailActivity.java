/*
 * Detail page for one recommended book. It takes the ReadingRecommendBean passed in the Intent and
 * binds it to the layout's item variable. Its ReadingRecommendVM comes from the shared
 * MainViewModelFactory like the other screens.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainActivityReadingRecommendDetailBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendVM;

import androidx.lifecycle.ViewModelProvider;

/**
 * 推荐好书详情页面
 */
public class ReadingRecommendDetailActivity extends BaseMvvmActivity<MainActivityReadingRecommendDetailBinding, ReadingRecommendVM> {

    /**
     * Set from the "bean" extra by the ARouter injector. It is null if that extra was absent.
     */
    public ReadingRecommendListBean.ReadingRecommendBean mBean;

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_recommend_detail))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        // The bean is bound once; later changes to mBean do not reach the layout unless setItem is
        // called again.
        mBinding.setItem(mBean);
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_reading_recommend_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadingRecommendVM> onBindViewModel() {
        return ReadingRecommendVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
