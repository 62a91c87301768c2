/*
 * Covers the reading groups on the group tab's first page: browsing, searching and pinning, a
 * group's detail screen with its links and chat, the e-book switch and ended-group refusals, and
 * the paper-book claim. Each test puts its groups and related records into the server's stores,
 * opens the page from the app's start, then compares the screens, the intents the app starts, the
 * records it writes back and, for the chat, the messages a second IM client receives. Intents for
 * screens not under test are only inspected; launch is used only where the test goes on inside the
 * started screen.
 */
package com.tencent.zx.group;

import static com.tencent.zx.group.GroupTestSupport.findText;
import static com.tencent.zx.group.GroupTestSupport.launch;
import static com.tencent.zx.group.GroupTestSupport.nextScreen;
import static com.tencent.zx.group.GroupTestSupport.open;
import static com.tencent.zx.group.GroupTestSupport.showGroupsPage;
import static com.tencent.zx.group.GroupTestSupport.tap;
import static com.tencent.zx.group.GroupTestSupport.tapText;
import static com.tencent.zx.group.GroupTestSupport.type;
import static com.tencent.zx.group.GroupTestSupport.waitFor;
import static com.tencent.zx.group.GroupTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.academy.ui.activity.BookDetailsActivity;
import com.tencent.zx.group.adapter.ReadingGroupGridAdapter;
import com.tencent.zx.group.adapter.ReadingGroupVerticalAdapter;
import com.tencent.zx.group.ui.activity.ReadGroupDetailActivity;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.GroupMembersActivity;
import com.tencent.zx.msg.ui.activity.SelectBooksActivity;

