/*
 * Drives the group tab end to end against the shared backend server. Each test seeds records into
 * the server's stores, starts the app from its launcher screen through GroupTestSupport, taps and
 * types as a user, then checks both what the screens show and what the app wrote back to the
 * server. Before every test, signing in again resets the server and V2TIMCloud, so a test sees
 * only the records it seeds itself.
 */
package com.tencent.zx.group;

import static com.tencent.zx.group.GroupTestSupport.findText;
import static com.tencent.zx.group.GroupTestSupport.nextScreen;
import static com.tencent.zx.group.GroupTestSupport.open;
import static com.tencent.zx.group.GroupTestSupport.page;
import static com.tencent.zx.group.GroupTestSupport.scrollToText;
import static com.tencent.zx.group.GroupTestSupport.showGroupsPage;
import static com.tencent.zx.group.GroupTestSupport.shownTexts;
import static com.tencent.zx.group.GroupTestSupport.tap;
import static com.tencent.zx.group.GroupTestSupport.tapText;
import static com.tencent.zx.group.GroupTestSupport.type;
import static com.tencent.zx.group.GroupTestSupport.waitFor;
import static com.tencent.zx.group.GroupTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.zx.academy.ui.activity.AudioAndVideoActivity;
import com.tencent.zx.group.ui.activity.GroupNoticesListActivity;
import com.tencent.zx.group.ui.activity.GroupNoticesSearchActivity;
import com.tencent.zx.group.ui.fragment.DigestTotalFragment;
import com.tencent.zx.group.ui.fragment.GroupChildNewFragment;
import com.tencent.zx.group.ui.fragment.GroupNewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.backend.BackendServer;

