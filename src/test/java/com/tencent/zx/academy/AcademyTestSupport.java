package com.tencent.zx.academy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the academy tests share: a signed-in user on the backend stand-in, the academy tab as the
 * main screen holds it, screens started as the app starts them, taps, and waiting for the app's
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

    /** The stand-in back at its seed, with the seeded user signed in; returns the user's id. */
    static String signIn(BackendServer server) {
        server.reset();
        JsonObject login = server.signIn();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", login.get("Token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "BizId", login.get("BizId").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
        return login.get("BizId").getAsString();
    }

    /** A tab fragment (e.g. /academy/newLibraryFragment) shown in a screen, as the main screen shows it. */
    static <F extends Fragment> F showTab(String path) {
        @SuppressWarnings("unchecked")
        F fragment = (F) ARouter.getInstance().build(path).navigation();
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The screen holding a tab in these tests, as the main screen holds it in the app. */
    public static class TabHost extends RxAppCompatActivity {
    }

    /** Runs the main looper, its clock going along with real time, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
}
