/*
 * Opens About from the me tab once the backend holds a newer version record. It checks the "new
 * version" labels, the update dialog the update button brings up, and the intent the licence link
 * starts.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.awaitStarted;
import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.zx.base.activity.webview.WebViewActivity;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.R;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * "About" compares the installed version with the server's latest; a newer one
 * offers the update (the update dialog), and the licence pages open in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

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

    @Test
    public void newerVersionOffersUpdateAndLicenceOpens() {
        MeFragment me = MeTestSupport.openMeTab();
        // Stored after the me tab opens but before About does, so the check About runs on opening
        // finds version 3.1.0 for Terminal 1, with ForcedUpdate off.
        server.store("Version").put("{\"VersionNo\":\"3.1.0\",\"Terminal\":1,\"ForcedUpdate\":0,"
                + "\"VersionIntro\":\"新增读书计划\",\"PackageSize\":\"32MB\"}");
        // The parent of the tvRead label is the tappable row that opens About.
        tap((View) me.mBinding.tvRead.getParent());
        AboutRBActivity about = MeTestSupport.next(me.getActivity(), AboutRBActivity.class);
        // The update button becomes visible after the version check returns, so its visibility is
        // the signal that the labels are set.
        waitFor(() -> about.mBinding.btnUpdate.getVisibility() == View.VISIBLE);
        assertEquals("发现新版本：3.1.0", about.mBinding.tvIsNewVersion.getText().toString());
        assertEquals(View.VISIBLE, about.mBinding.tvNewTag.getVisibility());

        // An earlier dialog may still be the latest one, so it is kept to tell the update dialog
        // apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(about.mBinding.btnUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotSame(before, update);
        assertEquals("版本号：3.1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        tap(update.findViewById(R.id.btn_cancel));

        // tv2 is the licence link; it starts the web screen with the page address in its
        // webViewUrl extra.
        tap(about.mBinding.tv2);
        Intent licence = awaitStarted(about);
        assertEquals(WebViewActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals("https://app.example/h5/software-license.html", licence.getStringExtra("webViewUrl"));
    }
}
