/*
 * Shows the signed-in account and its settings. The injected phone is displayed, and in
 * initViewObservable it is handed to the view model together with changeStatus. When changeStatus
 * is 0, both the password and PIN rows are made visible. Otherwise only the password row is
 * decided, by the stored "login_type" preference: 0 shows it and anything else hides it. The
 * logout row opens a confirmation dialog whose confirm action calls LogoutUtil.logoutWithIM.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityMyAccountBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.MyAccoutVM;
import com.tencent.zx.res.view.dialog.CommonDialog;

import androidx.lifecycle.ViewModelProvider;

/**
 * 我（账号信息）
 */
public class MyAccountActivity extends BaseMvvmActivity<ActivityMyAccountBinding, MyAccoutVM> {
    /**
     * Size in sp given to the four account text views.
     */
    private final int TEXT_SIZE_VALUE = 17;
    /**
     * Stays -1 when the extra is absent; like any value other than 0, it leads to the login_type
     * branch.
     */
    public int changeStatus = -1;
    public String phone;

    @Override
    public int onBindLayout() {
        return R.layout.activity_my_account;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MyAccoutVM> onBindViewModel() {
        return MyAccoutVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.tvMeAccount, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvAccount, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvMima, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvPinCode, TEXT_SIZE_VALUE);
        mBinding.tvAccount.setText(phone);

        //帐号类型 判断
        if (changeStatus == 0) {
            mBinding.llAlterPwd.setVisibility(View.VISIBLE);
            mBinding.rlAlterPin.setVisibility(View.VISIBLE);
        } else {
            // The preference defaults to 0 when unset, so an account with no stored type still
            // shows the password row.
            int type = (int) SPUtils.get(getContext(), "login_type", 0);
            if (type == 0) {
                mBinding.llAlterPwd.setVisibility(View.VISIBLE);
            } else {
                mBinding.llAlterPwd.setVisibility(View.GONE);
            }
        }

        mBinding.rvLogout.setOnClickListener((v) -> {
            showLogoutDialog(v);
        });
    }

    private void showLogoutDialog(View v) {
        // Logout runs only from the dialog's confirm callback; dismissing the dialog does nothing.
        new CommonDialog(getContext(), getString(R.string.me_confirm_exit),
                (view) -> {

                    LogoutUtil.logoutWithIM();
                })
                .show();
    }

    @Override
    public void initViewObservable() {
        // These values are copied from the injected fields into the view model for it to read.
        mViewModel.account = phone;
        mViewModel.accountType = changeStatus;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.me_my_account))
                .setCommonImageStyle();
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }


}
