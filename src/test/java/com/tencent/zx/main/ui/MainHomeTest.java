/*
 * Checks the home tab's unread badges and tile navigation against seeded backend data. setUp
 * stores one unread reading guide, one notice with a read record for user 10001, and adds
 * permission 1088 to that user's member record, so the reading-guide badge should show, the notice
 * badge should stay hidden and the Q&A row should appear. Tests tap tiles and read back the intent
 * each tap started, the stored tab position, or the dialog shown when the reading-site switch is
 * off.
 */
package com.tencent.zx.main.ui;

import static com.tencent.zx.main.MainTestSupport.nextStarted;
import static com.tencent.zx.main.MainTestSupport.tap;
import static com.tencent.zx.main.MainTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.awaitStarted;
import static com.tencent.zx.main.MainTestSupport.home;
import static com.tencent.zx.main.MainTestSupport.openMain;
import static com.tencent.zx.main.MainTestSupport.signedIn;
import static com.tencent.zx.main.MainTestSupport.tapText;
import static com.tencent.zx.main.MainTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.main.databinding.FragmentMainHomeBinding;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tencent.zx.main.MainTestSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The home tab: its "new" badges come from unread reading guides and notices, and
 * its tiles open the forum, the museum, the Q&A site (through the system switch and a one-time
 * code) and other tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    private BackendServer server;

    @BeforeClass
    public static void startBackend() {
        MainTestSupport.backend();
    }

    @Before
    public void setUp() {
        server = signedIn();
        // ReadStatus "0" leaves this guide unread, which is what makes its badge visible.
        server.store("ReadGuidance").put("{\"Title\":\"读书指南一\",\"ReadStatus\":\"0\"}");
        // put returns the new record's id, used below to tie the read record to this notice.
        String notice = server.store("AcademyNotice").put("{\"Title\":\"通知一\"}");
        // A read record for user 10001, the same id whose member record is edited below, marks the
        // notice read so its badge stays hidden.
        server.store("AcademyNoticeReadRecord").put("{\"AcademyNoticeId\":\"" + notice + "\",\"UserId\":\"10001\"}");
        JsonObject user = server.store("CppccMember").first("UserId", "10001");
        // deepCopy lets the array be extended without changing the stored object; the whole array
        // then goes back through modify.
        JsonArray permissions = user.getAsJsonArray("Permissions").deepCopy();
        permissions.add("1088");
        JsonObject changes = new JsonObject();
        changes.add("Permissions", permissions);
        // The member record is modified by its BizId, not by UserId, so the lookup above supplies
        // that key.
        server.store("CppccMember").modify(user.get("BizId").getAsString(), changes);
    }

    @Test
    public void badgesShowUnreadItemsAndTilesOpenTheirPages() {
        MainActivity main = openMain();
        FragmentMainHomeBinding b = home(main).mBinding;

        // The badge appears only after the unread data loads, so the test waits instead of
        // checking at once.
        waitFor(() -> b.tvReadingGuideNew.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.tvAcademyNoticeNew.getVisibility());

        tapText(b.getRoot(), "读书论坛");
        // awaitStarted hands back the intent the main activity started, so each tile is checked by
        // its target class and extras.
        Intent forum = awaitStarted(main);
        assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());

        tap(b.rlMuseumLayout);
        Intent museum = awaitStarted(main);
        assertEquals(MuseumActivity.class.getName(), museum.getComponent().getClassName());
        // The museum page gets its toolbar title as an extra; the art-library tile in the museum
        // tests opens the same activity class.
        assertEquals("博物馆", museum.getStringExtra("toolbarName"));

        // the Q&A row needs permission 1088; the reading site is open (config 1004, status 0)
        waitFor(() -> b.rllQa.getVisibility() == View.VISIBLE);
        tap(b.rllQa);
        // Tapping the row first asks the backend for a one-time code; a single code record means a
        // single request.
        waitFor(() -> server.store("GetCode").size() == 1);
        String code = server.store("GetCode").all().get(0).get("Code").getAsString();
        Intent site = awaitStarted(main);
        assertEquals("com.tencent.zx.base.activity.webview.GMWebActivity", site.getComponent().getClassName());
        // The site URL ends with the code just created, which ties the launched page to this tap.
        assertTrue(site.getStringExtra("webViewUrl").endsWith("?Code=" + code));
        assertEquals(4, site.getIntExtra("gmType", 0));

        // the topic-group tile switches to the group tab
        tapText(b.getRoot(), "主题读书群");
        // This tile switches tabs inside the main screen rather than starting an activity, so it
        // is checked through the stored position 1.
        assertEquals(1, SPUtils.get(main, "MainPostion", -1));
    }

    /** With the reading site switched off, the Q&A row shows the switch's tip instead of the site. */
    @Test
    public void closedReadingSiteShowsItsTip() {
        JsonObject config = server.store("SystemConfig").first("BizId", "1004");
        // Status 1 on config 1004 turns the reading site off, and its Tip text is what the dialog
        // must show.
        server.store("SystemConfig").modify(config.get("BizId").getAsString(), "{\"Status\":1,\"Tip\":\"问答暂未开放\"}");
        MainActivity main = openMain();
        FragmentMainHomeBinding b = home(main).mBinding;

        waitFor(() -> b.rllQa.getVisibility() == View.VISIBLE);
        tap(b.rllQa);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        text(tip.getWindow().getDecorView(), "问答暂未开放");
        // With nothing started and no code record, a closed site stops before the code request.
        assertNull(nextStarted(main));
        assertEquals(0, server.store("GetCode").size());
    }
}
