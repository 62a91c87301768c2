/*
 * Drives the main screen under Robolectric against the backend started once per class: each test
 * signs in, opens the main activity, taps tab buttons, and checks the tab position kept in
 * preferences, the tab label colours and the visible fragment. The second test registers a
 * listener on the default EventBus only for its taps, and removes it in a finally block so no
 * later test sees a leftover subscriber.
 */
package com.tencent.zx.main.ui;

import static com.tencent.zx.main.MainTestSupport.tap;
import static com.tencent.zx.main.MainTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.openMain;
import static com.tencent.zx.main.MainTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.ActivityMainBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tencent.zx.main.MainTestSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The main screen: it opens on the home tab, reads the user's profile and
 * permissions, switches tabs as the user taps them, and leaves on the second back press.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set before each test from signedIn(); the first test reads the requests recorded on it.
     */
    private BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // Runs once before any setUp, so the backend exists before signedIn() is called.
        MainTestSupport.backend();
    }

    @Before
    public void setUp() {
        server = signedIn();
    }

    @Test
    public void opensOnHomeReadsTheUserSwitchesTabsAndExitsOnTheSecondBack() {
        MainActivity main = openMain();
        ActivityMainBinding b = main.mBinding;

        // start-up: the profile and the permissions are read and kept
        waitFor(() -> "Li Ming".equals(SPUtils.get(main, "UserName", "")));
        // Only the presence of a recorded permissions request is checked, not its body.
        waitFor(() -> server.lastRequest("DescribeUserPermissions") != null);
        // Waiting for this preference to turn true lets the start-up work settle before the tab
        // taps below.
        waitFor(() -> Boolean.TRUE.equals(SPUtils.get(main, "YnHaveGoMainVM", false)));
        // The home page is the fragment tagged "2", the same one shown again when the centre
        // button sets position 2 further down.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());

        tap(b.myselfBtnGroup);
        // Positions are read back with -1 as the default, so a missing write fails the check; the
        // me tab is 4 and the academy tab 3.
        assertEquals(4, SPUtils.get(main, "MainPostion", -1));
        // Only the selected tab's label takes the selected colour, and the tab left behind returns
        // to the normal colour.
        assertEquals(ContextCompat.getColor(main, R.color.tab_text_selected_color), b.mine.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.tab_text_normal_color), b.academy.getCurrentTextColor());

        tap(b.academyBtnGroup);
        assertEquals(3, SPUtils.get(main, "MainPostion", -1));
        assertEquals(ContextCompat.getColor(main, R.color.tab_text_normal_color), b.mine.getCurrentTextColor());

        tap(b.center);
        // Tapping the centre button goes back to position 2 and shows the fragment seen at
        // start-up.
        assertEquals(2, SPUtils.get(main, "MainPostion", -1));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());

        // onKeyDown is called directly, so only the activity's own back handling is exercised.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
        // After one press the activity stays open and only shows the exit hint toast.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Re-tapping the tab already shown changes nothing: the "me" tab asks its page to reload once. */
    @Test
    public void tappingTheShownTabAgainDoesNothing() {
        MainActivity main = openMain();
        ReloadCounter listener = new ReloadCounter();
        EventBus.getDefault().register(listener);
        try {
            // Two taps on the same tab must produce exactly one reload event: the first tap
            // switches to the me tab, the repeat sends nothing.
            tap(main.mBinding.myselfBtnGroup);
            tap(main.mBinding.myselfBtnGroup);
            assertEquals(1, listener.reloads.size());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus even when the
            // assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Counts the reload requests the "me" tab gets. */
    public static class ReloadCounter {
        /**
         * Holds one entry per matching event, so its size is the number of reload requests seen.
         */
        final List<Integer> reloads = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseFragmentEvent<?> event) {
            // Events of every type parameter arrive here; only those with code 1002 are counted.
            if (event.getCode() == 1002) {
                reloads.add(event.getCode());
            }
        }
    }
}
