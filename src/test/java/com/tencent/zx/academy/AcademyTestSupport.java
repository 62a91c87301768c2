package com.tencent.zx.academy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/**
 * What the academy tests share: a signed-in user on the backend stand-in, and the academy tab as
 * the main screen holds it.
 */
final class AcademyTestSupport {

    private AcademyTestSupport() {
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

    /** The academy tab (/academy/newLibraryFragment) shown in a screen, as the main screen shows it. */
    static <F extends Fragment> F showTab(String path) {
        @SuppressWarnings("unchecked")
        F fragment = (F) ARouter.getInstance().build(path).navigation();
        RxAppCompatActivity host = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Waits for the next screen the app starts (from any screen or the application). */
    static Intent nextScreen(android.app.Activity from) {
        AtomicReference<Intent> started = new AtomicReference<>();
        ScreenTestSupport.waitFor(() -> {
            started.set(from != null ? shadowOf(from).getNextStartedActivity() : null);
            if (started.get() == null) {
                started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
            return started.get() != null;
        });
        return started.get();
    }
}
