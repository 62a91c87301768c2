/*
 * Checks how the app's start handles stored sign-in state: a test writes SharedPreferences as a
 * sign-in would, launches through StartTest, and inspects the next started screen, the server's
 * recorded requests and the stored keys. signedIn must run before startApp, because the splash
 * screen reads those keys as it starts. A separate test rebuilds a web screen opened over Main to
 * check that the chat login survives recreation. setUp resets the server so that each test's
 * sign-in and recorded requests are fresh.
 */
package com.tencent.zx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.activity.login.LoginActivity;
import com.tencent.zx.base.activity.webview.WebViewActivity;
import com.tencent.zx.main.ui.MainActivity;
import com.tencent.zx.main.ui.SplashActivity;
import com.tencent.zxreader.StartTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/**
 * Keeping the session: the start refreshes a token near its end silently and an expired one by
 * force; a token the server no longer accepts ends the session at the login screen with the user's
 * data cleared but the device settings kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * One hour in milliseconds, used as the near-end offset and, negated, as an end already
     * passed.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static BackendServer server;
    /**
     * The Robolectric application, fetched anew for each test because each test gets its own.
     */
    private Application app;

    @BeforeClass
    public static void backend() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** The stored state a sign-in leaves (as the login screens write it), with the token's end moved. */
    private String signedIn(long tokenEndsIn) {
        // Gets a fresh token from the server; its values are then written under the keys the app
        // reads.
        JsonObject login = server.signIn();
        SPUtils.put(app, "first_open", false);
        SPUtils.put(app, "env", "PROD");
        SPUtils.put(app, "login_key", "1234567890123456789012345678901234567890");
        SPUtils.put(app, "token", login.get("Token").getAsString());
        SPUtils.put(app, "UserSig", login.get("UserSig").getAsString());
        SPUtils.put(app, "BizId", login.get("BizId").getAsString());
        // The token's end is relative to now: HOUR puts it an hour ahead, -HOUR an hour in the
        // past.
        SPUtils.put(app, "token_invalid_time", System.currentTimeMillis() + tokenEndsIn);
        return login.get("Token").getAsString();
    }

    private Intent startApp() {
        StartTest.launch();
        // The Intent the splash started for its next screen once its start work has decided where
        // to go.
        return StartTest.nextStarted(app);
    }

    @Test
    public void tokenNearItsEndIsRefreshedSilently() {
        // An hour left counts as near the end: the start still calls RefreshToken while going on
        // to Main.
        String old = signedIn(HOUR);

        Intent next = startApp();

        assertEquals("com.tencent.zx.main.ui.MainActivity", next.getComponent().getClassName());
        assertNotNull(server.lastRequest("RefreshToken"));
        assertNotEquals(old, SPUtils.get(app, "token", ""));
        // The new end lies more than an hour ahead, so the stored end was replaced along with the
        // token.
        assertTrue((long) SPUtils.get(app, "token_invalid_time", 0L) > System.currentTimeMillis() + HOUR);
    }

    @Test
    public void expiredTokenIsRefreshedByForce() {
        // An end an hour in the past forces the refresh before the start goes on.
        String old = signedIn(-HOUR);

        startApp();

        assertNotNull(server.lastRequest("RefreshToken"));
        assertNotEquals(old, SPUtils.get(app, "token", ""));
    }

    @Test
    public void rejectedTokenEndsAtLoginWithDataClearedAndSettingsKept() {
        signedIn(-HOUR);
        SPUtils.put(app, "font_size_proportion", 2.2f);
        // From here the server refuses the token written above, so the forced refresh fails.
        server.revokeTokens();

        Intent next = startApp();
        // Follows the chain of started screens until the login screen; a null stops the loop and
        // the assertion below reports it.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = StartTest.nextStarted(app);
        }

        assertNotNull("the login screen is shown", next);
        assertEquals("", SPUtils.get(app, "token", ""));
        assertEquals("", SPUtils.get(app, "BizId", ""));
        // pre_biz_id keeps 10001, the BizId the sign-in stored, while token and BizId are cleared.
        assertEquals("10001", SPUtils.get(app, "pre_biz_id", ""));
        // first_open and the font size are device settings, and both survive the clear.
        assertFalse((Boolean) SPUtils.get(app, "first_open", true));
        assertEquals(2.2f, (float) SPUtils.get(app, "font_size_proportion", 0f), 0.001f);
    }

    @Test
    public void turningTheDeviceOnAScreenKeepsTheChatSignedIn() {
        signedIn(HOUR);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Main is built from the Intent the splash started, then the splash is torn down as after
        // a hand-off.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartTest.nextStarted(app)).setup();
        splash.pause().stop().destroy();
        // Waits for the chat SDK to finish logging in before the screen changes begin.
        ScreenTestSupport.waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        main.pause();
        // The web screen is opened through the router while Main is paused, and Main is stopped
        // only afterwards, in the order of a real screen switch.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, ScreenTestSupport.route(
                ARouter.getInstance().build("/common/WebViewActivity").withString("webViewUrl", server.host() + "h5/museum.html"))).setup();
        main.stop();

        // recreate destroys and rebuilds the web activity as a configuration change would; the
        // login status must still be LOGINED afterwards.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
    }
}
