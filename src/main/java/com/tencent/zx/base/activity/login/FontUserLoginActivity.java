/*
 * Drives an account-and-password sign-in screen. It checks that both fields are filled, records
 * login type 4 in shared preferences, and runs the sign-in request on a background thread with a
 * freshly generated key. Results arrive through the view model's code LiveData, where the key and
 * the returned account details are saved and the user is routed on. A bound phone, or a cached PIN
 * certificate for the account, leads to phone login; otherwise the user goes to PIN download. The
 * screen also toggles password visibility.
 */
package com.tencent.zx.base.activity.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.zx.api.dto.common.PinCertBean;
import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.ActivityFontUserLoginBinding;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.FontUserLoginVM;
import com.tencent.zx.base.util.UIUtils;
import com.tencent.zx.base.util.account.StochasticKeyUtil;
import com.tencent.zx.res.util.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class FontUserLoginActivity extends BaseMvvmActivity<ActivityFontUserLoginBinding, FontUserLoginVM> {

    /**
     * True while the password shows as plain text; it starts false, so the first tap reveals it.
     */
    private boolean isShowPwd;
    /**
     * Written in startSignIn just before the request is posted and read back in
     * handleSignInResult, so the saved key is the one sent with that sign-in.
     */
    private String mLoginKey;

    @Override
    public void initView() {
        super.initView();
        this.mBinding.btnNextStep.setOnClickListener(this::onNextStepClicked);
        this.mBinding.ivLoginPwdShow.setOnClickListener(this::togglePasswordVisibility);
        this.mBinding.ivBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initViewObservable() {
        // Each value posted to the view model's code LiveData goes to handleSignInResult while
        // this activity is at least started.
        this.mViewModel.code.observe(this, this::handleSignInResult);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_font_user_login;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<FontUserLoginVM> onBindViewModel() {
        return FontUserLoginVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(getApplication());
    }

    @Override
    public boolean enableToolbar() {
        return false;
    }

    private void onNextStepClicked(View view) {
        final String account = UIUtils.getText(mBinding.etLoginAccount);
        final String password = UIUtils.getText(mBinding.etLoginPassword);
        // The account is checked first, so if both fields are empty only the account prompt
        // appears.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getString(R.string.public_input_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.public_input_password));
            return;
        }
        this.mViewModel.postShowTransLoadingViewEvent(true);
        SPUtils.put(getContext(), "login_type", 4);
        // The key generation and the request run on the helper's thread, so mLoginKey is assigned
        // off the main thread.
        ThreadHelper.INST.execute(() -> startSignIn(account, password));
    }

    private void startSignIn(String account, String password) {
        this.mLoginKey = StochasticKeyUtil.getStochasticKey();
        this.mViewModel.postSignIn(account, password, this.mLoginKey);
    }

    private void handleSignInResult(SignInBean signInBean) {
        final String phone = signInBean.getPhone();
        SPUtils.put(this, "login_key", this.mLoginKey);
        SPUtils.put(this, "code", signInBean.getCode());
        SPUtils.put(this, "account", signInBean.getUserName());
        // TextUtils.isEmpty treats a null phone and an empty phone the same, so both take the
        // no-phone path.
        if (TextUtils.isEmpty(phone)) {
            SPUtils.put(this, "have_phone", false);
            // No bound phone: use phone login if a PIN certificate is cached, otherwise download one first
            PinCertBean pinCertBean = MMKV.defaultMMKV().decodeParcelable(signInBean.getUserName() + "_pin_cert", PinCertBean.class, null);
            if (null != pinCertBean && pinCertBean.isCache()) {
                Postcard postcard = ARouter.getInstance().build("/login/PhoneLoginActivity");
                // Phone login opened from here gets loginType 2 and no phone extra, unlike the
                // bound-phone branch, which passes the phone instead.
                postcard.withInt("loginType", 2);
                postcard.navigation();
            } else {
                Postcard postcard = ARouter.getInstance().build("/login/PinDownloadActivity");
                postcard.withBoolean("openFontActivity", true);
                postcard.navigation();
            }
        } else {
            SPUtils.put(this, "have_phone", true);
            Postcard postcard = ARouter.getInstance().build("/login/PhoneLoginActivity");
            postcard.withString("phone", signInBean.getPhone());
            postcard.navigation();
        }
    }

    private void onBackClicked(View view) {
        finishActivity();
    }

    private void togglePasswordVisibility(View view) {
        if (this.isShowPwd) {
            this.mBinding.ivLoginPwdShow.setImageResource(R.mipmap.ic_login_pwd_show_default);
            this.mBinding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.mBinding.ivLoginPwdShow.setImageResource(R.mipmap.ic_login_pwd_show_selected);
            this.mBinding.etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // The flag is flipped only after the new mode is applied, so the branch above reads the
        // state before the tap.
        this.isShowPwd = !isShowPwd;
        this.mBinding.etLoginPassword.postInvalidate();
        // Moves the cursor to the end of the text after the transformation method is swapped.
        this.mBinding.etLoginPassword.setSelection(this.mBinding.etLoginPassword.length());
    }
}
