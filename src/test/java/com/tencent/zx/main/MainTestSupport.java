package com.tencent.zx.main;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.ui.MainActivity;
import com.tencent.zx.main.ui.MainHomeFragment;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * What the main-module tests share: the signed-in user against the backend stand-in, the main
 * screen as the app opens it after sign-in, and finding what the user sees.
 */
public final class MainTestSupport {

    private MainTestSupport() {
    }

    /** The backend stand-in back at its seed, and the seeded user signed in as a sign-in leaves it. */
    public static BackendServer signedIn() {
        BackendServer server = ScreenTestSupport.server();
        server.reset();
        JsonObject login = server.signIn();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", login.get("Token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "BizId", login.get("BizId").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "UserSig", login.get("UserSig").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "token_invalid_time",
                login.get("TokenExpirationTime").getAsLong());
        return server;
    }

    /** The main screen, opened the way sign-in opens it (route /main/Main). */
    public static MainActivity openMain() {
        ARouter.getInstance().build("/main/Main").navigation();
        return launch(nextStarted(null));
    }

    /** The home tab, shown when the main screen opens. */
    public static MainHomeFragment home(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("2");
        assertNotNull(fragment);
        return (MainHomeFragment) fragment;
    }

    /** Starts the screen the last tap asked for, checking it is of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertNotNull("no screen was opened", intent);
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
