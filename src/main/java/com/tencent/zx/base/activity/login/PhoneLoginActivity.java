/*
 * Runs a login screen with two modes in one activity: SMS code login (choiceTag 2) and PIN login
 * (choiceTag 3). initView wires the clicks. Sending a code goes through the view model with the
 * "code" value saved in preferences, and its vaildPhone result starts a 60-second resend
 * countdown. A PIN login first verifies the PIN through SdkContext and then calls pinCodeLogin.
 * Switching to PIN mode needs a cached certificate in MMKV under account + "_pin_cert"; without it
 * the user is sent to PinDownloadActivity, which posts PIN_DOWNLOAD_SUCCESS back to onEvent. Both
 * login paths end in onLoginSuccess, which saves the session values, opens "/main/Main" and
 * finishes one second later.
 */
package com.tencent.zx.base.activity.login;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.dto.common.PinCertBean;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.ActivityPhoneLoginBinding;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.PhoneLoginVM;
import com.tencent.zx.base.util.DBSwitchUtil;
import com.tencent.zx.base.util.UIUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import unnamed.ResultCallback3;
import unnamed.SdkContext;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

/**
 * 手机登录
 */
public class PhoneLoginActivity extends BaseMvvmActivity<ActivityPhoneLoginBinding, PhoneLoginVM> {

    /**
     * Holds the countdown subscription while it runs and is set back to null when the countdown
     * completes, so onDestroy only disposes a timer that is still active.
     */
    private Disposable mSmsDisposable;
    // 当前登录方式，2为验证码登录，3为PIN登录
    private int choiceTag = 2;
    //验证码长度
    private final int SMS_CODE_LENGTH = 4;
    /**
     * Filled from intent extras; initView reads phone and loginType, so they must be set before it
     * runs. An empty phone blocks switching from PIN mode back to SMS mode.
     */
    public String phone;
    /**
     * -1 means the extra was absent and the screen opens in SMS mode; 2 opens it directly in PIN
     * mode.
     */
    public int loginType = -1;
    /**
     * Only forwarded to the main screen as the "info" extra after login, and may be null.
     */
    public MessageInfo mInfo;

    @Override
    public void initView() {
        super.initView();
        // loginType 2 maps to PIN mode here, so choiceTag becomes 3 (for example, when
        // PinDownloadActivity opens this screen with loginType 2).
        if(loginType == 2){
            pinLogin();
        }
        if (!TextUtils.isEmpty(phone)) {
            mBinding.etLoginAccount.setText(phone);
        }
        // 取出本地保存的code
        code = (String) SPUtils.get(this, "code", "");
        // 切换登录方式
        mBinding.tvOtherLogin.setOnClickListener(this::switchLoginMode);

        mBinding.ivBack.setOnClickListener(this::onBackClick);
        // 点击获取验证码
        mBinding.tvGetSms.setOnClickListener(this::requestVerifyCode);
        // 点击下一步按钮
        mBinding.btnNextStep.setOnClickListener(this::onNextStep);
    }

    /**
     * Loaded from the "code" preference in initView, empty when nothing is saved. The same value
     * is used to request the SMS, to validate it, and for the PIN login call.
     */
    private String code;

    private void requestVerifyCode(View view) {
        // With no saved code no request is made; the user is only told to log in again.
        if (!TextUtils.isEmpty(code)) {
            mViewModel.getVailCode(code);
        } else {
            ToastUtil.showToast("请重新登录");
        }
    }

