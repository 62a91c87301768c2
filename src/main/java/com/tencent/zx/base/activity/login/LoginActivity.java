/*
 * Drives the login screen, which offers three modes chosen by tabs: account and password login, a
 * separate user login page reached through ARouter, and authorization through an external app
 * whose returned code is exchanged for a session. The flags isLocalLogin and isFontUserLogin
 * encode the mode, and both being false means the authorization mode; the tab click handlers keep
 * the flags and the tabs' selected state in step. Each submission goes to the LoginVM view model.
 * Its code LiveData switches the UI to the SMS verification page with a resend countdown. Its
 * loginSuccess LiveData leads to storing session data in SPUtils, routing to the main page with
 * mInfo forwarded, and finishing the activity one second later.
 */
package com.tencent.zx.base.activity.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.api.security.SHA;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.base.databinding.ActivityLoginBinding;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.manager.UpdateManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.LoginVM;
import com.tencent.zx.base.util.DBSwitchUtil;
import com.tencent.zx.base.util.InfoVerify;
import com.tencent.zx.base.util.SkipUtil;
import com.tencent.zx.base.util.UIUtils;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.util.account.StochasticKeyUtil;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * <p>登录</>
 */
public class LoginActivity extends BaseMvvmActivity<ActivityLoginBinding, LoginVM> {

    /**
     * 短信码长度
     */
    private final int SMS_CODE_LENGTH = 4;
    /**
     * 授权登录APP信息
     */
    private static final String AGENT_ID = "YOUR_AGENT_ID";
    /**
     * Registered with the SDK client in onCreate and also sent as req.sch in every authorization
     * request, so the two uses always carry the same value.
     */
    private static final String SCHEMA = "YOUR_WW_AUTH_SCHEMA";
    private static final String APP_ID = "YOUR_WW_APP_ID";
    private static final String PACKAGE_NAME = "com.example.authapp";

    /**
     * 本地登陆
     */
    private boolean isLocalLogin = false;

    /**
     * 是否选择政务用户登录
     */
    private boolean isFontUserLogin = false;

    /**
     * 政务平台授权登陆
     */
    private IWWAPI iwwapi;
    /**
     * 启动政务平台授权登陆
     */
    private boolean isStartAuth;
    /**
     * 登录密码是否显示
     */
    private boolean isShowPwd;
    /**
     * 跳转支持参数bean
     */
    public MessageInfo mInfo;
    /**
     * 设置短信倒计时
     */
    private Disposable mSmsDisposable;
    /**
     * 当前登录动态 key
     */
    private String mLoginKey;
    /**
     * 账号全等
     */
    private String accountALL;
    /**
     * 密码全等
     */
    private String passwordALL;
    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * Holds the last countdown value as text, rewritten on each tick in beginSms.
     */
    private String format;
    private int timeEnd;

