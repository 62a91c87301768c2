/*
 * Lets the user change the PIN of the account name saved under "account" in preferences. There are
 * three masked fields, for the current PIN, the new PIN and its confirmation, plus a confirm
 * button. initView reads the account, attaches the shared filterOne to every field and wires the
 * button. A tap runs validPasswordAndCode; only when it passes does it show a loading view and
 * call SdkContext.alterPin with the account and the old and new PINs. Every callback hides the
 * loading view again; success closes the screen, while failure or exception shows a toast and
 * leaves the fields as entered.
 */
package com.tencent.zx.me.ui.activity;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityAlterPinBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.AlterPINVM;
import com.tencent.zx.res.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResultCallback3;
import unnamed.SdkContext;
import androidx.lifecycle.ViewModelProvider;

public class AlterPINActivity extends BaseMvvmActivity<ActivityAlterPinBinding, AlterPINVM> {

    private final int maxLength = 6;

    private final int verifyCodeMinLength = 4;

    private final int TEXT_SIZE_VALUE = 17;

    private final int TEXT_SIZE_VALUE15 = 15;

    private final int TEXT_SMALL_SIZE_VALUE = 14;

    private final int  TEXT_SMALL_SIZE_VALUE9 = 9;

    /**
     * Read from preferences in initView. It is an empty string when nothing is stored, and it is
     * passed to alterPin as is.
     */
    public String account;

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public Class<AlterPINVM> onBindViewModel() {
        return AlterPINVM.class;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_alter_pin;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setContent(getResources().getString(R.string.me_alter_pin)).setBackVisible(true);
    }

    @Override
    public int onBindVariableId() {
        return com.tencent.zx.me.BR.viewModel;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initView() {
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.clOriginPin.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.clNewPin.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.clSurePin.getContent(), TEXT_SIZE_VALUE)
        ;

        account = (String) SPUtils.get(this, "account", "");

        // One filter instance serves all three fields; it keeps no per-field state, only the
        // arguments of each call.
        mBinding.clOriginPin.getEtInput().setFilters(new InputFilter[]{filterOne});
        mBinding.clNewPin.getEtInput().setFilters(new InputFilter[]{filterOne});
        mBinding.clSurePin.getEtInput().setFilters(new InputFilter[]{filterOne});

        mBinding.clOriginPin.getEtInput().setSingleLine(true);
        mBinding.clNewPin.getEtInput().setSingleLine(true);
        mBinding.clSurePin.getEtInput().setSingleLine(true);

        // Hides the typed characters in all three fields so a PIN is never shown in plain text.
        mBinding.clOriginPin.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.clNewPin.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.clSurePin.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());

        mBinding.btnSureAlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation shows its own toast on failure, so a failed check just returns
                // without sending a request.
                if(validPasswordAndCode()) {
                    String originPIN = mBinding.clOriginPin.getInputContent();
                    String newPIN = mBinding.clNewPin.getInputContent();

                    // The loading view is turned on before the asynchronous call, and each of the
                    // three callbacks turns it off again. Any new outcome path must keep that
                    // pairing, or the loading view stays on screen.
                    mViewModel.postShowTransLoadingViewEvent(true);
                    SdkContext.getInstance().alterPin(account, originPIN, newPIN, new ResultCallback3<String>() {
                        @Override
                        public void onSuccess(int errCode, String msgId) {
                            mViewModel.postShowTransLoadingViewEvent(false);
                            // Success closes the screen with no toast.
                            finishActivity();
                        }

                        @Override
                        public void onFail(int errCode, String msgId) {
                            mViewModel.postShowTransLoadingViewEvent(false);
                            // errCode 16 is replaced with a fixed network-error text; any other
                            // failure code shows the SDK's msgId as the message.
                            if (errCode == 16) {
                                ToastUtil.showToast("网络异常");
                            }else {
                                ToastUtil.showToast(msgId);
                            }
                        }

                        @Override
                        public void onExcption(int errCode, String msgId) {
                            mViewModel.postShowTransLoadingViewEvent(false);
                            ToastUtil.showToast(msgId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing exactly one toast.
     * Each PIN must be non-empty and at least 6 characters long. Because typing stops at 6
     * characters via filterOne, a typed PIN passes only at exactly 6. After that, the new and
     * confirmation PINs must match, and the new PIN must differ from the current one.
     */
    final boolean validPasswordAndCode() {

        String originPIN = mBinding.clOriginPin.getInputContent();
        if (TextUtils.isEmpty(originPIN)) {
            ToastUtil.showToast(getString(R.string.me_hint_input_origin_pin));
            return false;
        }else if (originPIN.length() < 6){
            ToastUtil.showToast("PIN码格式不对");
            return  false;
        }


        String newPIN = mBinding.clNewPin.getInputContent();
        if (TextUtils.isEmpty(newPIN)) {
            ToastUtil.showToast(getString(R.string.me_hint_input_new_pin));
            return false;
        }else if (newPIN.length() < 6){
            ToastUtil.showToast("PIN码格式不对");
            return  false;
        }


        String surePIN = mBinding.clSurePin.getInputContent();
        if (TextUtils.isEmpty(surePIN)) {
            ToastUtil.showToast(getString(R.string.me_hint_input_new_pin_again));
            return false;
        }else if (surePIN.length() < 6){
            ToastUtil.showToast("PIN码格式不对");
            return  false;
        }

        if (!TextUtils.equals(newPIN, surePIN)) {
            ToastUtil.showToast(getString(R.string.me_new_psw_with_confirm_pin_diff));
            return false;
        }


        // newPIN already equals surePIN here, so this compares the new PIN with the current one.
        // For example, current "123456" with new and confirmation "123456" is rejected.
        if (TextUtils.equals(originPIN, surePIN)) {
            ToastUtil.showToast(getString(R.string.me_new_pin_and_original_pin_cannot_same));
            return false;
        }

        return true;
    }

    /**
     * Under Android's InputFilter signature, the parameter named dest holds the incoming text and
     * spanned holds the field's current content. Returning "" drops the whole insertion; returning
     * null accepts it unchanged.
     */
    public InputFilter filterOne = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence dest, int start, int end, Spanned spanned, int dstart, int dend) {
            String  speChat="[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]";//要过滤掉的字符
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(dest);
            // Matches an ASCII or a full-width space. This check runs first, so a space is dropped
            // silently with no toast.
            String space ="[ ]|[　]"; //去除空格
            Pattern spacePattern = Pattern.compile(space);
            Matcher spaceMatcher = spacePattern.matcher(dest);
            if(spaceMatcher.find()){
                return "";
            }
            //已有内容超过5位时不再接受输入
            if ((spanned.toString()).length() > TEXT_SMALL_SIZE_VALUE9 - 4
                    || spanned.length() - (dend - dstart) + (end - start) > maxLength){
                return "";
            }
            // One disallowed character rejects the entire insertion, not only the offending
            // characters, and a toast is shown.
            if (matcher.find()) {//去除特殊字符

                ToastUtil.showToast(getString(R.string.me_pas_not_support_emoji));
                return "";
            }
            return null;
        }
    };
}
