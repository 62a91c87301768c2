/*
 * Tests the password change from "my account" in two ways. The first uses an SMS code the backend
 * records and hands back to the test. The second is for an account the prefs mark as having no
 * phone: it uses the certificate PIN, then changes the PIN itself and checks the new one by
 * verifying it through the SDK. Each test starts from a reset backend and a stored sign-in.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import unnamed.ResultCallback3;
import unnamed.SdkContext;

/**
 * Changing the password with the SMS code the server sends, or (an account without
 * a phone) with the certificate PIN, and changing that PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        MeTestSupport.signIn(server);
    }

    /**
     * Fills the input inside a CustomLayout field.
     */
    private static void type(CustomLayout field, String text) {
        field.getEtInput().setText(text);
    }

    private MyAccountActivity openAccount() {
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.myAccountLayout.getLlContent());
        return MeTestSupport.next(me.getActivity(), MyAccountActivity.class);
    }

    @Test
    public void passwordChangedWithSmsCode() {
        MyAccountActivity account = openAccount();
        tap(account.mBinding.llAlterPwd);
        AlterPwdActivity pwd = MeTestSupport.next(account, AlterPwdActivity.class);
        type(pwd.mBinding.clOriginPwd, "Reader@2024");
        type(pwd.mBinding.clNewPwd, "Reader@2025");
        type(pwd.mBinding.clSurePwd, "Reader@2025");

        // Asking for the code shows the number it went to in the tips and disables the button.
        tap(pwd.mBinding.tvVerifyCodeView);
        waitFor(() -> pwd.mBinding.tvTips.getText().toString().contains("13800000001"));
        assertTrue(!pwd.mBinding.tvVerifyCodeView.isEnabled());
        // The backend keeps the last code sent to each number, so the test types the code that was
        // actually sent.
        pwd.mBinding.etVerifyCode.setText(server.lastSmsCode("13800000001"));
        tap(pwd.mBinding.btnSureAlter);

        waitFor(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Exactly one PasswordChange record and a POST to ModifyPassword show that the change went
        // through once.
        assertEquals(1, server.store("PasswordChange").all().size());
        assertEquals("POST", server.lastRequest("ModifyPassword").method);
    }

    /** A government account without a phone: the password changes after the PIN check, then the PIN changes. */
    @Test
    public void passwordChangedWithPinThenPinChanged() {
        // An empty MobileNumber, login_type 4, the account name and have_phone false set up the
        // account that the PIN assertions below expect.
        server.store("CppccMember").modify("10001", "{\"MobileNumber\":\"\",\"ChangeStatus\":0}");
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_type", 4);
        SPUtils.put(RuntimeEnvironment.getApplication(), "account", "liming");
        SPUtils.put(RuntimeEnvironment.getApplication(), "have_phone", false);
        // Downloads a certificate under PIN 123456 so there is one for the PIN check and the PIN
        // change; idling the looper lets the download's callback run.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), "", "");
        SdkContext.getInstance().downloadCert("liming", "123456", new Ignore<>());
        shadowOf(Looper.getMainLooper()).idle();

        MyAccountActivity account = openAccount();
        assertEquals("liming", account.mBinding.tvAccount.getText().toString());
        assertEquals(View.VISIBLE, account.mBinding.rlAlterPin.getVisibility());
        tap(account.mBinding.llAlterPwd);
        AlterPwdActivity pwd = MeTestSupport.next(account, AlterPwdActivity.class);
        // The PIN field is visible for this account, and the PIN typed is the one the certificate
        // was downloaded with.
        assertEquals(View.VISIBLE, pwd.mBinding.llPinLayout.getVisibility());
        type(pwd.mBinding.clOriginPwd, "Reader@2024");
        type(pwd.mBinding.clNewPwd, "Reader@2025");
        type(pwd.mBinding.clSurePwd, "Reader@2025");
        pwd.mBinding.etPin.setText("123456");
        tap(pwd.mBinding.btnSureAlter);
        waitFor(pwd::isFinishing);
        assertEquals("POST", server.lastRequest("PinValidModifyPassword").method);

        // The PIN page takes the old PIN, then the new one twice.
        tap(account.mBinding.rlAlterPin);
        AlterPINActivity pin = MeTestSupport.next(account, AlterPINActivity.class);
        type(pin.mBinding.clOriginPin, "123456");
        type(pin.mBinding.clNewPin, "654321");
        type(pin.mBinding.clSurePin, "654321");
        tap(pin.mBinding.btnSureAlter);
        waitFor(pin::isFinishing);
        // Only onSuccess sets the flag, so if the new PIN is rejected, waitFor times out and fails
        // the test.
        boolean[] accepted = new boolean[1];
        SdkContext.getInstance().verifyPin("liming", "654321", new Ignore<String>() {
            @Override
            public void onSuccess(int code, String message) {
                accepted[0] = true;
            }
        });
        waitFor(() -> accepted[0]);
    }

    /**
     * No-op callback for SDK calls whose outcome the test does not check; subclasses override only
     * the method they need.
     */
    private static class Ignore<T> implements ResultCallback3<T> {
        @Override
        public void onSuccess(int code, T result) {
        }

        @Override
        public void onFail(int code, String message) {
        }

        @Override
        public void onExcption(int code, String message) {
        }
    }
}