import com.tencent.zx.group.ui.activity.ReadingGroupSearchActivity;
import com.tencent.zx.group.ui.fragment.GroupChildNewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The reading groups of the group tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingGroupsTest {

    /**
     * Started once per class; signIn resets its stores before each test, so each test sees only
     * the groups it puts.
     */
    private static BackendServer server;
    /**
     * The signed-in user's id (the BizId from the login), used as the member, address and claim
     * owner in the seeded records.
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
     * The tab shows the groups in progress as a grid; a search finds one by name; the ended
     * ones show after the status toggle, as a list after the layout toggle; a group is pinned.
     */
    @Test
    public void browseSearchAndPinGroups() {
        // Status 1 groups show under the default in-progress filter and the Status 2 group only
        // after the status toggle; the ended group's id is kept to check the pin flag written to
        // its record.
        server.store("ReadGroup").put("{\"Name\":\"红楼梦研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\"}");
        server.store("ReadGroup").put("{\"Name\":\"论语研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\"}");
        String ended = server.store("ReadGroup").put("{\"Name\":\"三国演义研读组\",\"Type\":1,\"Status\":2,\"Succeed\":\"1\"}");
        GroupChildNewFragment page = showGroupsPage();
        View root = page.getView();

        waitForText(root, "红楼梦研读组");
        waitForText(root, "论语研读组");
        // Checked only after both in-progress groups are shown, so the ended group's absence is
        // not just a list still loading.
        assertNull(findText(root, "三国演义研读组"));
        assertEquals("进行中", page.mBinding.rtvStatus.getText().toString());

        tapText(root, "搜索");
        ReadingGroupSearchActivity search = open(page.getActivity(), ReadingGroupSearchActivity.class);
        type(search.mBinding.svSearch.getSearchView(), "红楼");
        waitForText(search.mBinding.rvList, "红楼梦研读组");
        assertNull(findText(search.mBinding.rvList, "论语研读组"));
        // Finished directly so the test goes back to the page's own views; nothing below uses the
        // search screen's result.
        search.finish();

        tap(page.mBinding.rtvStatus);
        assertEquals("已结束", page.mBinding.rtvStatus.getText().toString());
        waitForText(root, "三国演义研读组");
        assertNull(findText(root, "红楼梦研读组"));
        // The grid adapter is still set after the status toggle; the layout toggle must replace it
        // with the vertical adapter, not only change the layout.
        assertTrue(page.mBinding.rvList.getAdapter() instanceof ReadingGroupGridAdapter);
        tap(page.mBinding.ivListType);
        assertTrue(page.mBinding.rvList.getAdapter() instanceof ReadingGroupVerticalAdapter);

        // After the status toggle the ended group is the only one listed, so the row at position 0
        // is the group whose record is checked below.
        View row = page.mBinding.rvList.getLayoutManager().findViewByPosition(0);
        tap(row.findViewById(R.id.iv_menu));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶");
        // The pin is written by a background call: the wait first lets the Topped field appear on
        // the record, then its value is checked.
        waitFor(() -> server.store("ReadGroup").get(ended).has("Topped"));
        assertEquals("1", server.store("ReadGroup").get(ended).get("Topped").getAsString());
        waitFor(() -> isTopShown(page, View.VISIBLE));

        tap(page.mBinding.rvList.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_menu));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消置顶");
        // Unpinning is expected to set Topped to "0" rather than remove the field; if the field
        // were removed, get would return null and the condition would throw instead of polling.
        waitFor(() -> "0".equals(server.store("ReadGroup").get(ended).get("Topped").getAsString()));
        waitFor(() -> isTopShown(page, View.GONE));
    }

    /** Whether the first row's "pinned" mark has this visibility. */
    private static boolean isTopShown(GroupChildNewFragment page, int visibility) {
        // findViewByPosition returns null while no row is laid out at position 0; that counts as
        // not matching, so waitFor keeps polling.
        View first = page.mBinding.rvList.getLayoutManager().findViewByPosition(0);
        return first != null && first.findViewById(R.id.iv_is_top).getVisibility() == visibility;
    }

    /**
     * A group's detail shows its name, dates, leader, members and the IM member count; its
     * book opens (the e-book switch is on); claiming paper books opens the book selection and the
     * member row the group's members; in the group's chat a message reaches the other member.
     */
    @Test
    public void openAReadingGroup() {
        // The stored group's id is also used as the IM group's id below, so the detail screen's IM
        // member count and its chat refer to that group.
        String id = server.store("ReadGroup").put("{\"Name\":\"红楼梦研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\","
                + "\"StartTime\":\"2024-05-01\",\"EndTime\":\"2024-08-31\",\"ResponsibleUnit\":\"文史委\","
                + "\"GroupBook\":[{\"Cbid\":\"b1\",\"Title\":\"红楼梦\",\"BookName\":\"红楼梦\"}]}");
        server.store("GroupLeader").put("{\"GroupId\":\"" + id + "\",\"UserName\":\"王老师\"}");
        server.store("ReadGroupMember").put("{\"GroupId\":\"" + id + "\",\"UserName\":\"李四\",\"UserId\":\"20002\"}");
        server.store("ReadGroupMember").put("{\"GroupId\":\"" + id + "\",\"UserName\":\"Li Ming\",\"UserId\":\"" + userId + "\"}");
        // A second IM client, for the other member, creates the group and the signed-in user's
        // client joins it, giving the IM group two members, the count the detail screen is
        // expected to show.
        V2TIMManager member = V2TIMCloud.client("20002");
        member.createGroup("Public", id, "红楼梦研读组", null);
        V2TIMCloud.client(userId).joinGroup(id, "", null);
        List<V2TIMMessage> received = new ArrayList<>();
        // Messages reaching the other member's client are collected here; the list is polled after
        // the send.
        V2TIMCloud.messages(member).addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        GroupChildNewFragment page = showGroupsPage();

        tapText(page.mBinding.rvList, "红楼梦研读组");
        ReadGroupDetailActivity detail = open(page.getActivity(), ReadGroupDetailActivity.class);
        View root = detail.mBinding.getRoot();
        waitForText(root, "红楼梦研读组");
        waitForText(root, "2024-08-31");
        waitForText(root, "王老师");
        // The leader count is read at once, while the IM-based member count and the member row's
        // adapter are awaited, as they fill in later.
        assertEquals("1人", detail.mBinding.clGroupHost.getContentRight().getText().toString());
        waitFor(() -> "2人".contentEquals(detail.mBinding.clEnterGroupNum.getContentRight().getText()));
        waitFor(() -> detail.mBinding.rvEnterGroup.getAdapter().getItemCount() == 2);

        // With the e-book switch on, tapping the book starts the book details screen with the
        // book's Cbid as the bizId extra.
        tapText(detail.mBinding.rvGroupBooks, "红楼梦");
        Intent book = nextScreen(detail);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("b1", book.getStringExtra("bizId"));

        tap(detail.mBinding.rtvToAddress);
        // tv_right is the confirming button of the dialog the claim button opens; only after it
        // does the book selection start, carrying the group id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Intent books = nextScreen(detail);
        assertEquals(SelectBooksActivity.class.getName(), books.getComponent().getClassName());
        assertEquals(id, books.getStringExtra("groupID"));

        tap(detail.mBinding.clEnterGroupNum.getLlContent());
        Intent members = nextScreen(detail);
        assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(id, ((GroupInfo) members.getSerializableExtra("group_info")).getId());

        tap(detail.mBinding.tvToChat);
        Intent chat = nextScreen(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // Unlike the other screens here, the chat screen is launched, so a message can be typed
        // and sent; its input view is awaited before typing.
        ChatActivity chatScreen = launch(chat);
        waitFor(() -> chatScreen.findViewById(R.id.chat_message_input) != null);
        type(chatScreen.findViewById(R.id.chat_message_input), "大家好");
        tap(chatScreen.findViewById(R.id.send_btn));
        waitFor(() -> !received.isEmpty());
        // Only the first received message is checked; its text element holds exactly what was
        // typed.
        assertEquals("大家好", received.get(0).getTextElem().getText());
    }

    /**
     * With the e-book switch off a book tap shows the switch's tip and opens
     * nothing; an ended group refuses the paper-book claim.
     */
    @Test
    public void eBookSwitchOffAndEndedGroup() {
        // The SystemConfig record 1001 is given Status 1 and a tip; with it, a book tap is
        // expected to show that tip in a dialog and start no screen.
        server.store("SystemConfig").modify("1001", "{\"Status\":1,\"Tip\":\"电子书维护中\"}");
        server.store("ReadGroup").put("{\"Name\":\"三国演义研读组\",\"Type\":1,\"Status\":2,\"Succeed\":\"1\","
                + "\"GroupBook\":[{\"Cbid\":\"b1\",\"Title\":\"三国演义\",\"BookName\":\"三国演义\"}]}");
        GroupChildNewFragment page = showGroupsPage();
        // The group is ended (Status 2), so it is listed only after the status toggle.
        tap(page.mBinding.rtvStatus);
        tapText(page.mBinding.rvList, "三国演义研读组");
        ReadGroupDetailActivity detail = open(page.getActivity(), ReadGroupDetailActivity.class);

        tapText(detail.mBinding.rvGroupBooks, "三国演义");
        // The dialog is awaited before its text is searched, since the latest dialog may not yet
        // be the one the book tap opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电子书维护中");
        // Dismissed so that the later check finds no showing dialog unless the claim tap opens a
        // new one.
        ShadowDialog.getLatestDialog().dismiss();

        tap(detail.mBinding.rtvToAddress);
        // For an ended group the claim button is expected only to show the group-ended string as a
        // toast: no dialog shows and no screen starts.
        waitFor(() -> detail.getString(R.string.group_ended_cannot_commit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Claiming paper books lists the group's books, the one already claimed marked; the
     * ticked one is claimed.
     */
    @Test
    public void claimPaperBooks() {
        // Two books; the user's address is stored and an earlier claim of the second book is
        // already recorded, so the selection should show that book as taken.
        String id = server.store("ReadGroup").put("{\"Name\":\"楚辞研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\","
                + "\"GroupBook\":[{\"Cbid\":\"b1\",\"BookName\":\"楚辞\"},{\"Cbid\":\"b2\",\"BookName\":\"离骚注\"}]}");
        server.store("UserAddress").put("{\"UserId\":\"" + userId + "\",\"Name\":\"Li Ming\",\"Phone\":\"13800000001\","
                + "\"Address\":\"北京市东城区1号\",\"ZipCode\":\"100010\"}");
        server.store("EnrollFetchBook").put("{\"GroupId\":\"" + id + "\",\"UserId\":\"" + userId + "\",\"BookNameList\":[\"离骚注\"]}");
        GroupChildNewFragment page = showGroupsPage();
        tapText(page.mBinding.rvList, "楚辞研读组");
        ReadGroupDetailActivity detail = open(page.getActivity(), ReadGroupDetailActivity.class);
        waitForText(detail.mBinding.getRoot(), "楚辞研读组");
        tap(detail.mBinding.rtvToAddress);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        SelectBooksActivity books = launch(nextScreen(detail));
        androidx.recyclerview.widget.RecyclerView list = books.findViewById(R.id.recycler_view);
        // Both rows are awaited; row 0 is taken as the first book and row 1 as the already claimed
        // one, whose checkbox must be disabled.
        waitFor(() -> list.getChildCount() == 2);
        View chuci = list.getChildAt(0);
        waitForText(chuci, "楚辞");
        assertFalse(list.getChildAt(1).findViewById(R.id.checkbox).isEnabled());
        // a finger's touch: the row takes only a pressed box's change
        View box = chuci.findViewById(R.id.checkbox);
        box.setPressed(true);
        tap(box);
        tap(books.findViewById(R.id.rtv_commit));
        // The claim adds a second EnrollFetchBook record next to the seeded one; the new record,
        // at index 1, must list only the ticked book.
        waitFor(() -> server.store("EnrollFetchBook").all().size() == 2);
        assertEquals("[\"楚辞\"]", server.store("EnrollFetchBook").all().get(1).get("BookNameList").toString());
    }
}
