package com.tencent.zx.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

    public static BackendServer server() {
        return BackendServer.startShared();
    }

    /**
     * Runs the main looper, its clock going along with real time, until the condition holds
     * (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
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

    /** The activity the app asked for last (from an activity, or from the application). */
    public static Intent nextStarted(Activity from) {
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity() : null;
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
