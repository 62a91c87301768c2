/*
 * Covers the app's start under Robolectric: the Application's start-up tasks, the splash screen's
 * privacy dialog on a first run, and where the splash sends the user. Each test resets the shared
 * backend and grants the phone-state permission. It then builds SplashActivity from an intent and
 * polls the application's started-activity queue through nextStarted. Preferences decide the path:
 * without first_open=false the dialog shows. With first_open=false, a BizId and an env, the splash
 * goes to the main screen, even for a deep link or a push intent without data. StartScreen reuses
 * launch() and nextStarted().
 */
package com.tencent.zxreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.activity.login.LoginActivity;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.main.ui.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The program's start: the Application with its start-up tasks, the splash screen's first-run
 * privacy dialog, and its gate to the login screen or to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started once and shared by all tests; it is reset before each one so that stored records do
     * not carry over.
     */
    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void backend() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Granted before each launch, so the splash runs with READ_PHONE_STATE already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // what those steps posted to the main thread, such as showing the privacy dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** The next screen the app asks for, once its background work has reached the main thread (10 s at most). */
    public static Intent nextStarted(Application app) {
        long end = System.currentTimeMillis() + 30_000;
        Intent next;
        // Each pass takes the next started activity from the application's shadow. If there is
        // none, it advances the main looper by 50 ms of simulated time and sleeps 20 ms of real
        // time so background threads can post. Once the deadline passes it returns null.
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return next;
    }

    @Test
    public void firstLaunchAsksForConsentThenShowsLogin() {
        assertTrue("the application is the app's", app instanceof MyApplication);
        // Non-null results show that the router and the network layer were set up when the
        // Application started.
        assertNotNull("start-up tasks ran: routes", ARouter.getInstance().build("/login/LoginActivity"));
        assertNotNull("start-up tasks ran: network", RetrofitManager.getCommonService());

        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("first run shows the privacy dialog", privacy);
        assertTrue(privacy.isShowing());
        View agree = privacy.findViewById(com.tencent.zx.base.R.id.rtv_agree);
        agree.performClick();

        // first_open is read with a default of true, so this check fails both when nothing was
        // stored and when the value is still true.
        assertFalse("consent is remembered", (Boolean) SPUtils.get(app, "first_open", true));
        Intent next = nextStarted(app);
        assertNotNull("no user is signed in: the login screen is requested", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building the requested screen checks that its intent can start the login screen and that
        // the screen inflates its account field.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull("the login screen shows its account field", login.findViewById(com.tencent.zx.base.R.id.et_login_account));
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        SplashActivity splash = launch();
        // rtv_confuse is the dialog's other button; the idle lets its effect reach the main thread
        // before the checks.
        ShadowDialog.getLatestDialog().findViewById(com.tencent.zx.base.R.id.rtv_confuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        // Declining leaves first_open absent or true, so the dialog would show again on the next
        // start.
        assertTrue((Boolean) SPUtils.get(app, "first_open", true));
    }

    @Test
    public void aWorkAppLinkWithoutItsParamStillOpensMain() {
        // first_open=false, a BizId and an env together make the splash treat a user as stored and
        // go to the main screen.
        SPUtils.put(app, "first_open", false);
        SPUtils.put(app, "BizId", "10001");
        SPUtils.put(app, "env", "PROD");

        // A deep link that carries only token; the splash must still reach the main screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zxreader://wxworklocal?token=t1"))
                .setClassName(app, SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent next = nextStarted(app);
        assertNotNull(next);
        assertEquals("com.tencent.zx.main.ui.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void storedUserGoesStraightToMain() {
        SPUtils.put(app, "first_open", false);
        SPUtils.put(app, "BizId", "10001");
        SPUtils.put(app, "env", "PROD");

        launch();
        assertTrue("no privacy dialog once consented",
                ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        Intent next = nextStarted(app);
        assertNotNull(next);
        assertEquals("com.tencent.zx.main.ui.MainActivity", next.getComponent().getClassName());
        // The base application instance is set once the app has started.
        assertTrue(BaseApplication.getInstance() != null);
    }

    @Test
    public void xiaomiNotificationWithoutExtDataStillGoesToMain() {
        SPUtils.put(app, "first_open", false);
        SPUtils.put(app, "BizId", "10001");
        SPUtils.put(app, "env", "PROD");
        // The Xiaomi manufacturer, together with an empty MiPushMessage under key_message, sends
        // the splash down its push path with no ext data.
        ShadowBuild.setManufacturer("Xiaomi");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName())
                .putExtra("key_message", new MiPushMessage());

        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent next = nextStarted(app);
        assertNotNull(next);
        assertEquals("com.tencent.zx.main.ui.MainActivity", next.getComponent().getClassName());
    }
}
