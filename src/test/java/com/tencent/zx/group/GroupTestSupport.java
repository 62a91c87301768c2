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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.group.ui.fragment.GroupChildNewFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the group tests share: the seeded user signed in on the backend stand-in and the IM
 * stand-in, the group tab as the main screen holds it, screens started as the app starts them,
 * taps, and waiting for the app's background work.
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
        imLogin();
        return login.get("BizId").getAsString();
    }

    /** The app's IM session, as the main screen starts it after a sign-in. */
    private static void imLogin() {
        Context app = RuntimeEnvironment.getApplication();
        IMInitManager.getInstance().initIM();
        boolean[] done = new boolean[1];
        TUIKit.login((String) SPUtils.get(app, "BizId", ""), (String) SPUtils.get(app, "UserSig", ""),
                new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        throw new AssertionError(errMsg);
                    }
                });
        waitFor(() -> done[0]);
    }

    /**
     * The group tab's first page (reading groups of the whole country), built as the group tab
     * (GroupNewFragment) builds it and shown in a screen as the tab's pager shows it.
     */
    static GroupChildNewFragment showGroupsPage() {
        return show(ARouter.getInstance().build("/group/groupChildNewFragment")
                .withString("tag", "national").withInt("type", 1));
    }

    /** A fragment from its route, shown in a screen, as the main screen shows its tabs. */
    static <F extends Fragment> F show(Postcard postcard) {
        @SuppressWarnings("unchecked")
        F fragment = (F) postcard.navigation();
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        // The app restarts at its splash screen when a screen opens with none before it; in the app
        // the main screen holding the tab is on its stack, as the host is from here on.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityManager.getInstance().addActivity(host);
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

    /** Scrolls the list down, as a user does, until a row shows exactly this text; returns it. */
    static TextView scrollToText(AbsListView list, String text) {
        for (int position = 0; position < list.getCount(); position++) {
            TextView found = findText(list, text);
            if (found != null) {
                return found;
            }
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return waitForText(list, text);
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
