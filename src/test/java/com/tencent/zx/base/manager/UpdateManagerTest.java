/*
 * Drives the startup update check: each test stores one Version record on the server, starts the
 * app and takes the first dialog that shows. The plain case checks the dialog's text and its
 * bottom bar with the cancel button. It also checks that the version number is saved in SPUtils
 * under update_version. The forced case checks that the bottom bar is gone, the force button shows
 * and back does not close the dialog.
 */
package com.tencent.zx.base.manager;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.startApp;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.R;
import com.tencent.zx.base.ScreenTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * Update check: the login screen asks the server for the latest version; a newer
 * one shows the update dialog, and a forced one cannot be put away.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreenTestSupport.server();
    }

    @Before
    public void setUp() {
        // No session is written here, unlike the screen tests; only the server's data is reset.
        server.reset();
    }

    /**
     * forced becomes the ForcedUpdate field, 0 in the plain test and 1 in the forced one; the wait
     * needs a dialog that is showing, not just any latest dialog.
     */
    private Dialog openLoginWithVersion(int forced) {
        JsonObject version = new JsonObject();
        version.addProperty("VersionNo", "3.1.0");
        version.addProperty("Terminal", 1);
        version.addProperty("ForcedUpdate", forced);
        version.addProperty("VersionIntro", "新增读书报告");
        version.addProperty("PackageSize", "32MB");
        server.store("Version").put(version);
        startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        Dialog dialog = openLoginWithVersion(0);

        assertEquals("版本号：3.1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("新增读书报告", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_bottom).getVisibility());
        // The shown version is saved to update_version when the dialog appears, before any button
        // is tapped.
        assertEquals("3.1.0", SPUtils.get(dialog.getContext(), "update_version", ""));

        tap(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        Dialog dialog = openLoginWithVersion(1);

        assertEquals(View.GONE, dialog.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_force).getVisibility());
        // onBackPressed runs the dialog's own back handling; the dialog still showing afterwards
        // is what the forced update requires.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
