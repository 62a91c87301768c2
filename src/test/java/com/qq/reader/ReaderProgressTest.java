/*
 * Robolectric tests that drive the reader screen through its own gestures and menus, then check
 * the page text, the bookmark store, toasts and the records a backend server keeps. One reader
 * server is started for the whole class, reset before each test, and a fresh sign-in gives each
 * test its own backend server. Local-file tests write a 2000-paragraph UTF-8 book into a temporary
 * folder and open it directly. Online tests register a book on the reader server, then save an
 * OnlineTag before navigating so the reader opens that book. Shared state is settled after every
 * test.
 */
package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.menu;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.pullDown;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.qq.reader.ReaderTestSupport.turn;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.tencent.zx.academy.ui.activity.BookDetailsActivity;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import standin.backend.BackendServer;
import standin.readerserver.ReaderServer;
import unnamed.ReaderNavigator;

/**
 * The reader's jump by progress, bookmarks, and what leaving the reader
 * keeps (the shelf, the progress the academy and the server get).
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderProgressTest {

    /**
     * A new folder for each test, deleted by JUnit afterwards, so book.txt never clashes between
     * tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Static and shared by every test in the class, which is why it is reset in signIn rather than
     * restarted.
     */
    private static ReaderServer readerServer;
    private BackendServer server;

    @BeforeClass
    public static void startServers() {
        readerServer = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        // Reset before signing in, so books that earlier tests added on the shared server do not
        // carry over.
        readerServer.reset();
        server = ReaderTestSupport.signedIn();
    }

    /** 2000 paragraphs "第N段：…" in UTF-8. */
    private File book() throws Exception {
        // Each paragraph's byte length grows with the digits of N, so byte offsets are not a
        // simple multiple; the progress test rebuilds this exact layout to find the paragraph at a
        // byte.
        return write(dir.newFile("book.txt"), lines("", 2000, "段：床前明月光，疑是地上霜。\n"), StandardCharsets.UTF_8);
    }

    private static ReaderPageActivity open(File f) {
        return openFile(f).get();
    }

    /** Opens the progress bar from the reader's menu and drags it to fraction of its length. */
    private static SeekBar dragProgress(ReaderPageActivity reader, float fraction) {
        menu(reader, "进度");
        SeekBar bar = reader.seekBarDialog.seekBar;
        // The bar has width 0 until it is laid out, and a tap computed then would land on its left
        // padding.
        waitFor(() -> reader.seekBarDialog.getDialog().isShowing() && bar.getWidth() > 0);
        // Maps the fraction onto the track between the paddings: width 500 with 20 padding on each
        // side and fraction 0.6 gives x = 20 + 460 × 0.6 = 296.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        tapAt(bar, x, bar.getHeight() / 2f);
        return bar;
    }

    /** The progress bar dragged to 60% shows the text 60% into the file. */
    @Test
    public void progressJumpShowsTheTextAtThatPlace() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        SeekBar bar = dragProgress(reader, 0.6f);

        // the paragraph holding the byte the bar points at
        long target = f.length() * bar.getProgress() / bar.getMax();
        int paragraph = 0;
        // Adds paragraph lengths until the running total passes the target. Paragraph 1 is 47
        // UTF-8 bytes, so target 46 stops at paragraph 1 and target 47 stops at paragraph 2.
        for (long at = 0; at <= target; ) {
            paragraph++;
            at += ("第" + paragraph + "段：床前明月光，疑是地上霜。\n").getBytes(StandardCharsets.UTF_8).length;
        }
        String shown = "第" + paragraph + "段：";
        waitFor(() -> page(reader).startsWith(shown));
        // The jump leaves the progress dialog open.
        assertTrue(reader.seekBarDialog.getDialog().isShowing());
    }

    /** The page pulled down takes a bookmark, listed for the book; pulled down again, it is removed. */
    @Test
    public void bookmarkIsListedAndRemovedAgain() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        // Moves off the first page so the bookmark is taken on a page reached by turning.
        for (int i = 0; i < 3; i++) {
            turn(reader, true);
        }
        String left = page(reader);

        pullDown(reader);
        // Taking a bookmark must not move the page.
        assertEquals(left, page(reader));
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());
        Mark[] marks = BookmarkHandle.getInstance().getMarks(f.getPath());
        assertEquals(1, marks.length);
        // The stored description may be padded, so it is trimmed and checked as a prefix of the
        // page text.
        assertTrue(left, left.startsWith(marks[0].getDescriptionStr().trim()));

        // A second pull on a bookmarked page removes the bookmark instead of adding another.
        pullDown(reader);
        assertEquals("书签已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());
        assertEquals(0, BookmarkHandle.getInstance().getMarks(f.getPath()).length);
    }

    /**
     * A book opened from the academy and left: it goes on the shelf, the server keeps the
     * place left, and the academy's book page opens the book there again.
     */
    @Test
    public void leavingAddsToTheShelfAndKeepsThePlace() throws Exception {
        readerServer.addBook(90401, "春晓", "孟浩然").addChapter("第一章", "春眠不觉晓，处处闻啼鸟。\n夜来风雨声。")
                .addChapter("第二章", "花落知多少。");
        server.store("Book").put("{\"BizId\":\"90401\",\"Cbid\":\"90401\",\"Title\":\"春晓\",\"AuthorName\":\"孟浩然\","
                + "\"FileFormat\":1,\"Shelf\":1,\"AllChapter\":2}");
        MainTestSupport.openMain();
        // The navigation only records the start; nextStarted hands its intent to the activity
        // built below.
        ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", "90401").navigation();
        ActivityController<BookDetailsActivity> detailScreen =
                Robolectric.buildActivity(BookDetailsActivity.class, nextStarted(null)).setup();
        BookDetailsActivity detail = detailScreen.get();
        waitFor(() -> "春晓".contentEquals(detail.mBinding.tvBookName.getText()));
        ScreenTestSupport.tap(detail.mBinding.btnGoRead);
        ActivityController<ReaderPageActivity> readerScreen =
                Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(detail)).setup();
        ReaderPageActivity reader = readerScreen.get();
        reader.onWindowFocusChanged(true);
        waitFor(() -> page(reader).contains("春眠不觉晓"));
        View view = reader.mBookpage;
        // A tap 20 px inside the bottom-right corner turns forward, here into the second chapter.
        tapAt(view, view.getWidth() - 20, view.getHeight() - 20);
        waitFor(() -> page(reader).contains("花落知多少"));

        // the reader's leave for an online book, the shelf question first (doFinish: in the tree only
        // the buy page's result 1001 reaches it)
        reader.doFinish();
        AlertDialog shelf = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加入书架", shelf.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ScreenTestSupport.tap(shelf.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(reader::isFinishing);
        assertEquals(1, server.store("BookRack").find("Cbid", "90401").size());

        // The progress record is only awaited after the reader is destroyed, and it may arrive
        // later, hence the wait.
        readerScreen.pause().stop().destroy();
        waitFor(() -> !server.store("BookProgress").find("Cbid", "90401").isEmpty());
        JsonObject progress = server.store("BookProgress").find("Cbid", "90401").get(0);
        // Chapter 2 is where the reader was left before leaving.
        assertEquals(2, progress.get("ChapterIndex").getAsInt());
        assertEquals("0", progress.get("Status").getAsString());

        // back on the book's page, which reads the place the reader left (Integer, Long, Long)
        detailScreen.restart();
        assertEquals(2, (int) SPUtils.get(detail, "book_chapter_index", -1));
        assertEquals(progress.get("ParaOffset").getAsLong(), (long) SPUtils.get(detail, "book_para_offset", -1L));
        assertEquals(progress.get("LineOffset").getAsLong(), (long) SPUtils.get(detail, "book_line_offset", -1L));
        ScreenTestSupport.tap(detail.mBinding.btnGoRead);
        // The place is handed on to the reader as an intent extra when reading resumes.
        assertEquals(2, nextStarted(detail).getIntExtra("book_chapter_index", -1));
    }

    /** An online book as the academy's detail leaves it (its OnlineTag), opened at chapter 1. */
    private static ReaderPageActivity openOnline(long bid) {
        Activity from = MainTestSupport.openMain();
        OnlineTag tag = new OnlineTag(String.valueOf(bid), "", System.currentTimeMillis());
        tag.setBookName(readerServer.book(bid).title);
        tag.setTotalChapters(readerServer.book(bid).chapters().size());
        tag.setFileFormat(1);
        tag.setCurChapterId(1);
        // Saved before navigation so the reader finds the tag for this book id when it opens.
        OnlineTagHandle.getInstance().saveTag(tag);
        ReaderNavigator.openOnlineBook(from, String.valueOf(bid), 1, 0, null);
        ReaderPageActivity reader = Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup().get();
        reader.onWindowFocusChanged(true);
        return reader;
    }

    /** The shelf question answered "cancel" keeps the online book open and off the shelf. */
    @Test
    public void shelfQuestionCancelledKeepsReading() {
        readerServer.addBook(90402, "静夜思", "李白").addChapter("第一章", "床前明月光。");
        ReaderPageActivity reader = openOnline(90402);
        waitFor(() -> page(reader).contains("床前明月光"));

        reader.doFinish();
        // The negative button is the cancel answer to the shelf question.
        ScreenTestSupport.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(reader.isFinishing());
        assertTrue(page(reader), page(reader).contains("床前明月光"));
        assertTrue(server.store("BookRack").find("Cbid", "90402").isEmpty());
    }

    /** A pay page of an online book takes no bookmark. */
    @Test
    public void payPageTakesNoBookmark() {
        readerServer.addBook(90403, "静夜思", "李白").addVipChapter("第一章", "床前明月光。", 20);
        ReaderPageActivity reader = openOnline(90403);
        // The pull-down is only made once the pay-page controller reports this status, so it acts
        // on the pay page and not on a page still loading.
        waitFor(() -> reader.mBookpage.getBookCore().getPayPageController().getStatus() == 1003);

        pullDown(reader);
        assertEquals("当前页面不支持添加书签", ShadowToast.getTextOfLatestToast());
        // Online bookmarks are looked up by book id, while local ones use the file path.
        assertEquals(0, BookmarkHandle.getInstance().getMarks("90403").length);
        assertEquals(View.GONE, reader.getBookmarkView().getVisibility());
    }

    /** An online book's progress bar moves by chapters: the next one opens; past the last, a toast. */
    @Test
    public void onlineProgressBarTurnsChapters() {
        readerServer.addBook(90404, "静夜思", "李白").addChapter("第一章", "床前明月光。")
                .addChapter("第二章", "疑是地上霜。");
        ReaderPageActivity reader = openOnline(90404);
        waitFor(() -> page(reader).contains("床前明月光"));
        menu(reader, "进度");
        waitFor(() -> reader.seekBarDialog.getDialog().isShowing());
        // In online mode the dialog's right button steps by chapter.
        assertEquals("下一章", reader.seekBarDialog.rightButton.getText().toString());

        ScreenTestSupport.tap(reader.seekBarDialog.rightButton);
        waitFor(() -> page(reader).contains("疑是地上霜"));
        ScreenTestSupport.tap(reader.seekBarDialog.rightButton);
        assertEquals("已到最后一章", ShadowToast.getTextOfLatestToast());
        // At the last chapter the button is both refused with a toast and disabled.
        assertFalse(reader.seekBarDialog.rightButton.isEnabled());
    }

    @After
    public void settle() {
        // Run after every test, so state the reader leaves behind does not reach the next test.
        ReaderTestSupport.settle();
    }
}
