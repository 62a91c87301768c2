/*
 * Drives the academy's reflection screens end to end under Robolectric against a shared test
 * backend, checking what the screens show and what the server stored or was asked. Tests put rows
 * into the server's ReadBookThought store, route to a screen through ARouter, then build the
 * activity from the started Intent with launch. The helpers at the bottom read adapter data and
 * row bindings from RecyclerViews, so waits can poll screen state rather than sleep for a fixed
 * time. setUp signs a fresh user in before every test, and seeded rows use that user's id to count
 * as the user's own.
 */
package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.findText;
import static com.tencent.zx.academy.AcademyTestSupport.itemOf;
import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.openMain;
import static com.tencent.zx.academy.AcademyTestSupport.launch;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.academy.databinding.AcademyItemReflectionListBinding;
import com.tencent.zx.academy.ui.activity.AddReflectionActivity;
import com.tencent.zx.academy.ui.activity.AfterReadingActivity;
import com.tencent.zx.academy.ui.activity.AfterReadingSearchActivity;
import com.tencent.zx.academy.ui.activity.ReflectionListActivity;
import com.tencent.zx.academy.ui.fragment.AfterReadingKindsFragment;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;
import com.tencent.zx.api.dto.academy.ReflectionListBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Reflections: a book's reflections, writing, editing and deleting one, and the
 * after-reading lists with their search.
 */
