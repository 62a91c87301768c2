package com.tencent.zx.group;

import static com.tencent.zx.group.GroupTestSupport.findText;
import static com.tencent.zx.group.GroupTestSupport.nextScreen;
import static com.tencent.zx.group.GroupTestSupport.open;
import static com.tencent.zx.group.GroupTestSupport.page;
import static com.tencent.zx.group.GroupTestSupport.showGroupsPage;
import static com.tencent.zx.group.GroupTestSupport.shownTexts;
import static com.tencent.zx.group.GroupTestSupport.tapText;
import static com.tencent.zx.group.GroupTestSupport.type;
import static com.tencent.zx.group.GroupTestSupport.waitFor;
import static com.tencent.zx.group.GroupTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.zx.academy.ui.activity.AudioAndVideoActivity;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.group.ui.activity.GroupNoticesListActivity;
import com.tencent.zx.group.ui.activity.GroupNoticesSearchActivity;
import com.tencent.zx.group.ui.fragment.DigestTotalFragment;
import com.tencent.zx.group.ui.fragment.GroupChildNewFragment;
import com.tencent.zx.group.ui.fragment.GroupNewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The group tab's book-group notices and its digests page and links (issue 7, jobs 6 and 7).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesAndDigestsTest {

    private static BackendServer server;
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
     * Job 6: the book-group notices open from the tab; the unread ones shown are recorded as read
     * on the server; a search finds one by its text.
     */
    @Test
    public void readAndSearchBookGroupNotices() {
        String fifth = server.store("BookGroupNotice").put("{\"Status\":1,\"GroupName\":\"红楼梦研读组\",\"Content\":\"本周共读第五回\"}");
        String first = server.store("BookGroupNotice").put("{\"Status\":1,\"GroupName\":\"论语研读组\",\"Content\":\"本周共读学而篇\"}");
        GroupChildNewFragment page = showGroupsPage();

        tapText(page.getView(), "书群公告");
        GroupNoticesListActivity notices = open(page.getActivity(), GroupNoticesListActivity.class);
        waitForText(notices.mBinding.rvList, "本周共读第五回");
        waitForText(notices.mBinding.rvList, "本周共读学而篇");
        waitFor(() -> server.store("BookGroupNoticeReadRecord").find("BookGroupNoticeId", fifth).size() == 1
                && server.store("BookGroupNoticeReadRecord").find("BookGroupNoticeId", first).size() == 1);
        assertEquals(userId, server.store("BookGroupNoticeReadRecord").first("BookGroupNoticeId", fifth)
                .get("UserId").getAsString());

        tapText(notices.mBinding.getRoot(), "搜索");
        GroupNoticesSearchActivity search = open(notices, GroupNoticesSearchActivity.class);
        type(search.mBinding.svSearch.getSearchView(), "学而");
        waitFor(() -> shownTexts(search.mBinding.rvList).contains("学而"));
        assertTrue(shownTexts(search.mBinding.rvList).contains("[论语研读组"));
        assertNull(findText(search.mBinding.rvList, "本周共读第五回"));
    }

    /**
     * Job 7: the digests page shows its three kinds in tabs and searches them; the tab's "look
     * around" link asks the main screen for its browsing tab, its audio/video link opens the
     * academy's audio and video library.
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

        waitForText(root, "红楼梦人物关系图");
        waitForText(root, "论语版本说明");
        tapText(digests.mBinding.stTab, "领读人");
        waitForText(root, "第五回导读");
        tapText(digests.mBinding.stTab, "参考资料");
        type(digests.mBinding.svSearch.getSearchView(), "人物");
        waitFor(() -> findText(root, "论语版本说明") == null);
        waitForText(root, "红楼梦人物关系图");

        List<BaseEvent<?>> posted = new ArrayList<>();
        Object mainScreen = new Object() {
            @Subscribe
            public void onEvent(BaseActivityEvent<?> event) {
                posted.add(event);
            }
        };
        EventBus.getDefault().register(mainScreen);
        try {
            GroupChildNewFragment page = page(tab, GroupChildNewFragment.class);
            tapText(page.getView(), "随便看看");
            waitFor(() -> !posted.isEmpty());
            assertEquals(1001, posted.get(0).getCode());
            assertEquals(3, posted.get(0).getData());

            tapText(page.getView(), "音视频");
            assertEquals(AudioAndVideoActivity.class.getName(), nextScreen(page.getActivity()).getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(mainScreen);
        }
    }
}
