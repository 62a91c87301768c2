/*
 * Walks the government-user sign-in from the login screen through the account form to its final
 * step, against the shared test server, which is reset before each test. signInAsGovernmentUser
 * does the common part and returns the Intent the form started, which decides the branch: the SMS
 * screen when the member record has a mobile number, or the PIN certificate download when the test
 * blanks that number. Both branches end in assertSignedIn, which waits for the stored token and
 * then for Main to start.
 */
package com.tencent.zx.base.activity.login;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.startApp;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.tencent.zx.api.dto.common.PinCertBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.R;
import com.tencent.zx.base.ScreenTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * Government-user sign-in: account + password, then the SMS step when the account
 * has a phone, or the PIN certificate download and the PIN step when it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class GovernmentUserLoginTest {

    /**
     * Account name typed in the form; the PIN certificate is saved under it in MMKV.
     */
    private static final String ACCOUNT = "liming";
    /**
     * PIN set in the download dialog and typed again at the PIN sign-in step.
     */
    private static final String PIN = "246810";

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreenTestSupport.server();
    }

    @Before
    public void setUp() {
        server.reset();
    }

    /** Login screen → "政务用户" tab → its screen; account and password; → the next step's screen. */
    private Intent signInAsGovernmentUser() {
        LoginActivity login = startApp();
        // The tab must be chosen before its button opens the government-user form.
        tap(login.mBinding.tvLoginFontUser);
        tap(login.mBinding.btnLoginNation);
        FontUserLoginActivity fontUser = launch(nextStarted(login));
        fontUser.mBinding.etLoginAccount.setText(ACCOUNT);
        fontUser.mBinding.etLoginPassword.setText("Reader@2024");
        tap(fontUser.mBinding.btnNextStep);
        Intent next = nextStarted(fontUser);
        // The form stores the account name before it moves on.
        assertEquals(ACCOUNT, SPUtils.get(fontUser, "account", ""));
        return next;
    }

    private void assertSignedIn(Activity activity) {
        // Waits for a non-empty token; the BizId and Main checks only make sense after it.
        waitFor(() -> !"".equals(SPUtils.get(activity, "token", "")));
        assertEquals("10001", SPUtils.get(activity, "BizId", ""));
        Intent main = nextStarted(activity);
        assertNotNull(main);
        assertEquals("com.tencent.zx.main.ui.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void accountWithPhoneSignsInWithSmsCode() {
        Intent next = signInAsGovernmentUser();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The phone number comes from the member record and is handed on as an extra.
        assertEquals("13800000001", next.getStringExtra("phone"));

        PhoneLoginActivity phone = launch(next);
        assertEquals("13800000001", phone.mBinding.etLoginAccount.getText().toString());
        tap(phone.mBinding.tvGetSms);
        // The code is on its way once the resend countdown runs.
        waitFor(() -> !phone.mBinding.tvGetSms.isEnabled());
        // Reads the code the server sent to that number, as the user would from the SMS.
        phone.mBinding.etSms.setText(server.lastSmsCode("13800000001"));
        tap(phone.mBinding.btnNextStep);

        assertSignedIn(phone);
    }

    @Test
    public void accountWithoutPhoneDownloadsPinCertificateThenSignsInWithPin() {
        JsonObject noPhone = new JsonObject();
        noPhone.addProperty("MobileNumber", "");
        // Blanking member 10001's mobile number sends the form to the PIN certificate download
        // instead.
        server.store("CppccMember").modify("10001", noPhone);

        Intent next = signInAsGovernmentUser();
        assertEquals(PinDownloadActivity.class.getName(), next.getComponent().getClassName());

        PinDownloadActivity download = launch(next);
        tap(download.mBinding.btnDownPin);
        // The download asks for the PIN in a dialog, taken here as the latest dialog shown.
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.et_pin)).setText(PIN);
        tap(pinDialog.findViewById(R.id.tv_confirm));
        Intent pinLogin = nextStarted(download);
        // The certificate is stored under the account name plus _pin_cert; null would mean the
        // download did not save it.
        PinCertBean cert = MMKV.defaultMMKV().decodeParcelable(ACCOUNT + "_pin_cert", PinCertBean.class, null);
        assertNotNull(cert);
        // loginType 2 makes the phone screen ask for a PIN instead of an SMS code, as its hint
        // shows.
        assertEquals(2, pinLogin.getIntExtra("loginType", -1));

        PhoneLoginActivity phone = launch(pinLogin);
        assertEquals("请输入PIN码", phone.mBinding.etSms.getHint().toString());
        phone.mBinding.etSms.setText(PIN);
        tap(phone.mBinding.btnNextStep);

        assertSignedIn(phone);
        // Status 200 confirms the PIN sign-in request itself succeeded.
        assertEquals(200, server.lastRequest("PinCodeSignIn").status);
    }
}
