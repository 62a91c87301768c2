/*
 * Checks the file database screen against a backend seeded with two categories and one file in
 * each. Two categories become two tabs, and tapping the first tab's file opens the office viewer.
 * Typing in the search box hides the pager and shows a search fragment; its result opens the rich
 * viewer. The assertions show file f1 (Type 1) leading to ReadOfficeActivity and f2 (Type 2) to
 * RichViewActivity. The test checks only the intents for these viewers, the request bodies and the
 * ViewFile call; the viewers themselves are never launched.
 */
package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.openMain;
import static com.tencent.zx.academy.AcademyTestSupport.launch;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.academy.ui.activity.FileDatabaseActivity;
import com.tencent.zx.academy.ui.fragment.FileKindsFragment;
import com.tencent.zx.api.dto.academy.FileKindsListBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The file database: its categories and lists, the search, opening a file.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDatabaseTest {

    /**
     * Created once for the class and shared; setUp adds the categories and files each run.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        AcademyTestSupport.signIn(server);
        // Two categories, which is why the test waits for a tab count of 2.
        server.store("FileClassify").put("{\"BizId\":\"fc1\",\"Name\":\"政策\"}");
        server.store("FileClassify").put("{\"BizId\":\"fc2\",\"Name\":\"报告\"}");
        // Each file sits in its own category, so the first tab lists only f1 and a search for the
        // second title returns only f2.
        server.store("AcademyFile").put("{\"BizId\":\"f1\",\"FileClassifyId\":\"fc1\",\"Title\":\"年度政策\",\"Type\":1}");
        server.store("AcademyFile").put("{\"BizId\":\"f2\",\"FileClassifyId\":\"fc2\",\"Title\":\"工作报告\",\"Type\":2}");
    }

    /** The categories' lists, a search typed on the page, and a file opened from each. */
    @Test
    public void browseSearchAndOpenFiles() {
        openMain();
        ARouter.getInstance().build("/academy/FileDatabaseActivity").navigation();
        FileDatabaseActivity files = launch(nextScreen(null));

        // Both tabs and the first page's list must be in place; page returns null until that
        // fragment and its binding exist, and titles then yields an empty list.
        waitFor(() -> files.mBinding.stTab.getTabCount() == 2 && titles(page(files, "android:switcher:"
                + R.id.vp_file_kinds + ":0")).equals(List.of("年度政策")));
        tap(page(files, "android:switcher:" + R.id.vp_file_kinds + ":0").findViewHolderForAdapterPosition(0).itemView);
        // Only the class name and the requestId extra are checked; the office screen is never
        // launched.
        Intent office = nextScreen(null);
        assertEquals("com.tencent.zx.base.mvvm.ReadOfficeActivity", office.getComponent().getClassName());
        assertEquals("f1", office.getStringExtra("requestId"));

        // Setting the text is enough to start the search, and the visibility swap asserted next
        // happens at once, while the results arrive later.
        files.mBinding.svSearch.getSearchView().setText("报告");
        assertEquals(View.VISIBLE, files.mBinding.flSearchContent.getVisibility());
        assertEquals(View.GONE, files.mBinding.vpFileKinds.getVisibility());
        // The search fragment is looked up once; its RecyclerView is then polled until the results
        // land.
        RecyclerView results = searchResults(files);
        waitFor(() -> titles(results).equals(List.of("工作报告")));
        // The typed text reaches the DescribeAcademyFiles request body as its Keywords field.
        assertEquals("报告", server.lastRequest("DescribeAcademyFiles").json().getAsJsonObject().get("Keywords").getAsString());

        tap(results.findViewHolderForAdapterPosition(0).itemView);
        Intent rich = nextScreen(null);
        assertEquals("com.tencent.zx.base.mvvm.RichViewActivity", rich.getComponent().getClassName());
        assertEquals("f2", rich.getStringExtra("requestId"));
        // Opening a file from the results also sends a ViewFile request, waited for because it
        // goes out asynchronously.
        waitFor(() -> server.lastRequest("ViewFile") != null);
    }

    /**
     * The tag is the pager's "android:switcher:<id>:<position>" form; returns null while the
     * fragment or its binding is missing.
     */
    private static RecyclerView page(FileDatabaseActivity files, String tag) {
        FileKindsFragment page = (FileKindsFragment) files.getSupportFragmentManager().findFragmentByTag(tag);
        return page == null || page.mBinding == null ? null : page.mBinding.rlvFiles;
    }

    /**
     * Found by container id rather than tag, and not null-checked, so it must be called only after
     * the search text has made the search fragment appear.
     */
    private static RecyclerView searchResults(FileDatabaseActivity files) {
        FileKindsFragment search = (FileKindsFragment) files.getSupportFragmentManager().findFragmentById(R.id.fl_search_content);
        return search.mBinding.rlvFiles;
    }

    /**
     * Empty when the list or its adapter is missing, so waitFor conditions can poll safely.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                titles.add(((FileKindsListBean.FileKindsBean) item).getTitle());
            }
        }
        return titles;
    }
}
