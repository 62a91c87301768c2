/*
 * Password-change screen with two verification modes tracked in choiceTag: 3 for SMS code and 2
 * for PIN. initView sets up the three password fields and picks the mode, then wires the confirm
 * button to AlterPwdActivity$1 and the get-code view to AlterPwdActivity$2. Both listeners call
 * validPasswordAndCode before acting. The view model's phone LiveData starts a 60-second resend
 * countdown, and modifySuccess shows a toast and closes the screen. accountType, injected by
 * ARouter, decides whether the mode chooser appears (0) and whether format and length rules apply
 * (-1).
 */
package com.tencent.zx.me.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.InfoVerify;
import com.tencent.zx.base.util.UIUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityAlterPwdBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.AlterPwdVM;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * 修改密码
 */
public class AlterPwdActivity extends BaseMvvmActivity<ActivityAlterPwdBinding, AlterPwdVM> {

    /**
     * Upper bound enforced by the new and confirm password watchers, which are only added when
     * accountType is -1.
     */
    private final int maxLength = 16;
    /**
     * A code shorter than this is rejected as incomplete in SMS mode.
     */
    private final int verifyCodeMinLength = 4;
    /**
     * A PIN shorter than this is rejected as incomplete in PIN mode.
     */
    private final int pinMinLength = 6;
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_SIZE_VALUE15 = 15;
    public String account;
    /**
     * Starts in SMS mode. showPin sets it to 2 and showVerify sets it back to 3.
     */
    int choiceTag = 3;
    /**
     * Stays -1 unless the launch Intent supplies an accountType extra.
     */
    public int accountType = -1;
    /**
     * Starts true, so the SMS option is never blocked unless accountType is 0 and the stored
     * have_phone flag is false.
     */
    private boolean isHavePhone = true;
    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Disposable smsDisposable;