@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {

    /**
     * Started once for the class by startServer and shared by every test; setUp's sign-in runs
     * against it.
     */
    private static BackendServer server;
    /**
     * Id of the user signed in for the current test; the written reflection's UserId must equal
     * it.
     */
    private String userId;

    @BeforeClass
    public static void startServer() {
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        userId = AcademyTestSupport.signIn(server);
        // Logs the IM manager in under the same user id, with a fixed signature and no callback.
        V2TIMManager.getInstance().login(userId, "sig", null);
    }

    /** A reflection is written on the book's list, then edited and deleted by its author. */
    @Test
    public void writeEditAndDeleteAReflection() {
        openMain();
        // The book id b1 passed as Cbid is what the stored reflection must later carry.
        ARouter.getInstance().build("/academy/ReflectionListActivity").withString("Cbid", "b1").navigation();
        ReflectionListActivity list = launch(nextScreen(null));
        tap(findText(list.mBinding.getRoot(), "写读后感"));
        AddReflectionActivity add = launch(nextScreen(list));
        add.mBinding.etTitle.setText("学而有感");
        add.mBinding.retContent.setText("温故而知新");
        tap(add.mBinding.rtvCommit);

        // Both must hold: the editor closes after a successful commit, and the list refreshes to
        // exactly the one new title.
        waitFor(() -> add.isFinishing() && titles(list.mBinding.rvList).equals(List.of("学而有感")));
        // Looks the row up by its title to check it was stored under the routed book and the
        // signed-in user.
        JsonObject written = server.store("ReadBookThought").first("Title", "学而有感");
        assertEquals("b1", written.get("Cbid").getAsString());
        assertEquals(userId, written.get("UserId").getAsString());

        // Waits until row 0 is laid out; findViewHolderForAdapterPosition gives null before that,
        // and row() would pass that null on.
        waitFor(() -> row(list.mBinding.rvList, 0) != null);
        tap(row(list.mBinding.rvList, 0).rtvEdit);
        // The edit opens the same editor screen with the existing content filled in, as the next
        // assertion checks.
        AddReflectionActivity edit = launch(nextScreen(null));
        assertEquals("温故而知新", edit.mBinding.retContent.getText().toString());
        edit.mBinding.retContent.setText("学而时习之");
        tap(edit.mBinding.rtvCommit);
        waitFor(() -> edit.isFinishing());
        // The edited row is found by the BizId the server gave the first write, so the check is on
        // that same row.
        assertEquals("学而时习之", server.store("ReadBookThought").get(written.get("BizId").getAsString())
                .get("Content").getAsString());

        // The row's binding is fetched again before this tap, since the list may have been redrawn
        // after the edit.
        waitFor(() -> row(list.mBinding.rvList, 0) != null);
        tap(row(list.mBinding.rvList, 0).rtvEdit);
        AddReflectionActivity delete = launch(nextScreen(null));
        tap(delete.mBinding.rtvDelete);
        // Deleting asks for confirmation in a dialog; its confirm button is found by its label in
        // the latest dialog's window.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> delete.isFinishing() && titles(list.mBinding.rvList).isEmpty());
        // The store must be empty once the single written reflection is deleted.
        assertTrue(server.store("ReadBookThought").all().isEmpty());
    }

    /** "Only mine" on a book's list asks the server for the user's own reflections. */
    @Test
    public void onlyMyReflectionsOfTheBook() {
        // Two reflections on the same book, one by the signed-in user and one by another user id,
        // so the filter has something to drop.
        server.store("ReadBookThought").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"Title\":\"我的\",\"Content\":\"甲\"}");
        server.store("ReadBookThought").put("{\"UserId\":\"20002\",\"Cbid\":\"b1\",\"Title\":\"别人的\",\"Content\":\"乙\"}");
        openMain();
        ARouter.getInstance().build("/academy/ReflectionListActivity").withString("Cbid", "b1").navigation();
        ReflectionListActivity list = launch(nextScreen(null));
        // Both rows appear before filtering, so the later single-title result comes from the
        // filter.
        waitFor(() -> titles(list.mBinding.rvList).size() == 2);

        tap(list.getToolbar().getIcon());
        // The option is found by its label in the dialog the toolbar icon opened.
        tap(itemOf(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只看我的")));

        waitFor(() -> titles(list.mBinding.rvList).equals(List.of("我的")));
        // The filter must reach the server as IsLookMe "1", read from the body of the last
        // DescribeReadBookThoughts request.
        assertEquals("1", server.lastRequest("DescribeReadBookThoughts").json().getAsJsonObject()
                .get("IsLookMe").getAsString());
    }

    /** The after-reading pages list everyone's and the user's reflections; search finds one. */
    @Test
    public void afterReadingListsAndSearch() {
        // Reflections on two books by two users: the all page should list both, the user's page
        // only the first, and a search for part of the second title only that one.
        server.store("ReadBookThought").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"Title\":\"我的感想\",\"Content\":\"甲\"}");
        server.store("ReadBookThought").put("{\"UserId\":\"20002\",\"Cbid\":\"b2\",\"Title\":\"他人感想\",\"Content\":\"乙\"}");
        openMain();
        ARouter.getInstance().build("/academy/AfterReadingActivity").navigation();
        AfterReadingActivity afterReading = launch(nextScreen(null));

        // Page 0 lists everyone's reflections; page() gives null until the fragment and its
        // binding exist, and afterReadingTitles turns null into an empty list.
        waitFor(() -> afterReadingTitles(page(afterReading, 0)).size() == 2);
        assertEquals("我的", afterReading.mBinding.stTab.getTitleView(1).getText().toString());
        // The tap goes to the title view's parent, the tab container.
        tap((View) afterReading.mBinding.stTab.getTitleView(1).getParent());
        waitFor(() -> afterReadingTitles(page(afterReading, 1)).equals(List.of("我的感想")));

        tap((View) findText(afterReading.mBinding.getRoot(), "搜索").getParent());
        AfterReadingSearchActivity search = launch(nextScreen(null));
        // Setting the text is enough to start the search; no submit is tapped, and the wait polls
        // the result list.
        search.mBinding.svSearch.getSearchView().setText("他人");
        waitFor(() -> afterReadingTitles(search.mBinding.rvReadingGuide).equals(List.of("他人感想")));
    }

    private static RecyclerView page(AfterReadingActivity activity, int position) {
        // Pager fragments are tagged android:switcher:<pager id>:<position>, so position 1 finds
        // the tag ending in :1 for R.id.viewpager.
        AfterReadingKindsFragment page = (AfterReadingKindsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        // Null until the page's fragment exists and its binding is set, so callers must accept
        // null.
        return page == null || page.mBinding == null ? null : page.mBinding.rlvKinds;
    }

    /** The row's binding once the list shows it, else null. */
    private static AcademyItemReflectionListBinding row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The item view's data binding, or null while the row is not laid out.
        return holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The list must already have its adapter; the titles come from the adapter's data,
        // including rows not on screen.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((ReflectionListBean.ReflectionBean) item).getTitle());
        }
        return titles;
    }

    private static List<String> afterReadingTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // A missing list or adapter yields an empty list, so waits keep polling until the page
        // exists.
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                titles.add(((AfterReadingListBean.AfterReadingBean) item).getTitle());
            }
        }
        return titles;
    }
}
