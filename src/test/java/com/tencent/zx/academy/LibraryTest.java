/*
 * Exercises the academy's e-library against a seeded backend. It covers the category tabs and
 * their lists, the search screen, the book detail with shelf adding, text and EPUB books opened in
 * the reader, and removing books from the bookcase. setUp signs in and stores two categories and
 * two books: b1 with FileFormat 1 and chapters, and b2 with FileFormat 2 and an EpubUrl. Tests add
 * progress, thoughts, chapters, files or rack entries on top of these. Screens are reached by a
 * tap or an ARouter route after openMain, asynchronous loads are awaited with waitFor, and checks
 * cover views, stores and last requests. The last test drives the bookcase through
 * ActivityController to replay leaving and returning.
 */
package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.openMain;
import static com.tencent.zx.academy.AcademyTestSupport.academyTab;
import static com.tencent.zx.academy.AcademyTestSupport.launch;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.academy.ui.activity.BookDetailsActivity;
import com.tencent.zx.academy.ui.activity.BookcaseActivity;
import com.tencent.zx.academy.ui.activity.ElectronicLibraryActivity;
import com.tencent.zx.academy.ui.activity.ElectronicSearchActivity;
import com.tencent.zx.academy.ui.fragment.ElectronicLibraryKindsFragment;
import com.tencent.zx.academy.ui.fragment.NewLibraryFragment;
import com.tencent.zx.api.dto.academy.BookCaseListBean;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The e-library, book detail and bookshelf.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Created once for the class and shared by every test; setUp adds the categories and books
     * each run.
     */
    private static BackendServer server;
    /**
     * Id from signIn, used to tie progress and bookshelf records to the signed-in user.
     */
    private String userId;

    @BeforeClass
    public static void startServer() {
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        userId = AcademyTestSupport.signIn(server);
        // BookCount shows in the tab title, so a category with BookCount 1 is titled with "(1)"
        // after its name, as asserted for the first tab.
        server.store("BookType").put("{\"BizId\":\"t1\",\"CategoryName\":\"经典\",\"BookCount\":1}");
        server.store("BookType").put("{\"BizId\":\"t2\",\"CategoryName\":\"历史\",\"BookCount\":1}");
        // b1 is the text book used for the detail, shelf and text-reading tests; its Cbid is what
        // progress, thoughts and shelf records refer to.
        server.store("Book").put("{\"BizId\":\"b1\",\"Cbid\":\"b1\",\"Title\":\"论语\",\"AuthorName\":\"孔子\","
                + "\"CategoryId\":\"t1\",\"FileFormat\":1,\"Shelf\":1,\"AllChapter\":20,\"Intro\":\"语录\"}");
        // EpubUrl is a path on the server; downloadAndReadAnEpub serves the file at books/sj.new,
        // and the reader is handed a copy saved as sj.epub.
        server.store("Book").put("{\"BizId\":\"b2\",\"Cbid\":\"b2\",\"Title\":\"史记\",\"AuthorName\":\"司马迁\","
                + "\"CategoryId\":\"t2\",\"FileFormat\":2,\"Shelf\":1,\"EpubUrl\":\"books/sj.new\"}");
    }

    /** The categories are tabs, each lists its books; the last book read and the search. */
    @Test
    public void browseAndSearchTheELibrary() {
        // A reading-progress record for b1 gives the library's last-read panel a title to show.
        server.store("BookProgress").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"ChapterIndex\":2,"
                + "\"ParaOffset\":0,\"LineOffset\":0}");
        NewLibraryFragment tab = academyTab();
        tap(tab.mBinding.rlToElectronic);
        ElectronicLibraryActivity library = launch(nextScreen(tab.getActivity()));

        waitFor(() -> library.mBinding.stTab.getTabCount() == 2);
        assertEquals("经典(1)", library.mBinding.stTab.getTitleView(0).getText().toString());
        waitFor(() -> titles(page(library, 0)).equals(List.of("论语")));
        // Tapping the parent of the second tab's title selects it, which makes the pager create
        // the second fragment; until then page(library, 1) is null.
        tap((View) library.mBinding.stTab.getTitleView(1).getParent());
        waitFor(() -> titles(page(library, 1)).equals(List.of("史记")));
        waitFor(() -> "论语".contentEquals(library.mBinding.includeLastInfo.tvLibraryLastTitle.getText()));

        // The search box on the library is tapped through its parent, which opens a separate
        // search screen.
        tap((View) library.mBinding.svSearch.getParent());
        ElectronicSearchActivity search = launch(nextScreen(library));
        search.mBinding.svSearch.getSearchView().setText("史记");
        // Typing alone runs the search; the result list is polled until only the matching book
        // remains.
        waitFor(() -> titles(search.mBinding.rvReadingGuide).equals(List.of("史记")));
        assertEquals("史记", server.lastRequest("DescribeBooks").json().getAsJsonObject().get("Keywords").getAsString());
    }

    /** The detail shows the book and its reflection count; the book goes on the shelf. */
    @Test
    public void addABookToTheShelf() {
        // Two thoughts for b1, so the detail's reflection count reads 2.
        server.store("ReadBookThought").put("{\"Cbid\":\"b1\",\"Title\":\"一\",\"Content\":\"好\"}");
        server.store("ReadBookThought").put("{\"Cbid\":\"b1\",\"Title\":\"二\",\"Content\":\"好\"}");
        BookDetailsActivity detail = openDetail("b1");

        waitFor(() -> "论语".contentEquals(detail.mBinding.tvBookName.getText()));
        waitFor(() -> "2".contentEquals(detail.mBinding.rtvReflectionNum.getText()));
        // Loading the detail also requests the book's chapter list; the test waits for that
        // request before checking the shelf state.
        waitFor(() -> server.lastRequest("DescribeVolumeChapters") != null);
        assertEquals("加入书架", detail.mBinding.tvAddShelfState.getText().toString());
        tap(detail.mBinding.llAddShelf);

        // Adding stores one BookRack entry for b1, and the button is disabled once the book is on
        // the shelf.
        waitFor(() -> "已在书架".contentEquals(detail.mBinding.tvAddShelfState.getText()));
        assertEquals(1, server.store("BookRack").find("Cbid", "b1").size());
        assertFalse(detail.mBinding.llAddShelf.isEnabled());
    }

    /** A text book opens in the reader at the chapter the server keeps for it. */
    @Test
    public void readATextBook() {
        // ChapterIndex 5 and ParaOffset 40 come back unchanged in the reader intent as
        // book_chapter_index 5 and book_para_offset 40L.
        server.store("BookProgress").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"ChapterIndex\":5,"
                + "\"ParaOffset\":40}");
        server.store("BookChapter").put("{\"Cbid\":\"b1\",\"ChapterTitle\":\"学而\",\"ChapterSort\":\"1\"}");
        BookDetailsActivity detail = openDetail("b1");
        waitFor(() -> "论语".contentEquals(detail.mBinding.tvBookName.getText()));
        tap(detail.mBinding.btnGoRead);

        Intent reader = nextScreen(detail);
        assertEquals("com.qq.reader.activity.ReaderPageActivity", reader.getComponent().getClassName());
        // The fromonline flag marks the book as opened from the server rather than from a local
        // file.
        assertTrue(reader.getBooleanExtra("com.qq.reader.fromonline", false));
        assertEquals(5, reader.getIntExtra("book_chapter_index", -1));
        assertEquals(40L, reader.getLongExtra("book_para_offset", -1));
    }

    /** An EPUB is downloaded from the server and opened from the downloaded file. */
    @Test
    public void downloadAndReadAnEpub() {
        // Only the byte count is compared later, and the reader is never launched, so these bytes
        // are never read as a real EPUB.
        byte[] epub = "PK epub".getBytes();
        server.putFile(epub, "books/sj.new");
        BookDetailsActivity detail = openDetail("b2");
        waitFor(() -> "史记".contentEquals(detail.mBinding.tvBookName.getText()));
        tap(detail.mBinding.btnGoRead);

        Intent reader = nextScreen(detail);
        assertEquals("com.qq.reader.activity.ReaderPageActivity", reader.getComponent().getClassName());
        File file = new File(reader.getStringExtra("filepath"));
        // The server path books/sj.new ends up as a file named sj.epub.
        assertEquals("sj.epub", file.getName());
        // Equal lengths show the whole download was written before the reader intent was sent.
        assertEquals(epub.length, file.length());
        assertEquals("史记", reader.getStringExtra("filename"));
        assertEquals("司马迁", reader.getStringExtra("fileauthor"));
    }

    /** An EPUB whose URL already ends in ".epub" is kept after the download and opened. */
    @Test
    public void readAnEpubDownloadedUnderItsOwnName() {
        byte[] epub = "PK epub".getBytes();
        // b3 differs from b2 only in that its URL already ends in .epub, checking that such a name
        // is kept as it is.
        server.store("Book").put("{\"BizId\":\"b3\",\"Cbid\":\"b3\",\"Title\":\"汉书\",\"AuthorName\":\"班固\","
                + "\"CategoryId\":\"t2\",\"FileFormat\":2,\"Shelf\":1,\"EpubUrl\":\"books/hs.epub\"}");
        server.putFile(epub, "books/hs.epub");
        BookDetailsActivity detail = openDetail("b3");
        waitFor(() -> "汉书".contentEquals(detail.mBinding.tvBookName.getText()));
        tap(detail.mBinding.btnGoRead);

        File file = new File(nextScreen(detail).getStringExtra("filepath"));
        assertEquals("hs.epub", file.getName());
        assertEquals(epub.length, file.length());
    }

    /** The shelf lists the user's books; in edit mode the selected ones are removed. */
    @Test
    public void removeBooksFromTheShelf() {
        // Two shelf entries for the signed-in user, so the bookcase starts with two rows.
        server.store("BookRack").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"Title\":\"论语\"}");
        server.store("BookRack").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b2\",\"Title\":\"史记\"}");
        openMain();
        ARouter.getInstance().build("/academy/BookcaseActivity").navigation();
        BookcaseActivity shelf = launch(nextScreen(null));
        waitFor(() -> shelfTitles(shelf).size() == 2);

        // The toolbar's feature button enters edit mode: its text changes and the bottom bar with
        // the remove button appears.
        tap(shelf.getToolbar().getFeature());
        assertEquals("全选", shelf.getToolbar().getFeature().getText().toString());
        assertEquals(View.VISIBLE, shelf.mBinding.llBottom.getVisibility());
        // The row is found by title, so the server's order of the two entries does not matter.
        int position = shelfTitles(shelf).indexOf("史记");
        tap(shelf.mBinding.rlvBooks.getLayoutManager().findViewByPosition(position));
        tap(shelf.mBinding.rtvConfirmRemove);

        waitFor(() -> shelfTitles(shelf).equals(List.of("论语")));
        assertTrue(server.store("BookRack").find("Cbid", "b2").isEmpty());
        assertEquals(1, server.store("BookRack").find("Cbid", "b1").size());
    }

    /**
     * A book picked and the shelf left: on a later visit, edit mode kept across another screen
     * has nothing picked, so removing asks for a pick and removes nothing.
     */
    @Test
    public void aPickLeftOnAnEarlierVisitIsNotRemoved() {
        server.store("BookRack").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"Title\":\"论语\"}");
        server.store("BookRack").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b2\",\"Title\":\"史记\"}");
        openMain();
        ARouter.getInstance().build("/academy/BookcaseActivity").navigation();
        // Built through ActivityController rather than launch, so the test can pause, stop and
        // destroy this instance itself.
        ActivityController<BookcaseActivity> first = Robolectric.buildActivity(BookcaseActivity.class, nextScreen(null)).setup();
        BookcaseActivity left = first.get();
        waitFor(() -> shelfTitles(left).size() == 2);
        tap(left.getToolbar().getFeature());
        tap(left.mBinding.rlvBooks.getLayoutManager().findViewByPosition(shelfTitles(left).indexOf("史记")));
        // The pick is made in edit mode and the screen is then left with it still selected.
        tap(left.getToolbar().getBack());
        first.pause().stop().destroy();

        ARouter.getInstance().build("/academy/BookcaseActivity").navigation();
        // A fresh bookcase instance, reached by the same route, for the later visit.
        ActivityController<BookcaseActivity> again = Robolectric.buildActivity(BookcaseActivity.class, nextScreen(null)).setup();
        BookcaseActivity shelf = again.get();
        waitFor(() -> shelfTitles(shelf).size() == 2);
        // Edit mode is entered before the simulated trip to another screen, so it is still on when
        // the list reloads.
        tap(shelf.getToolbar().getFeature());
        // another screen opened and closed: the list loads again
        again.pause().stop().restart().resume();
        // Waits until the view model's page counter has moved past 1, the sign used here that the
        // reload has run.
        waitFor(() -> shelf.mViewModel.mPageNumber > 1);
        tap(shelf.mBinding.rtvConfirmRemove);

        assertEquals("请选择书籍", ShadowToast.getTextOfLatestToast());
        // No DeleteBookRack request was sent at all.
        assertNull(server.lastRequest("DeleteBookRack"));
    }

    /**
     * Routes to the detail by bizId after openMain and launches the screen the route produced.
     */
    private BookDetailsActivity openDetail(String bizId) {
        openMain();
        ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", bizId).navigation();
        return launch(nextScreen(null));
    }

    /**
     * The tag is the pager's "android:switcher:<id>:<position>" form for the given tab; returns
     * null while the fragment or its binding is missing.
     */
    private static RecyclerView page(ElectronicLibraryActivity library, int position) {
        ElectronicLibraryKindsFragment page = (ElectronicLibraryKindsFragment) library.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_electric_kinds + ":" + position);
        return page == null || page.mBinding == null ? null : page.mBinding.rlvKinds;
    }

    /**
     * Empty when the list or its adapter is missing, so waitFor conditions can poll without
     * throwing.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                titles.add(((DescribeBookListBean.DescribeBookBean) item).getTitle());
            }
        }
        return titles;
    }

    /**
     * Unlike titles it has no null guard, so it expects the shelf's adapter to be set whenever it
     * is called.
     */
    private static List<String> shelfTitles(BookcaseActivity shelf) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) shelf.mBinding.rlvBooks.getAdapter()).getData()) {
            titles.add(((BookCaseListBean.BookCaseBean) item).getTitle());
        }
        return titles;
    }
}