/**
 * The group tab's book-group notices and its digests page and links.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesAndDigestsTest {

    /**
     * Started once per class in startServer; signIn resets its stores before each test, so records
     * put by one test do not reach the next.
     */
    private static BackendServer server;
    /**
     * The signed-in user's id (the BizId from the login), used to check which user the server
     * recorded the notice reads for.
     */
    private String userId;

    @BeforeClass
    public static void startServer() {
        server = GroupTestSupport.server();
    }

    @Before
    public void setUp() {
        userId = GroupTestSupport.signIn(server);
    }

    /**
     * The book-group notices open from the tab; the unread ones shown are recorded as read
     * on the server; a search finds one by its text.
     */
    @Test
    public void readAndSearchBookGroupNotices() {
        // put returns each new record's id; both ids are used below to find the read records the
        // app writes for each notice.
        String fifth = server.store("BookGroupNotice").put("{\"Status\":1,\"GroupName\":\"红楼梦研读组\",\"Content\":\"本周共读第五回\"}");
        String first = server.store("BookGroupNotice").put("{\"Status\":1,\"GroupName\":\"论语研读组\",\"Content\":\"本周共读学而篇\"}");
        GroupChildNewFragment page = showGroupsPage();

        tapText(page.getView(), "书群公告");
        GroupNoticesListActivity notices = open(page.getActivity(), GroupNoticesListActivity.class);
        // Both notices are waited for on screen first, since the read records are expected only
        // for the notices the list has shown.
        waitForText(notices.mBinding.rvList, "本周共读第五回");
        waitForText(notices.mBinding.rvList, "本周共读学而篇");
        // Read records come from the app's background calls, so the test polls until each notice
        // has exactly one record; a duplicate record for a notice keeps the condition false until
        // waitFor times out.
        waitFor(() -> server.store("BookGroupNoticeReadRecord").find("BookGroupNoticeId", fifth).size() == 1
                && server.store("BookGroupNoticeReadRecord").find("BookGroupNoticeId", first).size() == 1);
        assertEquals(userId, server.store("BookGroupNoticeReadRecord").first("BookGroupNoticeId", fifth)
                .get("UserId").getAsString());

        tapText(notices.mBinding.getRoot(), "搜索");
        GroupNoticesSearchActivity search = open(notices, GroupNoticesSearchActivity.class);
        // The search screen is opened from the list screen, so open is given that activity; the
        // term should keep only the notice holding it, checked by its group name being shown and
        // the other notice's text being absent.
        type(search.mBinding.svSearch.getSearchView(), "学而");
        waitFor(() -> shownTexts(search.mBinding.rvList).contains("学而"));
        assertTrue(shownTexts(search.mBinding.rvList).contains("[论语研读组"));
        assertNull(findText(search.mBinding.rvList, "本周共读第五回"));
    }

    /** The list of the digests page's current tab. */
    private static View digestList(DigestTotalFragment digests) {
        // Each pager page is found by the tag a FragmentPagerAdapter gives it, built from the
        // pager's id and the current item index, so index 0 gives a tag ending in ":0". The list
        // is looked up on every call because switching tabs changes the current item and so which
        // page's list comes back.
        return digests.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_digest + ":"
                + digests.mBinding.vpDigest.getCurrentItem()).getView().findViewById(R.id.rv_digest_list);
    }

    /**
     * The digests page shows its three kinds in tabs and searches them; the tab's
     * audio/video link opens the academy's audio and video library, its "look around" link makes
     * the main screen show the browsing page when the group tab shows again.
     */
    @Test
    public void digestsPageAndTabLinks() {
        server.store("ConsultData").put("{\"Title\":\"红楼梦人物关系图\",\"GroupName\":\"红楼梦研读组\"}");
        server.store("ConsultData").put("{\"Title\":\"论语版本说明\",\"GroupName\":\"论语研读组\"}");
        server.store("GuideData").put("{\"Title\":\"第五回导读\",\"GroupName\":\"红楼梦研读组\"}");
        server.store("SpeakArrange").put("{\"Title\":\"五月发言安排\",\"GroupName\":\"红楼梦研读组\"}");
        GroupNewFragment tab = GroupTestSupport.openGroupTab();
        tapText(tab.mBinding.tabGroup, "精华");
        DigestTotalFragment digests = page(tab, DigestTotalFragment.class);
        View root = digests.getView();

        // The first tab lists the ConsultData records; scrollToText is used for the other titles
        // because a row may sit below the part of the list that is laid out.
        waitForText(digestList(digests), "论语版本说明");
        scrollToText(digestList(digests), "红楼梦人物关系图");
        tapText(digests.mBinding.stTab, "领读人");
        scrollToText(digestList(digests), "第五回导读");
        tapText(digests.mBinding.stTab, "发言");
        scrollToText(digestList(digests), "五月发言安排");
        tapText(digests.mBinding.stTab, "参考资料");
        // The search runs on the reference tab; once the non-matching title is gone from the whole
        // page, the matching one must still be reachable by scrolling.
        type(digests.mBinding.svSearch.getSearchView(), "人物");
        waitFor(() -> findText(root, "论语版本说明") == null);
        scrollToText(digestList(digests), "红楼梦人物关系图");

        tapText(tab.mBinding.tabGroup, "全国读书会");
        GroupChildNewFragment page = page(tab, GroupChildNewFragment.class);
        tapText(page.getView(), "音视频");
        // Only the started intent is checked; the audio and video screen is never launched, so the
        // test stays on the main screen.
        assertEquals(AudioAndVideoActivity.class.getName(), nextScreen(page.getActivity()).getComponent().getClassName());
        // After this tap, leaving the group tab for the academy tab and coming back must move the
        // group pager to its third page, index 2, which the wait checks rather than any text.
        tapText(page.getView(), "随便看看");
        tap(page.getActivity().findViewById(R.id.academy_btn_group));
        tap(page.getActivity().findViewById(R.id.contact_btn_group));
        waitFor(() -> tab.mBinding.vpGroup.getCurrentItem() == 2);
    }
}
