package com.tencent.zx.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.group.ui.fragment.GroupChildNewFragment;
import com.tencent.zx.group.ui.fragment.GroupNewFragment;
import com.tencent.zx.main.ui.MainActivity;
import com.tencent.zx.main.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the group tests share: the seeded user signed in on the backend stand-in, the program's
 * start up to the main screen's group tab, screens started as the app starts them, taps, and
 * waiting for the app's background work.
 */
final class GroupTestSupport {

    /** DoubleClickAspect ignores guarded clicks closer than this to the previous one. */
    private static final long CLICK_GAP_MS = 550;

    private GroupTestSupport() {
    }

    static BackendServer server() {
        return BackendServer.startShared();
    }

    /** The stand-ins back at their seed, the seeded user signed in as after a login; returns the user's id. */
    static String signIn(BackendServer server) {
        server.reset();
        V2TIMCloud.reset();
        Context app = RuntimeEnvironment.getApplication();
        JsonObject login = server.signIn();
        SPUtils.put(app, "token", login.get("Token").getAsString());
        SPUtils.put(app, "UserSig", login.get("UserSig").getAsString());
        SPUtils.put(app, "BizId", login.get("BizId").getAsString());
        SPUtils.put(app, "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
        SPUtils.put(app, "first_open", false);
        return login.get("BizId").getAsString();
    }

    /** The program's start for the signed-in user: the launcher screen, then the main screen it opens. */
    static FragmentActivity openMain() {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        FragmentActivity main = open(splash, MainActivity.class);
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return main;
    }

    /** The main screen's group tab, from the program's start. */
    static GroupNewFragment openGroupTab() {
        FragmentActivity main = openMain();
        tap(main.findViewById(R.id.contact_btn_group));
        return (GroupNewFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    }

    /** The group tab's first page (reading groups of the whole country), from the program's start. */
    static GroupChildNewFragment showGroupsPage() {
        return page(openGroupTab(), GroupChildNewFragment.class);
    }

    /** The group tab's page of this class, once its view is made. */
    static <F extends Fragment> F page(GroupNewFragment tab, Class<F> type) {
        AtomicReference<F> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        return found.get();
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
        assertTrue("tapped view is shown", view.isShown());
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

    /** The next screen this one started for a result that is of this class (earlier starts skipped). */
    static ShadowActivity.IntentForResult nextForResult(Activity from, Class<? extends Activity> screen) {
        AtomicReference<ShadowActivity.IntentForResult> started = new AtomicReference<>();
        waitFor(() -> {
            for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null;
                    next = shadowOf(from).getNextStartedActivityForResult()) {
                if (next.intent.getComponent() != null
                        && screen.getName().equals(next.intent.getComponent().getClassName())) {
                    started.set(next);
                    return true;
                }
            }
            return false;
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

    /** The next screen of this class the app starts from this one (other starts skipped), started. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = nextScreen(from);
        while (!screen.getName().equals(next.getComponent().getClassName())) {
            next = nextScreen(from);
        }
        return launch(next);
    }

    /** The shown text view holding exactly this text under the view, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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

    /** Scrolls the list (a list view or a recycler view) down, as a user does, until a row shows exactly this text; returns it. */
    static TextView scrollToText(View list, String text) {
        int[] position = {0};
        AtomicReference<TextView> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(findText(list, text));
            if (found.get() == null && list instanceof AbsListView) {
                ((AbsListView) list).setSelection(position[0]++ % Math.max(1, ((AbsListView) list).getCount()));
            } else if (found.get() == null) {
                RecyclerView rv = (RecyclerView) list;
                rv.scrollToPosition(position[0]++ % Math.max(1, rv.getAdapter() == null ? 1 : rv.getAdapter().getItemCount()));
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Types into a field: its text is the given one and the cursor after it. */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.length());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text under the view: the nearest view from it upwards that takes taps. */
    static void tapText(View root, String text) {
        View view = waitForText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Waits until a shown text view under the view holds exactly this text, and returns it. */
    static TextView waitForText(View root, String text) {
        AtomicReference<TextView> found = new AtomicReference<>();
        try {
            waitFor(() -> {
                found.set(findText(root, text));
                return found.get() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:" + shownTexts(root));
        }
        return found.get();
    }

    /** What the shown text views under the view hold, each in [brackets]. */
    static String shownTexts(View root) {
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        return shown.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