    /**
     * Rejects the entire inserted text if it contains any character outside the allowed set.
     * Returning an empty string drops the insertion, and returning null keeps it unchanged.
     */
    public InputFilter filterOne = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A negated character class, so one match means the input has a character that is not
            // in the list.
            String regExp = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]";
            Pattern emoji = Pattern.compile(regExp);
            Matcher emojiMatcher = emoji.matcher(source);
            // A pasted string with one disallowed character is dropped whole, not just that
            // character.
            if (emojiMatcher.find()) {
                ToastUtil.showToast(getString(R.string.me_pas_not_support_emoji));
                return "";
            }
            return null;
        }
    };

    @Override
    public AlterPwdVM createViewModel() {
        return super.createViewModel();
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_alter_pwd;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AlterPwdVM> onBindViewModel() {
        return AlterPwdVM.class;
    }

    @Override
    public void initViewObservable() {
        // A non-empty phone means a code was sent. showVerifyCodeSent updates the tip and starts
        // the countdown.
        mViewModel.phone.observe(this, phone -> {
            showVerifyCodeSent(phone);
        });
        // onPasswordModified ignores the value, so any emission is treated as success.
        mViewModel.modifySuccess.observe(this, result -> {
            onPasswordModified(result);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        customToolbar.setBackgroundColor(Color.WHITE);
        customToolbar.setContent(getResources().getString(R.string.me_alter_pwd))
                .setBackVisible(true);
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initView() {
        // Scales the three input contents to 17 sp and the tip text to 15 sp.
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.clOriginPwd.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.clNewPwd.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.clSurePwd.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.tvTips, TEXT_SIZE_VALUE15);

        // Only accountType 0 shows the mode chooser. The starting mode follows the stored
        // have_phone flag, which defaults to PIN when the flag is missing.
        if (accountType == 0) {
            mBinding.llChoiceAlterType.setVisibility(View.VISIBLE);
            boolean havePhone = (boolean) SPUtils.get(AlterPwdActivity.this, "have_phone", false);
            if (havePhone) {
                showVerify();
                isHavePhone = true;
                mBinding.rbVerifyAlter.setChecked(true);
            } else {
                showPin();
                mBinding.rbPinAlter.setChecked(true);
                isHavePhone = false;
            }
        }

        // One filter instance is shared by the three fields, which works because it keeps no
        // per-field state.
        mBinding.clOriginPwd.getEtInput().setFilters(new InputFilter[]{filterOne});
        mBinding.clNewPwd.getEtInput().setFilters(new InputFilter[]{filterOne});
        mBinding.clSurePwd.getEtInput().setFilters(new InputFilter[]{filterOne});

        mBinding.clOriginPwd.getEtInput().setSingleLine(true);
        mBinding.clNewPwd.getEtInput().setSingleLine(true);
        mBinding.clSurePwd.getEtInput().setSingleLine(true);

        // Masks all three password fields.
        mBinding.clOriginPwd.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.clNewPwd.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.clSurePwd.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());

        mBinding.btnSureAlter.setOnClickListener(new AlterPwdActivity$1(this));

        mBinding.tvVerifyCodeView.setOnClickListener(new AlterPwdActivity$2(this));

        // The length limit applies only when accountType is -1.
        if (accountType == -1) {
            mBinding.clNewPwd.getEtInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Typing a 17th character cuts the text back to 16, moves the cursor to the
                    // end and shows a toast.
                    if (charSequence != null && charSequence.length() > maxLength) {
                        // setText calls onTextChanged again, but the text is now 16 characters
                        // long, so the condition fails and it does not recurse.
                        mBinding.clNewPwd.getEtInput().setText(charSequence.toString().substring(0, maxLength));
                        mBinding.clNewPwd.getEtInput().setSelection(maxLength);
                        ToastUtil.showToast(getString(R.string.me_password_contains));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            mBinding.clSurePwd.getEtInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Same 16-character cut as the new-password field, applied to the
                    // confirmation.
                    if (charSequence != null && charSequence.length() > maxLength) {
                        mBinding.clSurePwd.getEtInput().setText(charSequence.toString().substring(0, maxLength));
                        mBinding.clSurePwd.getEtInput().setSelection(maxLength);
                        ToastUtil.showToast(getString(R.string.me_password_contains));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        // Radio clicks switch modes here. The initial checked state set above does not go through
        // these listeners.
        mBinding.rbVerifyAlter.setOnClickListener((view) -> {
            onVerifyTypeChecked(view);
        });
        mBinding.rbPinAlter.setOnClickListener((view) -> {
            onPinTypeChecked(view);
        });
    }

    private void onPinTypeChecked(View v) {
        // Switching to PIN is always allowed.
        showPin();
    }

    private void onVerifyTypeChecked(View view) {
        // Without a bound phone, the PIN radio is checked again and choiceTag stays at 2.
        if (!isHavePhone) {
            mBinding.rbPinAlter.setChecked(true);
            ToastUtil.showToast("该账号未绑定手机号，无法使用短信验证码进行密码修改");
        } else {
            showVerify();
        }
    }

    /**
     * 显示PIN
     */
    private void showPin() {
        // PIN mode: shows the PIN row and hides the code row. The confirm button then takes the
        // SdkContext PIN path.
        choiceTag = 2;
        mBinding.tvTips.setText("请输入PIN码进行验证");
        mBinding.llPinLayout.setVisibility(View.VISIBLE);
        mBinding.llVaildVerifyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示验证码
     */
    private void showVerify() {
        // SMS mode: shows the code row and hides the PIN row. The confirm button then calls the
        // view model directly on a background executor.
        choiceTag = 3;
        mBinding.tvTips.setText("请获取验证码");
        mBinding.llPinLayout.setVisibility(View.GONE);
        mBinding.llVaildVerifyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 检验密码是否符合规范
     *
     * @return true 密码正确  false 不正确
     */
    final boolean validPasswordAndCode(boolean isCheckCode) {
        // Checks run in a fixed order and stop at the first failure, each with its own toast. The
        // old, new and confirm passwords must be non-empty, and they must pass InfoVerify only
        // when accountType is -1. Then new must equal confirm and differ from old, and last comes
        // the mode-specific code or PIN.
        String originPassword = mBinding.clOriginPwd.getInputContent();
        if (TextUtils.isEmpty(originPassword)) {
            ToastUtil.showToast(getString(R.string.me_hint_input_origin_pwd));
            return false;
        }
        if (!InfoVerify.isValidPassword(originPassword) && accountType == -1) {
            ToastUtil.showToast(getString(R.string.me_original_password_invalid_format));
            return false;
        }

        String newPassWord = mBinding.clNewPwd.getInputContent();
        if (TextUtils.isEmpty(newPassWord)) {
            ToastUtil.showToast(getString(R.string.me_hint_input_new_pwd));
            return false;
        }
        if (!InfoVerify.isValidPassword(newPassWord) && accountType == -1) {
            ToastUtil.showToast(getString(R.string.me_password_contains));
            return false;
        }

        String confirmPassword = mBinding.clSurePwd.getInputContent();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToast(getString(R.string.me_hint_input_new_pwd_again));
            return false;
        }
        if (!InfoVerify.isValidPassword(confirmPassword) && accountType == -1) {
            ToastUtil.showToast(getString(R.string.me_password_contains));
            return false;
        }

        if (!TextUtils.equals(newPassWord, confirmPassword)) {
            ToastUtil.showToast(getString(R.string.me_new_psw_with_confirm_psw_diff));
            return false;
        }
        // Comparing old with confirm gives the same result as comparing it with new, because the
        // two were just checked to be equal.
        if (TextUtils.equals(originPassword, confirmPassword)) {
            ToastUtil.showToast(getString(R.string.me_new_psw_and_original_psw_cannot_same));
            return false;
        }
        // In SMS mode the code is checked only when isCheckCode is true. In PIN mode the PIN is
        // always checked.
        if (choiceTag == 3) {
            if (isCheckCode) {
                String vefCode = mBinding.etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(vefCode)) {
                    ToastUtil.showToast(getString(R.string.me_hint_input_valid_code));
                    return false;
                }
                // For example, a 3-character code fails here with the incomplete-code toast.
                if (vefCode.length() < verifyCodeMinLength) {
                    ToastUtil.showToast(getString(R.string.me_please_input_complete_code));
                    return false;
                }
            }
        } else {
            String pin = UIUtils.getText(mBinding.etPin);

            if (TextUtils.isEmpty(pin)) {
                ToastUtil.showToast(getString(com.tencent.zx.base.R.string.public_input_pin_code));
                return false;
            }

            // For example, a 5-character PIN is rejected as incomplete.
            if (pin.length() < pinMinLength) {
                ToastUtil.showToast(getString(R.string.me_please_input_complete_pin));
                return false;
            }
        }

        return true;
    }

    private void showVerifyCodeSent(String phone) {
        // A null or empty phone leaves the tip unchanged and starts no countdown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        mBinding.tvTips.setText(String.format(getString(R.string.me_verify_code_sended), phone));
        beginSms();
    }

    private void onPasswordModified(Boolean success) {
        // The toast appears without inspecting success, and finish then closes the screen.
        ToastUtil.showToast("密码修改成功");
        finish();
    }

    private void beginSms() {
        // Emits 0, 1, 2 and so on once per second and completes after 60 seconds. Tick n shows 59
        // minus n, so the first tick, 0, shows 59. The results arrive through RxAdapter's
        // schedulers transformer.
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(60L, TimeUnit.SECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored first so onDestroy can dispose it. The get-code view stays
                        // disabled until onComplete re-enables it.
                        smsDisposable = d;
                        mBinding.tvVerifyCodeView.setText(String.format(getString(R.string.me_resend_after_60)));
                        mBinding.tvVerifyCodeView.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mBinding.tvVerifyCodeView.setText(String.format(getString(R.string.me_resend_after_s), (59 - aLong)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores the get-code label and tip and enables the view again for
                        // another request.
                        mBinding.tvVerifyCodeView.setText(R.string.me_reget);
                        mBinding.tvTips.setText(R.string.me_please_get_code);
                        mBinding.tvVerifyCodeView.setEnabled(true);
                    }
                });


    }

    @Override
    public void onDestroy() {
        // Disposing stops further ticks, so the countdown no longer updates this activity's views
        // after it is destroyed.
        if (smsDisposable != null) {
            smsDisposable.dispose();
        }
        super.onDestroy();
    }
}
