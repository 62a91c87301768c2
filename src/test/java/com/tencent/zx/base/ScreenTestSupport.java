package com.tencent.zx.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.tencent.zx.api.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the base-screen tests share: the backend stand-in, starting a screen the way the app
 * routes to it, and waiting for the app's background work to reach the main thread.
 */
public final class ScreenTestSupport {

    /** DoubleClickAspect ignores guarded clicks closer than this to the previous one. */
    private static final long CLICK_GAP_MS = 550;

    private ScreenTestSupport() {
    }

    /**
     * The backend stand-in, one per JVM. Call it from @BeforeClass: the app reads the server's
     * address (System property zx.api.host) when it boots, before each test.
     */
    public static BackendServer server() {
        return BackendServer.startShared();
    }

    /**
     * Starts the app from its launcher icon on a device where it has run before (privacy terms
     * agreed) and returns the screen it opens first: the login screen when nobody is signed in.
     */
    public static <T extends Activity> T startApp() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "first_open", false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.tencent.zx.main.ui.SplashActivity");
        Activity splash = launch(launcher);
        return launch(nextStarted(splash));
    }

    /** Asks the router for a screen, from the running application, as the app's callers do. */
    public static Intent route(Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        return nextStarted(null);
    }

    /**
     * Runs the main looper, its clock going along with real time, until the condition holds
     * (30 s at most; on a timeout the message names what the app's request threads were doing).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() >= end) {
                StringBuilder busy = new StringBuilder("timed out waiting");
                Thread.getAllStackTraces().forEach((thread, stack) -> {
                    if ((thread.getName().startsWith("QR-T-") || thread.getName().startsWith("standin"))
                            && stack.length > 0 && !stack[0].getClassName().startsWith("jdk.internal.misc.Unsafe")) {
                        busy.append("\n").append(thread.getName()).append(": ")
                                .append(java.util.Arrays.toString(java.util.Arrays.copyOf(stack, Math.min(12, stack.length))));
                    }
                });
                throw new AssertionError(busy.toString());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper for half a second of real time, so that what the screen's background
     * threads still post reaches it within this test rather than in the next test's start.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user's tap: after a pause a person makes between taps, then the looper runs. */
    public static void tap(View view) {
        try {
            Thread.sleep(CLICK_GAP_MS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app asked for (from the activity, or from the application). ARouter
     * hands a navigation to its interceptors on a worker thread and starts it on the main looper,
     * so this waits for it.
     */
    public static Intent nextStarted(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            intent[0] = from != null ? shadowOf(from).getNextStartedActivity() : null;
            if (intent[0] == null) {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return intent[0] != null;
        });
        return intent[0];
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
