package com.tencent.zx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.main.ui.MainActivity;
import com.tencent.zx.main.ui.MainHomeFragment;
import com.tencent.zx.main.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the main-module tests share: the signed-in user against the backend stand-in, the main
 * screen as the app opens it after sign-in, and finding what the user sees.
 */
public final class MainTestSupport {

    private MainTestSupport() {
    }

    /** DoubleClickAspect ignores guarded clicks closer than this to the previous one. */
    private static final long CLICK_GAP_MS = 550;

    /** Starts the backend stand-in before the Application of a test is made (call from @BeforeClass). */
    public static void backend() {
        BackendServer.startShared();
    }

    /**
     * The backend stand-in back at its seed, and the seeded user signed in as the authorised
     * (WeWork) sign-in leaves it (login_type 1), past the first-run consent.
     */
    public static BackendServer signedIn() {
        BackendServer server = BackendServer.startShared();
        server.reset();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JsonObject login = server.signIn();
        SPUtils.put(app, "token", login.get("Token").getAsString());
        SPUtils.put(app, "BizId", login.get("BizId").getAsString());
        SPUtils.put(app, "UserSig", login.get("UserSig").getAsString());
        SPUtils.put(app, "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
        SPUtils.put(app, "env", "PROD");
        SPUtils.put(app, "login_type", 1);
        SPUtils.put(app, "first_open", false);
        return server;
    }

    /** The program's start for the signed-in user: the launcher screen, then the main screen it opens. */
    public static MainActivity openMain() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent main = awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return launch(main);
    }

    /** Runs the main looper, its clock going along with real time, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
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

    /** The user waits this long before the next step. */
    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: after the pause a person makes between taps, then the looper runs. */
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
     * A finger's tap (down, then up, on the view's centre): for views that tell a real touch from
     * a programmatic click by their pressed state.
     */
    public static void touch(View view) {
        pause(CLICK_GAP_MS);
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app asked for last (from an activity, or from the application). */
    public static Intent nextStarted(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity() : null;
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the screen the app asks for next (routes run their interceptors off the main thread). */
    public static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The home tab, shown when the main screen opens. */
    public static MainHomeFragment home(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("2");
        assertNotNull(fragment);
        return (MainHomeFragment) fragment;
    }

    /** Starts the screen the last tap asked for, checking it is of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = awaitStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** The visible view showing exactly this text. */
    public static TextView text(View root, String text) {
        TextView found = findText(root, text);
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest clickable view around it. */
    public static void tapText(View root, String text) {
        View view = text(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Waits until the list shows this many rows, laid out as the user sees them. */
    public static void waitForRows(RecyclerView list, int rows) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // a quick adapter shows its "no data" view as a row of its own: count the data
            if (list.getAdapter() instanceof BaseQuickAdapter) {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
                return adapter.getData().size() == rows && list.getChildCount() == rows + (adapter.hasEmptyView() ? 1 : 0);
            }
            return list.getAdapter() != null && list.getChildCount() == rows;
        });
    }

    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    public static FragmentActivity activityOf(Fragment fragment) {
        return fragment.requireActivity();
    }
}
