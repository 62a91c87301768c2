/*
 * Shows a download screen with a white toolbar that holds the download title and a back button.
 * The layout binding and DownloadVM come from the overrides below, with MeViewModelFactory
 * supplying the view model, while the data, view and observer setup are left empty.
 */
package com.tencent.zx.me.ui.activity;

import android.graphics.Color;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityAboutRbDownloadBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.DownloadVM;

import androidx.lifecycle.ViewModelProvider;

/**
 * @Description:下载
 */
public class DownloadActivity extends BaseMvvmActivity<ActivityAboutRbDownloadBinding, DownloadVM> {


    @Override
    public void initToolbar(CustomToolbar titleBar) {
        // Unlike the other screens here, super.initToolbar is not called first, so the base
        // class's toolbar setup does not run.
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setContent(getResources().getString(R.string.me_about_app_download))
                .setBackVisible(true);


    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_about_rb_download;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<DownloadVM> onBindViewModel() {
        return DownloadVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public DownloadVM createViewModel() {
        // Defers entirely to the base class.
        return super.createViewModel();
    }
}