    private void onNextStep(View view) {
        // SMS mode: empty input and input shorter than 4 characters each get their own toast. For
        // example, "12" has length 2 < 4 and is rejected, while "1234" is submitted.
        if(choiceTag == 2){
            String smsCode = UIUtils.getText(mBinding.etSms);
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast(getString(R.string.public_input_verify_code));
            } else if (smsCode.length() < SMS_CODE_LENGTH) {
                ToastUtil.showToast(getString(R.string.public_input_verify_code_entire));
            } else {
                // 提交验证码
                mViewModel.validSms(code, smsCode);
            }
        } else if (choiceTag == 3) {
            // PIN mode reuses the same etSms field; pinLogin limits it to 6 characters.
            String pin = UIUtils.getText(mBinding.etSms);
            if(TextUtils.isEmpty(pin)){
                ToastUtil.showToast(getString(R.string.public_input_pin_code));
                return;
            }
            // The account comes from preferences and defaults to "" when it was never saved.
            String account = (String) SPUtils.get(this, "account", "");
            SdkContext.getInstance().verifyPin(account, pin, new ResultCallback3<String>() {
                @Override
                public void onExcption(int code, String msg) {
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onFail(int code, String err) {
                    // A code of -1 is shown as a network error; any other failure shows the
                    // message from the SDK.
                    if(code == -1){
                        ToastUtil.showToast("网络异常");
                    }else{
                        ToastUtil.showToast(err);
                    }
                }

                @Override
                public void onSuccess(int code, String msg) {
                    // The callback's int parameter named code shadows the field, so the qualified
                    // name is needed to pass the saved string code.
                    mViewModel.pinCodeLogin(PhoneLoginActivity.this.code);
                }
            });
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<PhoneLoginVM> onBindViewModel() {
        return PhoneLoginVM.class;
    }


    @Override
    public boolean enableToolbar() {
        return false;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(this.getApplication());
    }

    /**
     * The message is ignored; any successful send starts a 60-second countdown.
     */
    private void onSmsSent(String msg) {
        ToastUtil.showToast("验证码发送成功");
        beginSms(60);
    }

    /**
     * 登录成功回调
     *
     * @param bean 数据
     */
    private void onLoginSuccess(LoginBean bean) {
        // A null result is ignored, so nothing is saved and the screen stays open.
        if (null == bean) {
            return;
        }
        // 保存token到本地
        SPUtils.put(getContext(), "token", bean.getToken());
        // The session values go into preferences under fixed keys, and "env" is always set to
        // "PROD".
        SPUtils.put(getContext(), "UserSig", bean.getUserSig());
        SPUtils.put(getContext(), "BizId", bean.getBizId());
        SPUtils.put(getContext(), "token_invalid_time", bean.getTokenExpirationTime());
        SPUtils.put(getContext(), "env", "PROD");
        // Runs only after the new session values have been written.
        DBSwitchUtil.switchDB();
        // 跳转到主页
        Postcard postcard = ARouter.getInstance().build("/main/Main");
        postcard.withSerializable("info", mInfo);
        postcard.navigation();
        ToastUtil.showToast("登录成功！");
        // The activity closes one second after navigation instead of at once.
        delayFinish();
    }

    /**
     * Keeps the last countdown number as text.
     */
    private String format;

    // 开始倒计时
    private void beginSms(int second) {
        // interval emits 0, 1, 2… once per second, and take(second, SECONDS) ends the stream when
        // the time window is over. The label shows second - 1 - tick; with 60, the first tick (0)
        // shows 59.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(second, TimeUnit.SECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSmsDisposable = d;
                        // The button shows the full count and is disabled right away, so no second
                        // request can start during the countdown.
                        mBinding.tvGetSms.setText(String.format(getString(R.string.public_resend_sms_code), String.valueOf(second)));
                        mBinding.tvGetSms.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        long diff = second - 1 - aLong;
                        format = "" + (diff);
                        mBinding.tvGetSms.setText(String.format(getString(R.string.public_resend_sms_code), format));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Once the countdown finishes, the button is enabled again with the "get
                        // code again" text.
                        mSmsDisposable = null;
                        mBinding.tvGetSms.setText(getString(R.string.public_get_verify_code_again));
                        mBinding.tvGetSms.setEnabled(true);
                    }
                });
    }

    private void delayFinish() {
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The timer is tracked in the inherited composite disposable only when it
                        // exists; otherwise it runs untracked and still calls finish.
                        if (null != mCompositeDisposable) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer updates views after destruction.
        if (null != mSmsDisposable) {
            mSmsDisposable.dispose();
        }
    }

    @Override
    public void initViewObservable() {
        // Both observers are bound to this activity's lifecycle; the first fires when an SMS was
        // sent, the second when the view model reports a login.
        mViewModel.vaildPhone.observe(this, this::onSmsSent);
        mViewModel.loginSuccess.observe(this, this::onLoginSuccess);
    }

    /**
     * Switches to PIN mode: it hides the account row, the divider and the get-code button, and
     * changes the hint, the 6-character limit and the switch label.
     */
    private void pinLogin() {
        // 用户输入的是验证码，要切换到PIN登录
        // 切换pin登录模式
        choiceTag = 3;
        // 隐藏账号输入视图
        mBinding.llAccountLayout.setVisibility(View.GONE);
        // 隐藏分割线
        mBinding.vLine.setVisibility(View.GONE);
        // 隐藏获取按钮
        mBinding.tvGetSms.setVisibility(View.GONE);
        // 设置提示语
        mBinding.etSms.setHint("请输入PIN码");
        // 最大长度6位
        mBinding.etSms.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // 切换按钮显示语设置为 验证码登录
        mBinding.tvOtherLogin.setText("验证码登录");
    }

    /**
     * 切换登录方式
     *
     * @param view 视图
     */
    private void switchLoginMode(View view) {
        // 点击切换到pin登录
        if (choiceTag == 2) {
            // 判断是否存在pin证书
            String account = (String) SPUtils.get(this, "account", "");
            // Reads the certificate under the same account + "_pin_cert" key that
            // PinDownloadActivity writes; it returns null when nothing is stored.
            PinCertBean pinCert = MMKV.defaultMMKV().decodeParcelable(account + "_pin_cert", PinCertBean.class, null);
            // With no certificate, or one not marked as cached, the download page opens and this
            // screen stays in SMS mode until PIN_DOWNLOAD_SUCCESS arrives.
            if(null == pinCert || !pinCert.isCache()){
                // 跳转到下载pin证书页面
                ARouter.getInstance().build("/login/PinDownloadActivity").navigation();
            } else{
                //存在做pin登录 直接跳转到pin登录
                pinLogin();
            }
        } else if (choiceTag == 3) {
            // SMS login needs the phone extra, so without it the screen stays in PIN mode.
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showToast(" 当前账号无手机号，无法使用验证码登录，请使用PIN码认证登录");
                return;
            }
            // 当前是PIN登录，要切换到验证码登录
            verifyLogin();
        }
    }

    /**
     * Undoes pinLogin: it shows the hidden views again and puts back the 4-character limit, the
     * hint and the switch label.
     */
    private void verifyLogin() {
        // Restores SMS mode.
        choiceTag = 2;
        // 显示账号输入视图
        mBinding.llAccountLayout.setVisibility(View.VISIBLE);
        // 显示分割线
        mBinding.vLine.setVisibility(View.VISIBLE);
        // 显示获取按钮
        mBinding.tvGetSms.setVisibility(View.VISIBLE);
        // 切换按钮显示语设置为 PIN登录
        mBinding.tvOtherLogin.setText("PIN登录");
        // 最大长度4位
        mBinding.etSms.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SMS_CODE_LENGTH)});
        mBinding.etSms.setHint("请输入验证码");
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    /**
     * Runs on the main thread because it changes views; only PIN_DOWNLOAD_SUCCESS is acted on and
     * all other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public <T> void onEvent(BaseActivityEvent<T> event) {
        // PIN_DOWNLOAD_SUCCESS is posted by PinDownloadActivity after a cert download, and it switches this screen
        // to PIN mode.
        if(event.getCode() == EventCode.MainCode.PIN_DOWNLOAD_SUCCESS){
            pinLogin();
        }
    }
}
