/*
 * Tests the system settings screen opened from the me tab. The message-reminder and do-not-disturb
 * switches are toggled with real touch events. The two switches are mutually exclusive, and each
 * change is checked in stored preferences and in the IM client's offline-push config. The font
 * test drags the slider to its largest step and confirms. Confirming stores the scale and restarts
 * at the splash screen. The me tab is then opened again from that restart intent, and the name
 * text's pixel size must match the stored scale.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.awaitStarted;
import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.push.ThirdPushTokenMgr;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.R;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * The message reminder / do-not-disturb switches (stored, and the IM client's push
 * registration follows them) and the font size, stored and applied after the restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {

    /**
     * Shared by the class; reset before each test, which then signs in again.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        MeTestSupport.signIn(server);
    }

    /** A finger's tap: down and up on the view's middle. */
    private static void touch(View view) {
        // Both events share one down time and the up is stamped 50 ms later, so the pair reads as
        // a short tap at the view's centre; the view must already be laid out, or a zero size puts
        // the touch at 0,0.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Draining the main looper runs the switch's click and its listeners before the assertions
        // read state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SystemSettingActivity openSettings() {
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.systemSettingLayout.getLlContent());
        return MeTestSupport.next(me.getActivity(), SystemSettingActivity.class);
    }

    @Test
    public void doNotDisturbTurnsReminderAndPushOff() {
        // A push token is set first so there is something to register: do-not-disturb clears the
        // offline push config to null, and turning reminders back on restores a non-null one.
        ThirdPushTokenMgr.getInstance().setThirdPushToken("vendor-token");
        SystemSettingActivity settings = openSettings();
        Switch remind = settings.findViewById(R.id.switch_right);
        Switch disturb = settings.findViewById(R.id.switch_right1);
        // Starting state is reminder on and do-not-disturb off; each touch below also flips the
        // other switch off.
        assertTrue(remind.isChecked());
        assertFalse(disturb.isChecked());

        touch(disturb);
        assertTrue(disturb.isChecked());
        assertFalse(remind.isChecked());
        // msg_remind_status is read with the opposite default, so the assertion fails if the key
        // was never written; the same trick is used after the second touch.
        assertEquals(false, SPUtils.get(settings, "msg_remind_status", true));
        assertNull(V2TIMManager.getOfflinePushManager().getOfflinePushConfig());

        touch(remind);
        assertTrue(remind.isChecked());
        assertFalse(disturb.isChecked());
        assertEquals(true, SPUtils.get(settings, "msg_remind_status", false));
        assertNotNull(V2TIMManager.getOfflinePushManager().getOfflinePushConfig());
    }

    @Test
    public void largestFontIsStoredAndAppliedAfterRestart() {
        SystemSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.ll_content3));
        FontSettingActivity font = MeTestSupport.next(settings, FontSettingActivity.class);
        View slider = font.mBinding.fontView;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the slider's right edge (x = width, y = 1) selects the last step,
        // labelled A+.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        assertEquals("A+", font.mBinding.tvChoiceSize.getText().toString());

        tap(font.getToolbar().findViewById(R.id.toolbarButton));
        tap(MeTestSupport.dialogView(R.id.tv_right));
        // The largest step is stored as the scale 2.22 with zero tolerance, so that exact float
        // must be written.
        assertEquals(2.22f, (float) SPUtils.get(RuntimeEnvironment.getApplication(), "font_size_proportion", 0f), 0f);
        assertTrue(font.isFinishing());
        // awaitStarted(null) takes the next intent from any starter; confirming the font change
        // restarts the app at its splash screen.
        Intent restart = awaitStarted(null);
        assertEquals("com.tencent.zx.main.ui.SplashActivity", restart.getComponent().getClassName());

        MeFragment me = MeTestSupport.openMeTab(restart);
        // The name text is taken as 21 sp at normal scale, so the expected size is 21 × 2.22 =
        // 46.62 sp converted to pixels with the display metrics; half a pixel of slack absorbs
        // rounding.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21 * 2.22f,
                me.getResources().getDisplayMetrics());
        waitFor(() -> Math.abs(me.mBinding.tvName.getTextSize() - expected) < 0.5f);
    }
}
