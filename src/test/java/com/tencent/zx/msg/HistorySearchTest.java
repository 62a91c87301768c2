/*
 * Robolectric tests of a group's history search and the screens it leads to: keyword results, the
 * group-look date picker, the group-look picture grid with its viewer, and paged file search. The
 * chat-based tests build IM groups through V2TIMCloud and open the search from the chat menu. The
 * group-look tests instead seed GroupNews records on the BackendServer and launch the search
 * activity through an ARouter route with isGroupLook true. Each flow moves between activities with
 * next or nextStarted and polls views with waitFor.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.route;
import static com.tencent.zx.base.ScreenTestSupport.settle;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.fromGroupMenu;
import static com.tencent.zx.msg.MsgTestSupport.next;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static com.tencent.zx.msg.MsgTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.pagersnap.PhotoPagerActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.search.SearchMoreMsgListActivity;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.ChatHistorySearchActivity;
import com.tencent.zx.msg.ui.activity.DataSearchActivity;
import com.tencent.zx.msg.ui.activity.GroupLookPicSearchActivity;
import com.tencent.zx.msg.ui.activity.GroupSearchMsgLookDetailActivity;
import com.tencent.zx.msg.ui.activity.HistoryFileSearchActivity;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.backend.BackendServer;

/**
 * The group's history searched by keyword lists the matching messages; picking one opens
 * the chat at it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchTest {

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        // Signs in before every test; the group-look tests call signedIn again to get the server
        // handle that this call discards.
        MsgTestSupport.signedIn();
    }

    @Test
    public void keywordSearchOpensTheMessage() {
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        // One message holds the keyword and one does not, so the results can be checked for both
        // presence and absence.
        owner.sendGroupTextMessage("红楼梦第三回讲黛玉进府", "g1", 0, null);
        owner.sendGroupTextMessage("明天见", "g1", 0, null);

        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        ChatHistorySearchActivity search = fromGroupMenu(chat, R.string.chat_history_search_group, ChatHistorySearchActivity.class);
        EditText keyword = search.mBinding.searchview.getSearchView();
        keyword.setText("黛玉");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchMoreMsgListActivity results = next(search, SearchMoreMsgListActivity.class);
        View list = results.findViewById(R.id.search_more_list);
        waitFor(() -> texts(list).contains("红楼梦第三回讲黛玉进府"));
        assertFalse(texts(list).contains("明天见"));

        // The picked result reopens ChatActivity with searchHistory true and a ChatInfo whose
        // locate message is the tapped one.
        tap(MsgTestSupport.viewWithText(list, "红楼梦第三回讲黛玉进府"));
        ChatActivity located = next(results, ChatActivity.class);
        assertTrue(located.getIntent().getBooleanExtra("searchHistory", false));
        ChatInfo opened = (ChatInfo) located.getIntent().getSerializableExtra("chatInfo");
        assertEquals("g1", opened.getId());
        assertEquals("红楼梦第三回讲黛玉进府", opened.getLocateTimMessage().getTextElem().getText());
    }

    /** In group look, a day tapped in the date search asks for that day only, and stays marked. */
    @Test
    public void groupLookDateSearchAsksForTheTappedDay() {
        BackendServer server = MsgTestSupport.signedIn();
        // The seeded day is the 5th of last month at 10:00:00 local time; going back from January
        // rolls the year back too. set leaves the milliseconds as they were, and dividing by 1000
        // drops them.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 5, 10, 0, 0);
        // MsgTime is the same instant in epoch seconds, and CreateTime is that instant formatted.
        server.store("GroupNews").put("{\"GroupId\":\"g1\",\"MsgSeq\":7,\"MsgTime\":" + day.getTimeInMillis() / 1000
                + ",\"CreateTime\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime()) + "\"}");

        // as the group-look chat's menu opens it
        ChatHistorySearchActivity search = launch(route(ARouter.getInstance().build("/msg/ChatHistorySearchActivity")
                .withString("conversationID", "g1").withString("groupName", "读书一组").withBoolean("isGroupLook", true)));
        // The date picker lists one month per row; the wait requires "5" in row 0 to be a
        // TextView, so it can be tapped and its colour read.
        tap(search.mBinding.tvDate);
        DataSearchActivity dates = next(search, DataSearchActivity.class);
        RecyclerView months = dates.findViewById(R.id.rlv_data_layout);
        // the first row is last month's calendar, its 5th marked
        waitFor(() -> months.getChildCount() > 0 && texts(months.getChildAt(0)).contains("5")
                && viewWithText(months.getChildAt(0), "5") instanceof TextView);
        tap(viewWithText(months.getChildAt(0), "5"));
        // The tap starts GroupSearchMsgLookDetailActivity; settle lets the pending search request
        // reach the server before it is read.
        waitFor(() -> GroupSearchMsgLookDetailActivity.class.getName().equals(nextStarted(dates).getComponent().getClassName()));
        settle();

        // EndTime is expected at 23:59:59 of the tapped day in epoch seconds, so the request ends
        // with that day; its start time is not checked.
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        assertEquals(day.getTimeInMillis() / 1000, server.lastRequest("SearchGroupNews").json().getAsJsonObject().get("EndTime").getAsLong());
        // The tapped day's text is still white after the detail screen starts, which is how the
        // mark is checked.
        assertEquals(Color.WHITE, ((TextView) viewWithText(months.getChildAt(0), "5")).getCurrentTextColor());
    }

    /** Of two pictures found, the one with only two of its three sizes is left out of the viewer that tapping the other opens. */
    @Test
    public void groupLookPictureWithTwoSizesIsLeftOutOfTheViewer() {
        BackendServer server = MsgTestSupport.signedIn();
        // Builds two picture records, first with three sizes, then two: MsgSeq and UUID follow the
        // count (3/p3, then 2/p2), and each size gets Type 1 up to the count with a URL like host
        // + "pic31.png"; the comma goes before every entry but the first.
        for (int sizes = 3; sizes >= 2; sizes--) {
            StringBuilder infos = new StringBuilder();
            for (int type = 1; type <= sizes; type++) {
                infos.append(type > 1 ? "," : "").append("{\"Type\":").append(type).append(",\"Size\":1000,\"Width\":40,\"Height\":30,\"URL\":\"")
                        .append(server.host()).append("pic").append(sizes).append(type).append(".png\"}");
            }
            // Both pictures are stamped with the current time in seconds.
            server.store("GroupNews").put("{\"GroupId\":\"g1\",\"MsgSeq\":" + sizes + ",\"MsgTime\":" + System.currentTimeMillis() / 1000
                    + ",\"MsgType\":\"TIMImageElem\",\"MsgBody\":[{\"MsgType\":\"TIMImageElem\",\"MsgContent\":{\"UUID\":\"p" + sizes
                    + "\",\"ImageInfoArray\":[" + infos + "]}}]}");
        }

        // the app started, then the group-look chat's menu
        MsgTestSupport.openMsgTab();
        // Launched through the same route and extras as the date-search test, after the tab has
        // been opened.
        ChatHistorySearchActivity search = launch(route(ARouter.getInstance().build("/msg/ChatHistorySearchActivity")
                .withString("conversationID", "g1").withString("groupName", "读书一组").withBoolean("isGroupLook", true)));
        tap(search.mBinding.tvPic);
        GroupLookPicSearchActivity pictures = next(search, GroupLookPicSearchActivity.class);
        RecyclerView grid = pictures.findViewById(R.id.rlv_data_layout);
        // a header and a picture each: first the two-size one (shown without its time), then this week's three-size one
        waitFor(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(3) != null);
        tap(grid.findViewHolderForAdapterPosition(3).itemView);
        PhotoPagerActivity viewer = next(pictures, PhotoPagerActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.recycler_view);
        // A single page means the viewer holds only the three-size picture.
        waitFor(() -> pages.getAdapter().getItemCount() == 1);
    }

    /** Twelve files match: the first page shows ten, scrolling down loads the other two. */
    @Test
    public void fileSearchLoadsPastTheFirstTen() throws Exception {
        // Read after setUp has signed in, so the id belongs to the current session.
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        for (int i = 1; i <= 12; i++) {
            // Each file message needs a real path, so an empty temporary .pdf is created per
            // message, while the display names run from "笔记1.pdf" to "笔记12.pdf".
            String file = File.createTempFile("note", ".pdf").getPath();
            V2TIMCloud.messages(owner).sendMessage(V2TIMCloud.messages(owner).createFileMessage(file, "笔记" + i + ".pdf"),
                    null, "g1", 0, false, null, null);
        }

        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        ChatHistorySearchActivity search = fromGroupMenu(chat, R.string.chat_history_search_group, ChatHistorySearchActivity.class);
        tap(search.mBinding.tvFile);
        HistoryFileSearchActivity files = next(search, HistoryFileSearchActivity.class);
        files.mBinding.searchview.getSearchView().setText("笔记");
        RecyclerView list = files.mBinding.recyclerViewResult;
        // "笔记12.pdf" is waited for before any scrolling, and "笔记1.pdf" is expected only after it.
        waitFor(() -> texts(list).contains("笔记12.pdf"));
        int[] position = {0};
        waitFor(() -> {
            // Each poll scrolls to the next position modulo the current item count, so the index
            // wraps instead of passing the end while the list grows from ten items to twelve.
            list.scrollToPosition(position[0]++ % list.getAdapter().getItemCount());
            return texts(list).contains("笔记1.pdf");
        });
    }
}
