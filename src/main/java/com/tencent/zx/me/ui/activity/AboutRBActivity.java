/*
 * Shows the app's About screen: the installed version name, whether the server reports a different
 * version, and an update button. initData stores the local version name in the view model and asks
 * it for version info. The observer registered in initViewObservable passes each emitted
 * VersionInfoBean to updateVersionView, which toggles the "new" tag, the status text and the
 * button, and records the outcome in mUpdate. The button's click listener reads mUpdate, so an
 * update check starts only after a differing version has been seen.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.zx.api.dto.me.VersionInfoBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.manager.UpdateManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AppUpdateUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityAboutRbPlatformBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.AboutRBVM;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

public class AboutRBActivity extends BaseMvvmActivity<ActivityAboutRbPlatformBinding, AboutRBVM> {

    /**
     * Written only by updateVersionView and read by the update button's listener. It stays false
     * until the first version info arrives, so an early tap only shows the already-latest toast.
     */
    boolean mUpdate;

    /**
     * Base sizes passed to AutiSizeUtils.spSize in initView for the title, current version, tag,
     * status and body texts.
     */
    private final int  BIG_TEXT_SIZE_VALUE = 21;
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_SIZE_VALUE16 = 16;
    private final int  TEXT_SMALL_SIZE_VALUE = 12;

    private final int WIDTH_24 = 24;
    private final int HEIGHT_16 = 16;
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public Class<AboutRBVM> onBindViewModel() {
        return AboutRBVM.class;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_about_rb_platform;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.me_about_reedbook)).setCommonImageStyle();
    }

    @Override
    public int onBindVariableId() {
        return com.tencent.zx.me.BR.viewModel;
    }

    @Override
    public void initData() {
        // Fills the view model's version field from the installed package before the version
        // request starts, so it is set regardless of the request's outcome.
        mViewModel.mVersionCode.set(AppUpdateUtil.getAppVersionName(this));
        // The reply is not returned here; it arrives through mVersionInfo and is handled by the
        // observer in initViewObservable.
        mViewModel.getVersionInfo();
    }

    @Override
    public void initContentView() {
        super.initContentView();

    }

    @Override
    public AboutRBVM createViewModel() {
        return super.createViewModel();
    }

    @Override
    public void initViewObservable() {
        mViewModel.mVersionInfo.observe(this, versionInfoBean -> {
            updateVersionView(versionInfoBean);
        });
    }

    @Override
    public void initView() {
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.tv1, BIG_TEXT_SIZE_VALUE)
                .spSize(mBinding.tvCurrentVersion, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvNewTag, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tvIsNewVersion, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tv2, TEXT_SIZE_VALUE16)
                .spSize(mBinding.tv3, TEXT_SIZE_VALUE16)
        ;

        mBinding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This relies on mUpdate as left by the most recent updateVersionView call; the
                // button is hidden whenever mUpdate is false, so the toast branch only covers taps
                // made before a result arrives.
                if(mUpdate) {
                    UpdateManager.getInstance().checkUpdate(getContext(), true);
                }else {
                    ToastUtil.showToast(R.string.me_about_rb_is_new_version);
                }
            }
        });
         // The version text is set directly here as well, so it shows even if no version info is
         // ever emitted.
         String version = AppUpdateUtil.getAppVersionName(AboutRBActivity.this);
        mBinding.tvCurrentVersion.setText(getString(R.string.me_current_version) + version);

        // font_size_proportion falls back to 1.92 when nothing is saved. With that default, the
        // tag width is 24 × 1.92 = 46.08 dip, and the result of dip2px is truncated to an int.
        float value = (float) SPUtils.get(this, "font_size_proportion", 1.92f);
        mBinding.tvNewTag.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(WIDTH_24 * value), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void updateVersionView(VersionInfoBean versionInfoBean) {
        // A null bean is treated like "already latest": the tag and button are hidden and mUpdate
        // is cleared.
        if (versionInfoBean == null) {
            mUpdate = false;
            mBinding.tvNewTag.setVisibility(View.GONE);
            mBinding.tvIsNewVersion.setVisibility(View.VISIBLE);
            mBinding.tvIsNewVersion.setText(getString(R.string.me_about_rb_is_new_version));
            mBinding.btnUpdate.setVisibility(View.GONE);
        }else {
            String currentVersion  = versionInfoBean.getVersionNo();
            // Any mismatch of the version strings counts as an update, not only a higher server
            // version. For example, local "2.1.0" against server "2.0.9" still shows the tag and
            // button. A null versionNo also makes equals return false, which lands in this branch.
            if (!AppUpdateUtil.getAppVersionName(this).equals(currentVersion)) {
                mUpdate = true;
                mBinding.tvNewTag.setVisibility(View.VISIBLE);
                mBinding.tvIsNewVersion.setText(getString(R.string.me_about_rb_new_version) + versionInfoBean.getVersionNo());
                mBinding.btnUpdate.setVisibility(View.VISIBLE);
            }else {
                mUpdate = false;
                mBinding.tvNewTag.setVisibility(View.GONE);
                mBinding.tvIsNewVersion.setText(getString(R.string.me_about_rb_is_new_version));
                mBinding.btnUpdate.setVisibility(View.GONE);
            }
        }
    }
}
