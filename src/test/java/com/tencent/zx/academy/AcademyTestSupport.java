package com.tencent.zx.academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.zx.academy.ui.fragment.NewLibraryFragment;
import com.tencent.zx.api.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.zx.main.ui.MainActivity;
import com.tencent.zx.main.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the academy tests share: a signed-in user on the backend stand-in, the program's start up
 * to the academy tab, screens started as the app starts them, taps, and waiting for the app's
 * background work.
 */
final class AcademyTestSupport {

    /** The app ignores taps closer than a second to the previous one (DoubleClickAspect, list guards). */
    private static final long CLICK_GAP_MS = 1100;

    private AcademyTestSupport() {
    }

    static BackendServer server() {
        return BackendServer.startShared();
    }

    /**
     * The stand-in back at its seed and the seeded user signed in, as a sign-in leaves it; returns
     * the user's id.
     */
    static String signIn(BackendServer server) {
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JsonObject login = server.signIn();
        SPUtils.put(app, "token", login.get("Token").getAsString());
        SPUtils.put(app, "BizId", login.get("BizId").getAsString());
        SPUtils.put(app, "UserSig", login.get("UserSig").getAsString());
        SPUtils.put(app, "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
        SPUtils.put(app, "env", "PROD");
        SPUtils.put(app, "login_type", 1);
        SPUtils.put(app, "first_open", false);
        return login.get("BizId").getAsString();
    }

    /** The program's start for the signed-in user, then the main screen's academy tab. */
    static NewLibraryFragment academyTab() {
        MainActivity main = openMain();
        tap(main.mBinding.academyBtnGroup);
        NewLibraryFragment tab = (NewLibraryFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        waitFor(() -> tab.mBinding != null && tab.isResumed());
        return tab;
    }

    /** The program's start for the signed-in user (the main screen), before a screen its pages open. */
    static MainActivity openMain() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent main = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return launch(main);
    }

    /** Runs the main looper, its clock going along with real time, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user's tap: after the pause a person makes between taps, then the looper runs. */
    static void tap(View view) {
        try {
            Thread.sleep(CLICK_GAP_MS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the app starts (from the given screen or the application). */
    static Intent nextScreen(Activity from) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(from != null ? shadowOf(from).getNextStartedActivity() : null);
            if (started.get() == null) {
                started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
            return started.get() != null;
        });
        return started.get();
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text view showing exactly this text under the view, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the item view of its RecyclerView) that holds this view. */
    static View itemOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
