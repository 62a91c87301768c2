/*
 * Opens the me tab as a signed-in member whose head image the backend has set. It then checks the
 * profile name and the service phone, and follows the phone and avatar taps to the intents they
 * start.
 */
package com.tencent.zx.me.ui;

import static com.tencent.zx.me.MeTestSupport.awaitStarted;
import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.databinding.FragmentMeBinding;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The me tab shows the signed-in member's profile card and the service phone the
 * server configures; tapping the phone dials it, tapping the avatar previews it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Started once for the class and reset before each test, so records from one test do not carry
     * into the next.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        // Gives member 10001 a known head image so the preview intent's path can be matched
        // against it.
        server.store("CppccMember").modify("10001", "{\"HeadImg\":\"http://127.0.0.1/head.png\"}");
        MeTestSupport.signIn(server);
    }

    @Test
    public void profileCardServicePhoneAndAvatar() {
        MeFragment me = MeTestSupport.openMeTab();
        FragmentMeBinding b = me.mBinding;
        assertEquals("Li Ming", b.tvName.getText().toString());
        // The service phone arrives after the name, so the test waits for it before comparing.
        waitFor(() -> b.tvServicePhone.getText().length() > 0);
        assertEquals("010-55501234", b.tvServicePhone.getText().toString());

        tap(b.tvServicePhone);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        Intent dial = awaitStarted(me.getActivity());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());

        tap(b.ivHeadIcon);
        // With null, only the application's started activities are searched, which is where the
        // preview intent is recorded.
        Intent preview = awaitStarted(null);
        assertEquals(PhotoViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1/head.png", preview.getStringExtra("image_preview_path"));
        assertEquals(View.VISIBLE, b.llGoDate.getVisibility());
    }
}
