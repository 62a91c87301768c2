package com.tencent.zx.me.dbg;

import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.ui.MeFragment;
import com.tencent.zx.me.ui.activity.AlterPwdActivity;
import com.tencent.zx.me.ui.activity.MyAccountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @BeforeClass
    public static void s() { BackendServer.startShared(); }

    @Test public void sms() {
        BackendServer server = BackendServer.startShared();
        server.reset();
        MeTestSupport.signIn(server);
        MeFragment me = MeTestSupport.openMeTab();
        System.out.println("DBG im=" + V2TIMManager.getInstance().getLoginStatus() + " user=" + V2TIMManager.getInstance().getLoginUser());
        tap(me.mBinding.myAccountLayout.getLlContent());
        MyAccountActivity account = MeTestSupport.next(me.getActivity(), MyAccountActivity.class);
        tap(account.mBinding.llAlterPwd);
        AlterPwdActivity pwd = MeTestSupport.next(account, AlterPwdActivity.class);
        pwd.mBinding.clOriginPwd.getEtInput().setText("Reader@2024");
        pwd.mBinding.clNewPwd.getEtInput().setText("Reader@2025");
        pwd.mBinding.clSurePwd.getEtInput().setText("Reader@2025");
        System.out.println("DBG inputs=" + pwd.mBinding.clOriginPwd.getInputContent() + "|" + pwd.mBinding.clNewPwd.getInputContent() + "|" + pwd.accountType);
        tap(pwd.mBinding.tvVerifyCodeView);
        waitFor(() -> pwd.mBinding.tvTips.getText().toString().contains("13800000001"));
        String code = server.lastSmsCode("13800000001");
        pwd.mBinding.etVerifyCode.setText(code);
        System.out.println("DBG code=" + code + " field=" + pwd.mBinding.etVerifyCode.getText() + " toast=" + ShadowToast.getTextOfLatestToast());
        tap(pwd.mBinding.btnSureAlter);
        for (int i = 0; i < 100; i++) { waitFor(() -> true); try { Thread.sleep(30); } catch (Exception e) {} }
        System.out.println("DBG after toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + pwd.isFinishing() + " reqs=" + server.requests());
    }
}
