/*
 * Exercises the login screen's sign-in paths and their failures against the shared test server,
 * reset before each test. Most tests open the login screen through startApp, drive its views
 * through the data binding, then wait for a stored token, a toast or a started Intent before
 * checking the server's recorded requests and the stored keys. Deep-link tests instead launch the
 * splash screen with a VIEW Intent and follow the screens it starts. The permission test builds
 * the login activity through its controller so that it can recreate it.
 */
package com.tencent.zx.base.activity.login;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.startApp;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.base.databinding.ActivityLoginBinding;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Signing in: on the login screen with mobile + password, then the SMS
 * code the server sent (the server's refusal is shown to the user); by the duty-platform
 * authorisation; and from a deep link carrying an authorisation code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Mobile number of the test account; the server records the SMS code it sends under this
     * number.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Meets the app's password format, unlike the abc used in the malformed-password test.
     */
    private static final String PASSWORD = "Reader@2024";

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreenTestSupport.server();
    }

    @Before
    public void setUp() {
        server.reset();
    }

    private LoginActivity openLogin() {
        return startApp();
    }

    private void signInWithPassword(ActivityLoginBinding b) {
        // The local sign-in tab must be selected first so that its form is visible.
        tap(b.tvLoginLocal);
        assertEquals(View.VISIBLE, b.llLoginLocal.getVisibility());
        b.etLoginAccount.setText(MOBILE);
        b.etLoginPassword.setText(PASSWORD);
        tap(b.btnLoginLocal);
    }

    @Test
    public void signInWithMobilePasswordAndSmsOpensMain() {
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = activity.mBinding;

        signInWithPassword(b);
        // The SMS step replacing the login form shows that the server accepted the password.
        waitFor(() -> b.llSmsCode.getVisibility() == View.VISIBLE);
        assertTrue(b.tvSmsMobile.getText().toString().contains(MOBILE));
        assertEquals(View.GONE, b.llLogin.getVisibility());

        // The code typed is the one the server last sent to that mobile.
        b.etSms.setText(server.lastSmsCode(MOBILE));
        tap(b.rtvVerifySms);
        waitFor(() -> !"".equals(SPUtils.get(activity, "token", "")));

        // The values the app stored must equal what ValidSms returned under Response.Data, read
        // from the recorded response body.
        JsonObject login = JsonParser.parseString(server.lastRequest("ValidSms").response).getAsJsonObject()
                .getAsJsonObject("Response").getAsJsonObject("Data");
        assertEquals(login.get("Token").getAsString(), SPUtils.get(activity, "token", ""));
        assertEquals(login.get("BizId").getAsString(), SPUtils.get(activity, "BizId", ""));
        assertEquals(login.get("UserSig").getAsString(), SPUtils.get(activity, "UserSig", ""));
        // The sign-in also writes env as PROD.
        assertEquals("PROD", SPUtils.get(activity, "env", ""));
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        Intent main = nextStarted(activity);
        assertNotNull(main);
        assertEquals("com.tencent.zx.main.ui.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void dutyPlatformAuthorisationSignsIn() {
        // Installs a package under the duty app's name; with it present, the login screen has that
        // tab selected, as asserted below.
        PackageInfo dutyApp = new PackageInfo();
        dutyApp.packageName = "cn.gov.cppcc";
        dutyApp.applicationInfo = new ApplicationInfo();
        dutyApp.applicationInfo.packageName = "cn.gov.cppcc";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dutyApp);
        // The authorisation SDK gets its codes from the server, so the GrantSignIn the app sends
        // carries a code the server issued.
        WWAPIFactory.setAuthCodeSource(server::issueGrantCode);
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = activity.mBinding;
        assertTrue(b.tvLoginNation.isSelected());

        tap(b.btnLoginNation);
        waitFor(() -> !"".equals(SPUtils.get(activity, "token", "")));

        assertEquals(200, server.lastRequest("GrantSignIn").status);
        // login_type 1 records that the sign-in came through the authorisation.
        assertEquals(1, SPUtils.get(activity, "login_type", -1));
        assertEquals("10001", SPUtils.get(activity, "BizId", ""));
        assertEquals("com.tencent.zx.main.ui.MainActivity", nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void deepLinkWithAuthCodeSignsInAndOpensMain() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "first_open", false);
        // A deep link with type 1 and a code the server issued; the splash signs in with it before
        // starting Main.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zxreader://zxapp?type=1&code=" + server.issueGrantCode()))
                .setClassName(RuntimeEnvironment.getApplication(), "com.tencent.zx.main.ui.SplashActivity");
        Activity splash = launch(link);

        Intent main = nextStarted(splash);
        assertEquals("com.tencent.zx.main.ui.MainActivity", main.getComponent().getClassName());
        // Main receives the link's type as the String extra schemaType.
        assertEquals("1", main.getStringExtra("schemaType"));
        assertEquals(200, server.lastRequest("GrantSignIn").status);
        assertEquals("10001", SPUtils.get(splash, "BizId", ""));
        assertTrue(!"".equals(SPUtils.get(splash, "token", "")));
    }

    @Test
    public void wxworkLocalLinkSignsInWithItsTokenAndOpensTheGuide() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "first_open", false);
        // param is the JSON {"type":4} in Base64 without line breaks; with it, the guide screen is
        // expected to start after Main.
        String param = Base64.encodeToString("{\"type\":4}".getBytes(), Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zxreader://wxworklocal?token="
                + server.issueGrantCode() + "&seq=1&param=" + param))
                .setClassName(RuntimeEnvironment.getApplication(), "com.tencent.zx.main.ui.SplashActivity");
        Activity splash = launch(link);

        // Main, then the guide once Main has arrived.
        Set<String> started = new HashSet<>();
        // Takes started Intents off the application one at a time; the set keeps distinct class
        // names, and the wait ends at two in either order.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && started.add(next.getComponent().getClassName()) && started.size() == 2;
        });
        assertTrue(started.contains("com.tencent.zx.main.ui.MainActivity"));
        assertTrue(started.contains("com.tencent.zx.msg.ui.activity.ReadingGuideNewActivity"));
        assertEquals(200, server.lastRequest("GrantSignIn").status);
        assertEquals("10001", SPUtils.get(splash, "BizId", ""));
    }

    @Test
    public void refusedSignInShowsTheServersMessage() {
        // The stand-in cannot read the SM2-sealed password; a refused account is the server
        // answer it gives, and the screen must show its message and stay on the form.
        JsonObject status = new JsonObject();
        status.addProperty("Status", 0);
        // Member 10001 owns the mobile used; with Status 0 set, the server answers SignIn with a
        // refusal.
        server.store("CppccMember").modify("10001", status);
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = activity.mBinding;

        signInWithPassword(b);
        // Waits for both the request and a toast, so the toast checked is the one that follows the
        // refusal.
        waitFor(() -> server.lastRequest("SignIn") != null && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该账号已被停用。", ShadowToast.getTextOfLatestToast());
        // After the refusal there is no SMS step and no token.
        assertEquals(View.GONE, b.llSmsCode.getVisibility());
        assertEquals("", SPUtils.get(activity, "token", ""));
    }

    /** The help line's refused-permission dialog is not brought back empty when the screen is rebuilt (device turned). */
    @Test
    public void refusedPermissionDialogDoesNotComeBackEmptyWhenTheScreenIsRebuilt() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "first_open", false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.tencent.zx.main.ui.SplashActivity");
        Activity splash = launch(launcher);
        // Built through a controller rather than launch so that it can be recreated below.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup();
        // Tapping the help line asks for a permission, which is then answered as denied by calling
        // onRequestPermissionsResult directly.
        tap(login.get().mBinding.tvLoginMobile);
        ShadowActivity.PermissionsRequest ask = shadowOf(login.get()).getLastRequestedPermission();
        login.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial shows a dialog fragment tagged Permission.
        waitFor(() -> login.get().getSupportFragmentManager().findFragmentByTag("Permission") != null);

        // recreate rebuilds the activity as a device turn would; the fragment manager restores
        // saved fragments, and the Permission dialog must not come back.
        login.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(login.get().getSupportFragmentManager().findFragmentByTag("Permission"));
    }

    @Test
    public void malformedPasswordIsRefusedBeforeSending() {
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = activity.mBinding;
        tap(b.tvLoginLocal);
        b.etLoginAccount.setText(MOBILE);
        // abc fails the format check, so the toast shows the format message and no SignIn request
        // is recorded.
        b.etLoginPassword.setText("abc");
        tap(b.btnLoginLocal);

        assertEquals(activity.getString(com.tencent.zx.base.R.string.public_password_format), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("SignIn"));
    }
}
