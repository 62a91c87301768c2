/*
 * Downloads a PIN certificate for the account saved in preferences. A debounced button click opens
 * a PIN dialog, and its confirm listener passes the PIN to SdkContext.downloadCert. On success a
 * progress dialog is shown and completed two seconds later. The downloaded data is then saved as a
 * cached PinCertBean under account + "_pin_cert", the same MMKV key PhoneLoginActivity checks.
 * Before saving, it posts PIN_DOWNLOAD_SUCCESS so an open login screen switches to PIN mode, and
 * when open is true it also opens the login screen directly in PIN mode before finishing.
 */
package com.tencent.zx.base.activity.login;

import android.text.TextUtils;
import android.view.View;

import com.haitaichina.softchiper.bean.CertDownloadResult;
import com.tencent.mmkv.MMKV;
import com.tencent.zx.api.dto.common.PinCertBean;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.base.databinding.ActivityPinDownloadBinding;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.PinDownloadVM;
import com.tencent.zx.base.view.dialog.FileDownloadDialog;
import com.tencent.zx.base.view.dialog.PinInputDialog;
import com.tencent.zx.res.util.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ResultCallback3;
import unnamed.SdkContext;
import androidx.lifecycle.ViewModelProvider;

public class PinDownloadActivity extends BaseMvvmActivity<ActivityPinDownloadBinding, PinDownloadVM> {

    private PinInputDialog mInputDialog;
    /**
     * The download progress dialog and the MMKV store are created in initView and used later by
     * the download callbacks.
     */
    FileDownloadDialog mDialog;
    MMKV mmkv;
    /**
     * Set from the "openFontActivity" extra and decides whether a new login screen is opened after
     * a successful download.
     */
    public boolean open;

    @Override
    public void initView() {
        super.initView();
        mmkv = MMKV.defaultMMKV();
        // 初始化pin码输入的Dialog
        mInputDialog = new PinInputDialog(this);
        mDialog = new FileDownloadDialog(this);
        mBinding.ivBack.setOnClickListener(this::onBackClick);
        // 点击下载按钮
        mBinding.btnDownPin.setOnClickListener(this::onDownPinClick);
    }

    private void onDownPinClick(View view) {
        if(DoubleClickAspect.isDoubleClick()){
            // 防止快速点击
            return;
        }
        // 弹出输入框
        mInputDialog.show();
        // 点击确认按钮和pin码
        mInputDialog.setConfirmListener(this::downloadPinCert);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void downloadPinCert(String pinCode) {
        // 校验pin码
        if (TextUtils.isEmpty(pinCode)) {
            // An empty PIN keeps the input dialog open and sends no request.
            ToastUtil.showToast("请输入PIN码");
            return;
        }
        // 调用SDK进行下载
        mInputDialog.dismiss();

        String account = (String) SPUtils.get(this, "account", "");

        SdkContext.getInstance().downloadCert(account, pinCode, new ResultCallback3<CertDownloadResult>() {
            @Override
            public void onExcption(int code, String msg) {
                ToastUtil.showToast(msg);
                // Both failure paths also dismiss the progress dialog.
                mDialog.dismiss();
            }

            @Override
            public void onFail(int code, String err) {
                // A code of -1 is reported as a network error, the same way as on the login
                // screen.
                if(code == -1){
                    ToastUtil.showToast("网络异常");
                }else{
                    ToastUtil.showToast(err);
                }
                mDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, CertDownloadResult result) {
                // 显示下载的Dialog
                mDialog.show();
                // 模拟证书下载过程
                mBinding.btnDownPin.post(this::showDownloading);
                // showDownloading is posted first, and completion runs 2000 ms later on the
                // button's view queue.
                mBinding.btnDownPin.postDelayed(() -> onDownloadComplete(result), 2000);
            }
            private void showDownloading() {
                mDialog.setDesc("下载中");
                mDialog.downing();
            }

            private void onDownloadComplete(CertDownloadResult result) {
                mDialog.setDesc("证书下载成功,正在跳转...");
                mDialog.complete();
                // loginType 2 makes PhoneLoginActivity start in PIN mode.
                if(open){
                    ARouter.getInstance().build("/login/PhoneLoginActivity")
                            .withInt("loginType",2)
                            .navigation();
                }

                // This event is what switches an already open PhoneLoginActivity into PIN mode
                // through its onEvent.
                BaseActivityEvent<Object> event = new BaseActivityEvent<>(EventCode.MainCode.PIN_DOWNLOAD_SUCCESS);
                EventBus.getDefault().post(event);
                PinCertBean bean = new PinCertBean();
                bean.setData(result.getData());
                bean.setEncCertificate(result.getEncCertificate());
                bean.setMessage(result.getMessage());
                bean.setSignCertificate(result.getSignCertificate());
                bean.setStatusCode(result.getStatusCode());
                bean.setPartialDeviceKeyEnc(result.getPartialDeviceKeyEnc());
                // Marking the bean as cached is what makes PhoneLoginActivity accept it; without
                // it the user would be sent back to this page.
                bean.setCache(true);
                // The account is read again so the key matches the one PhoneLoginActivity builds
                // from the same preference.
                String account = (String) SPUtils.get(PinDownloadActivity.this, "account", "");
                mmkv.encode(account+"_pin_cert", bean);
                finish();
            }
        });


    }

    @Override
    public void initViewObservable() {}

    @Override
    public int onBindLayout() {
        return R.layout.activity_pin_download;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<PinDownloadVM> onBindViewModel() {
        return PinDownloadVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(this.getApplication());
    }

    @Override
    public boolean enableToolbar() {
        return false;
    }
}