    @Override
    public int onBindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }


    @Override
    public Class<LoginVM> onBindViewModel() {
        return LoginVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(getApplication());
    }

    /**
     * Creates and configures the authorization SDK client. startNationLogin sends its requests
     * through iwwapi, so this setup has to finish before that button can work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwwapi = WWAPIFactory.createWWAPI(getContext());
        iwwapi.registerApp(SCHEMA);
        iwwapi.addPackageName(PACKAGE_NAME);
        iwwapi.setCustomScheme("exampleapp://");
    }

    @Override
    public void initData() {
        super.initData();

        //退出登录 数据清除
        LogoutUtil.clearData();
    }

    @Override
    public void initView() {
        super.initView();
        //设置状态栏模式
        StatusBarUtils.setStatusBarMode(this, false);
        UpdateManager.getInstance().checkUpdate(this);

        // Both flags start false, so on first display the authorization tab is the one selected;
        // the other branches matter only if a flag is set before initView runs.
        if (isLocalLogin) {
            mBinding.tvLoginLocal.setSelected(true);
        } else if (isFontUserLogin) {
            mBinding.tvLoginFontUser.setSelected(true);
        } else {
            mBinding.tvLoginNation.setSelected(true);
        }

        //添加下划线
        mBinding.tvLoginMobile.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Starts the password masked, which matches the initial false value of isShowPwd that
        // togglePasswordVisibility depends on.
        mBinding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mBinding.tvLoginLocal.setOnClickListener(this::selectLocalLogin);
        mBinding.tvLoginFontUser.setOnClickListener(this::selectFontUserLogin);

        mBinding.tvLoginNation.setOnClickListener(this::selectNationLogin);
        mBinding.btnLoginLocal.setOnClickListener(this::loginLocal);
        mBinding.btnLoginNation.setOnClickListener(this::startNationLogin);
        mBinding.ivLoginPwdShow.setOnClickListener(this::togglePasswordVisibility);

        mBinding.rtvVerifySms.setOnClickListener(this::verifySmsCode);
        mBinding.tvGetSms.setOnClickListener(this::requestSmsCode);
        mBinding.tvLoginMobile.setOnClickListener(this::onHelpPhoneClick);
        mBinding.ivBack.setOnClickListener(this::backToLogin);
        // The environment label is fixed to production and its row hidden, in line with
        // onLoginSuccess always storing env as PROD.
        mBinding.tvCurrentEnv.setText(R.string.public_env_prod);
        mBinding.llEnv.setVisibility(View.GONE);


    }

    @Override
    public boolean enableToolbar() {
        return false;
    }

    /**
     * 初始化监听
     */
    @Override
    public void initViewObservable() {
        // code carries the SignInBean that opens the SMS page. loginSuccess carries the LoginBean
        // that onLoginSuccess stores; a null value is ignored there.
        mViewModel.code.observe(this, this::showSmsCodePage);
        mViewModel.loginSuccess.observe(this, this::onLoginSuccess);
    }

    /**
     * While the SMS page is visible, back goes through ivBack's handler backToLogin, which
     * restores the form and stops the countdown. Otherwise the default handling runs. phoneNumber
     * is cleared in both cases.
     */
    @Override
    public void onBackPressed() {
        phoneNumber = null;
        if (mBinding.llSmsCode.getVisibility() == View.VISIBLE) {
            mBinding.ivBack.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown observer writes to mBinding on every tick, so it is disposed here.
        // mSmsDisposable is null if no countdown was started or the last one completed.
        if (mSmsDisposable != null) {
            mSmsDisposable.dispose();
        }
    }

    /**
     * isStartAuth stays true only between startNationLogin and a response reaching
     * handleAuthResponse. Clearing it here and hiding the loading overlay keeps the overlay from
     * staying up when the user comes back without a response having cleared it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isStartAuth) {
            isStartAuth = false;
            mViewModel.postShowTransLoadingViewEvent(false);
        }
    }

    /**
     * 校验短信验证码
     *
     * @param view
     */
    private void verifySmsCode(View view) {
        String smsCode = UIUtils.getText(mBinding.etSms);

        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(getString(R.string.public_input_verify_code));
            return;
        }

        // Input shorter than SMS_CODE_LENGTH (4) is rejected here; for example, "123" shows the
        // incomplete-code toast. Input of four or more characters is passed to validSms unchanged.
        if (smsCode.length() < SMS_CODE_LENGTH) {
            ToastUtil.showToast(getString(R.string.public_input_verify_code_entire));
            return;
        }

        mViewModel.validSms(smsCode);
    }

    /**
     * 获取短信验证码
     *
     * @param view 请求短信码
     */
    private void requestSmsCode(View view) {
        // Returns early when DoubleClickAspect reports a double click, the same guard used by both
        // login buttons.
        if (DoubleClickAspect.isDoubleClick()) {
            return;
        }

        mViewModel.getSignInSmsCode();
    }

    /**
     * 拨打电话
     *
     * @param view
     */
    private void onHelpPhoneClick(View view) {
        callPhone("010-55501234");
    }

    /**
     * 申请权限后拨打电话
     *
     * @param mobile
     */
    @PermissionTrace(dialogContent = "方便为您提供帮助功能", isNeedDialog = true, value = Manifest.permission.CALL_PHONE)
    private void callPhone(String mobile) {
        // dialPhone runs only inside the callback passed to PermissionHelper, because ACTION_CALL
        // starts the call directly and requires the CALL_PHONE permission.
        PermissionHelper.with(this).requestPermissions(
                new String[]{
                        Manifest.permission.CALL_PHONE
                },
                true,
                getString(R.string.public_help_tip),
                () -> {
                    dialPhone(mobile);
                });
    }

    /**
     * 调用拨打电话的方法
     *
     * @param phoneNum
     */
    private void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * 返回登录页
     *
     * @param view
     */
    private void backToLogin(View view) {
        // Restores the login form and resets the resend button to its initial text and enabled
        // state.
        phoneNumber = null;
        mBinding.ivBack.setVisibility(View.GONE);
        mBinding.llLogin.setVisibility(View.VISIBLE);
        mBinding.llSmsCode.setVisibility(View.GONE);
        mBinding.tvGetSms.setText(getString(R.string.public_get_verify_code));
        mBinding.tvGetSms.setEnabled(true);

        // Disposing here stops later countdown ticks from overwriting the reset button text.
        if (mSmsDisposable != null) {
            mSmsDisposable.dispose();
        }
    }

    /**
     * 选择本地账号登录方式
     *
     * @param view
     */
    private void selectLocalLogin(View view) {
        // A click on the already active tab does nothing. Otherwise exactly one mode flag is set,
        // and the local account form replaces the shared button.
        if (isLocalLogin) {
            return;
        }

        isLocalLogin = true;
        isFontUserLogin = false;

        mBinding.tvLoginLocal.setSelected(true);
        mBinding.tvLoginNation.setSelected(false);
        mBinding.tvLoginFontUser.setSelected(false);
        mBinding.llLoginLocal.setVisibility(View.VISIBLE);
        mBinding.btnLoginNation.setVisibility(View.GONE);
    }

    /**
     * 选择政务用户登录方式
     *
     * @param view
     */
    private void selectFontUserLogin(View view) {
        // This mode reuses btnLoginNation and only relabels it. startNationLogin checks
        // isFontUserLogin to open the separate login page instead of starting authorization.
        if (isFontUserLogin) {
            return;
        }

        isLocalLogin = false;
        isFontUserLogin = true;

        mBinding.tvLoginLocal.setSelected(false);
        mBinding.tvLoginNation.setSelected(false);
        mBinding.tvLoginFontUser.setSelected(true);

        mBinding.llLoginLocal.setVisibility(View.GONE);
        mBinding.btnLoginNation.setVisibility(View.VISIBLE);

        mBinding.btnLoginNation.setText("去登录");
    }

    /**
     * 选择履职平台授权登录方式
     *
     * @param view
     */
    private void selectNationLogin(View view) {
        // The authorization mode is the state where both flags are false, so the method returns
        // early when that mode is already active.
        if (!(isLocalLogin || isFontUserLogin)) {
            return;
        }

        isLocalLogin = false;
        isFontUserLogin = false;

        mBinding.tvLoginLocal.setSelected(false);
        mBinding.tvLoginNation.setSelected(true);
        mBinding.tvLoginFontUser.setSelected(false);

        mBinding.llLoginLocal.setVisibility(View.GONE);
        mBinding.btnLoginNation.setVisibility(View.VISIBLE);

        mBinding.btnLoginNation.setText("履职平台授权登录");
    }

    /**
     * 账号密码登录
     *
     * @param view
     */
    private void loginLocal(View view) {
        // Checks run in this order: empty account, empty password, mobile-number format, password
        // format. The first failure shows its toast and stops, so the account must be a valid
        // mobile number.
        if (DoubleClickAspect.isDoubleClick()) {
            return;
        }

        String account = UIUtils.getText(mBinding.etLoginAccount);
        String password = UIUtils.getText(mBinding.etLoginPassword);

        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getString(R.string.public_input_account));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.public_input_password));

            return;
        }

        if (!InfoVerify.validMobileNumber(account)) {

            ToastUtil.showToast(getString(R.string.public_account_format_error));
            return;
        }
        //过滤非正常 密码输入
        if (!InfoVerify.isValidPassword(password)) {
            ToastUtil.showToast(getString(R.string.public_password_format));
            return;
        }

        //开始登录
        mViewModel.postShowTransLoadingViewEvent(true);
        // login_type 0 marks password login; handleAuthResponse stores 1 for authorization login.
        SPUtils.put(getContext(), "login_type", 0);
        // signIn is handed to ThreadHelper.INST. The view model reports the outcome through the
        // LiveData observed in initViewObservable, not through a return value.
        ThreadHelper.INST.execute(() -> signIn(account, password));
    }

    /**
     * 调登陆接口
     *
     * @param mobile
     * @param password
     */
    private void signIn(String mobile, String password) {
        // A fresh random key is created for each attempt and kept in mLoginKey before the request,
        // because onLoginSuccess later saves mLoginKey as login_key. A newer attempt overwrites
        // it.
        mLoginKey = StochasticKeyUtil.getStochasticKey();
        mViewModel.postSignIn(mobile, password, mLoginKey);
    }

    /**
     * 授权成功登陆
     */
    private void grantSignIn(WWAuthMessage.Resp resp) {
        //todo 重要：这里使用固定公钥
        String publicKey = SM2Util.encryptToBase64(
                mLoginKey = StochasticKeyUtil.getStochasticKey(),
                "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
        // The argument expression stores the freshly generated key in mLoginKey, so onLoginSuccess
        // saves the same key. The string returned by SM2Util.encryptToBase64 is sent together with
        // the authorization code from resp.
        mViewModel.postGrantSignIn(resp.code, publicKey);
    }

    /**
     * 处理授权结果返回
     *
     * @param baseResp
     */
    private void handleAuthResponse(BaseMessage baseResp) {
        // Messages that are not authorization responses are ignored. errCode -1 and 1 show a
        // cancel or failure toast and hide the overlay. errCode 0 stores login_type 1 and
        // exchanges the code on ThreadHelper. Any other value falls through without action.
        if (baseResp instanceof WWAuthMessage.Resp) {
            // Clearing the flag here keeps onResume from hiding the loading overlay while
            // grantSignIn is still in progress.
            isStartAuth = false;
            WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseResp;
            switch (resp.errCode) {
                case -1:
                    ToastUtil.showToast(getString(R.string.public_auth_cancel));
                    mViewModel.postShowTransLoadingViewEvent(false);
                    break;
                case 1:
                    ToastUtil.showToast(getString(R.string.public_auth_fail));
                    mViewModel.postShowTransLoadingViewEvent(false);
                    break;
                case 0:
                    ToastUtil.showToast(getString(R.string.public_auth_success));
                    SPUtils.put(getContext(), "login_type", 1);
                    ThreadHelper.INST.execute(() -> grantSignIn(resp));
                    break;
            }
        }
    }

    /**
     * 启动授权登陆
     *
     * @param view
     */
    private void startNationLogin(View view) {
        if (DoubleClickAspect.isDoubleClick()) {
            return;
        }

        //政务用户登录
        if (isFontUserLogin) {
            // In this mode the button opens a separate login route and forwards mInfo under the
            // same "info" key that ARouter injection reads into mInfo.
            Postcard postcard = ARouter
                    .getInstance()
                    .build("/login/FontUserLoginActivity");
            postcard.withSerializable("info", mInfo);
            postcard.navigation();
            return;
        }

        //授权APP未安装时不跳转
        if (!SkipUtil.validHasZwApp(getContext())) {
            return;
        }

        mViewModel.postShowTransLoadingViewEvent(true);

        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = SCHEMA;
        req.appId = APP_ID;
        req.agentId = AGENT_ID;
        // state is the SHA encoding of "zx" followed by a SecureRandom double, so each request
        // carries a new value.
        req.state = SHA.encode("zx" + new SecureRandom().nextDouble());
        // The flag is set before sendMessage so that onResume, on returning from the other app,
        // can clear the overlay if handleAuthResponse has not already done so.
        isStartAuth = true;
        iwwapi.sendMessage(req, this::handleAuthResponse);
    }

    /**
     * 密码是否显示处理
     *
     * @param view
     */
    private void togglePasswordVisibility(View view) {
        // isShowPwd holds the state before this click, and true means the text is currently
        // visible, so this branch masks it. HideReturnsTransformationMethod in the other branch
        // shows the text in plain form.
        if (isShowPwd) {
            mBinding.ivLoginPwdShow.setImageResource(R.mipmap.ic_login_pwd_show_default);
            mBinding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mBinding.ivLoginPwdShow.setImageResource(R.mipmap.ic_login_pwd_show_selected);
            mBinding.etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        isShowPwd = !isShowPwd;

        mBinding.etLoginPassword.postInvalidate();
        // Moves the cursor to the end of the text after the transformation method changes.
        mBinding.etLoginPassword.setSelection(mBinding.etLoginPassword.length());
    }

    /**
     * 跳转主页接口返回
     *
     * @param loginBean
     */
    private void onLoginSuccess(LoginBean loginBean) {
        // A null bean returns before anything is stored or any navigation happens.
        if (loginBean == null) {
            return;
        }
        //保存动态秘钥及 登录
        SPUtils.put(getContext(), "login_key", mLoginKey);
        SPUtils.put(getContext(), "token", loginBean.getToken());
        SPUtils.put(getContext(), "UserSig", loginBean.getUserSig());
        SPUtils.put(getContext(), "BizId", loginBean.getBizId());
        SPUtils.put(getContext(), "token_invalid_time",
                loginBean.getTokenExpirationTime());

        SPUtils.put(getContext(), "env", "PROD");
        DBSwitchUtil.switchDB();

        Postcard postcard = ARouter.getInstance().build("/main/Main");
        postcard.withSerializable("info", mInfo);
        postcard.navigation();

        ToastUtil.showToast("登录成功！");
        // The activity finishes one second after navigation rather than at once.
        delayFinish();
    }

    /**
     * 倒计时关闭
     */
    private void delayFinish() {
        // Observable.timer emits once after one second, and onNext finishes the activity. The
        // subscription is added to mCompositeDisposable when that container exists, so disposing
        // the container cancels the pending finish. Errors are ignored.
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示短信码页面
     *
     * @param signInBean
     */
    private void showSmsCodePage(SignInBean signInBean) {
        // Stores the phone number from the bean, shows the SMS page with the back arrow in place
        // of the login form, and puts the number into the sent-message text before starting a
        // 60-second countdown.
        phoneNumber = signInBean.getPhone();
        mBinding.llLogin.setVisibility(View.GONE);
        mBinding.llSmsCode.setVisibility(View.VISIBLE);
        mBinding.ivBack.setVisibility(View.VISIBLE);
        mBinding.tvSmsMobile.setText(String.format(getString(R.string.public_send_sms),
                signInBean.getPhone()));


        //开启倒计时
        beginSms(60);
    }

    /**
     * interval emits 0, 1, 2 and so on once a second, and take(duration, SECONDS) ends the stream
     * after duration seconds. The resend button is disabled for that whole span.
     */
    private void beginSms(int duration) {
        Observable.interval(1, TimeUnit.SECONDS)
                .take(duration, TimeUnit.SECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeping the disposable lets backToLogin and onDestroy stop the countdown
                        // early. onSubscribe then shows the full duration, for example 60, before
                        // the first tick.
                        mSmsDisposable = disposable;
                        mBinding.tvGetSms.setText(String.format(getString(R.string.public_resend_sms_code),
                                String.valueOf(duration)));
                        mBinding.tvGetSms.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Converts the tick index into seconds remaining. With a duration of 60,
                        // tick 0 shows 59 and tick 58 shows 1.
                        int time = (int) (duration - 1 - aLong);
                        format = time + "";
                        mBinding.tvGetSms.setText(String.format(getString(R.string.public_resend_sms_code), format));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Nulling the disposable marks that no countdown is running. The button is
                        // then enabled again with the send-again text.
                        mSmsDisposable = null;
                        mBinding.tvGetSms.setText(getString(R.string.public_get_verify_code_again));
                        mBinding.tvGetSms.setEnabled(true);
                    }
                });
    }

}
