package com.tencent.zx.group;

import static com.tencent.zx.group.GroupTestSupport.findText;
import static com.tencent.zx.group.GroupTestSupport.nextScreen;
import static com.tencent.zx.group.GroupTestSupport.open;
import static com.tencent.zx.group.GroupTestSupport.showGroupsPage;
import static com.tencent.zx.group.GroupTestSupport.tap;
import static com.tencent.zx.group.GroupTestSupport.tapText;
import static com.tencent.zx.group.GroupTestSupport.type;
import static com.tencent.zx.group.GroupTestSupport.waitFor;
import static com.tencent.zx.group.GroupTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.academy.ui.activity.BookDetailsActivity;
import com.tencent.zx.group.ui.activity.ReadGroupDetailActivity;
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

import standin.backend.BackendServer;

/**
 * The reading groups of the group tab (issue 7, jobs 1 and 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingGroupsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = GroupTestSupport.server();
    }

    @Before
    public void setUp() {
        GroupTestSupport.signIn(server);
    }

    /**
     * Job 1: the tab shows the groups in progress as a grid; a search finds one by name; the ended
     * ones show after the status toggle, as a list after the layout toggle; a group is pinned.
     */
    @Test
    public void browseSearchAndPinGroups() {
        server.store("ReadGroup").put("{\"Name\":\"红楼梦研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\"}");
        server.store("ReadGroup").put("{\"Name\":\"论语研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\"}");
        String ended = server.store("ReadGroup").put("{\"Name\":\"三国演义研读组\",\"Type\":1,\"Status\":2,\"Succeed\":\"1\"}");
        GroupChildNewFragment page = showGroupsPage();
        View root = page.getView();

        waitForText(root, "红楼梦研读组");
        waitForText(root, "论语研读组");
        assertNull(findText(root, "三国演义研读组"));
        assertEquals("进行中", page.mBinding.rtvStatus.getText().toString());

        tapText(root, "搜索");
        ReadingGroupSearchActivity search = open(page.getActivity(), ReadingGroupSearchActivity.class);
        type(search.mBinding.svSearch.getSearchView(), "红楼");
        waitForText(search.mBinding.rvList, "红楼梦研读组");
        assertNull(findText(search.mBinding.rvList, "论语研读组"));
        search.finish();

        tap(page.mBinding.rtvStatus);
        assertEquals("已结束", page.mBinding.rtvStatus.getText().toString());
        waitForText(root, "三国演义研读组");
        assertNull(findText(root, "红楼梦研读组"));
        tap(page.mBinding.ivListType);

        View row = page.mBinding.rvList.getLayoutManager().findViewByPosition(0);
        tap(row.findViewById(R.id.iv_menu));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶");
        waitFor(() -> server.store("ReadGroup").get(ended).has("Topped"));
        assertEquals("1", server.store("ReadGroup").get(ended).get("Topped").getAsString());
        waitFor(() -> {
            View pinned = page.mBinding.rvList.getLayoutManager().findViewByPosition(0);
            return pinned != null && pinned.findViewById(R.id.iv_is_top).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Job 2: a group's detail shows its name, dates, leader, members and the IM member count; its
     * book opens (the e-book switch is on); claiming paper books opens the book selection and the
     * member row the group's members.
     */
    @Test
    public void openAReadingGroup() {
        String id = server.store("ReadGroup").put("{\"Name\":\"红楼梦研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\","
                + "\"StartTime\":\"2024-05-01\",\"EndTime\":\"2024-08-31\",\"ResponsibleUnit\":\"文史委\","
                + "\"GroupBook\":[{\"Cbid\":\"b1\",\"Title\":\"红楼梦\",\"BookName\":\"红楼梦\"}]}");
        server.store("GroupLeader").put("{\"GroupId\":\"" + id + "\",\"UserName\":\"王老师\"}");
        server.store("ReadGroupMember").put("{\"GroupId\":\"" + id + "\",\"UserName\":\"李四\",\"UserId\":\"20002\"}");
        server.store("ReadGroupMember").put("{\"GroupId\":\"" + id + "\",\"UserName\":\"张三\",\"UserId\":\"20003\"}");
        V2TIMCloud.client("20002").createGroup("Public", id, "红楼梦研读组", null);
        V2TIMCloud.client("20003").joinGroup(id, "", null);
        GroupChildNewFragment page = showGroupsPage();

        tapText(page.mBinding.rvList, "红楼梦研读组");
        ReadGroupDetailActivity detail = open(page.getActivity(), ReadGroupDetailActivity.class);
        View root = detail.mBinding.getRoot();
        waitForText(root, "红楼梦研读组");
        waitForText(root, "2024-08-31");
        waitForText(root, "王老师");
        assertEquals("1人", detail.mBinding.clGroupHost.getContentRight().getText().toString());
        waitFor(() -> "2人".contentEquals(detail.mBinding.clEnterGroupNum.getContentRight().getText()));
        waitFor(() -> detail.mBinding.rvEnterGroup.getAdapter().getItemCount() == 2);

        tapText(detail.mBinding.rvGroupBooks, "红楼梦");
        Intent book = nextScreen(detail);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("b1", book.getStringExtra("bizId"));

        tap(detail.mBinding.rtvToAddress);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Intent books = nextScreen(detail);
        assertEquals(SelectBooksActivity.class.getName(), books.getComponent().getClassName());
        assertEquals(id, books.getStringExtra("groupID"));

        tap(detail.mBinding.clEnterGroupNum.getLlContent());
        Intent members = nextScreen(detail);
        assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(id, ((GroupInfo) members.getSerializableExtra("group_info")).getId());
    }
}
