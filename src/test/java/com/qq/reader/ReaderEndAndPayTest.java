package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.pullDown;
import static com.qq.reader.ReaderTestSupport.turn;
import static com.qq.reader.ReaderTestSupport.turnOnTo;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.activity.ChapterBatDownloadActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.widget.RatingBarView;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.view.FlipLayout;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.readerserver.Book;
import standin.readerserver.ReaderServer;
import unnamed.ReaderNavigator;

/**
 * An online book read from the reader's server stand-in — past
 * its last page the end page, as the server answers it, where the user rates the book (the server holds
 * the vote), with the book's vote types as the server gives them; a VIP chapter the server marks
 * unpaid shows the pay page, not its text, until the user has paid (set on the stand-in by the test).
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderEndAndPayTest {

    private static final long BID = 90001;
    private static ReaderServer server;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
    }

    /** The book as the academy's detail leaves it (its OnlineTag), opened at a chapter as the detail's read button opens it. */
    private ReaderPageActivity open(int chapterIndex) {
        Book book = server.book(BID);
        Activity from = MainTestSupport.openMain();
        OnlineTag tag = new OnlineTag(String.valueOf(BID), "", System.currentTimeMillis());
        tag.setBookName(book.title);
        tag.setTotalChapters(book.chapters().size());
        tag.setAuthor(book.author);
        tag.setFileFormat(1);
        // the chapter the user reads (kept in the book's reading record)
        tag.setCurChapterId(chapterIndex);
        OnlineTagHandle.getInstance().saveTag(tag);
        ReaderNavigator.openOnlineBook(from, String.valueOf(BID), chapterIndex, 0, null);
        ActivityController<ReaderPageActivity> controller =
                Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup();
        ReaderPageActivity reader = controller.get();
        reader.onWindowFocusChanged(true);
        return reader;
    }

    /** The book's intro (its chapters and status), which loads on its own after the first page shows. */
    private static void waitForIntro(ReaderPageActivity reader) {
        waitFor(() -> reader.bookInfoHolder != null && reader.bookInfoHolder.getParser().getChapterList() != null
                && !reader.bookInfoHolder.getParser().getChapterList().isEmpty());
    }

    private static int payPage(ReaderPageActivity reader) {
        return reader.mBookpage.getBookCore().getPayPageController().getStatus();
    }

    private static void touch(View v, int action, float x, float y, long down) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Whether the screen has started the batch download (the screens it started are taken). */
    private static boolean batchDownloadStarted(ReaderPageActivity reader) {
        boolean started = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(reader).getNextStartedActivityForResult()) != null) {
            started |= ChapterBatDownloadActivity.class.getName().equals(next.intent.getComponent().getClassName());
        }
        return started;
    }

    /** Past the last page of the book the end page; a swipe brings in the book's end page. */
    @Test
    public void pastTheLastPageTheEndPageShows() {
        server.addBook(BID, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 20))
                .addChapter("第二章 夏", chapter("夏", 20));
        server.book(BID).votes[1] = false;
        server.book(BID).readMinutes = 45;
        server.addBook(90002, "静夜思", "李白").addChapter("第一章", chapter("床前明月光", 2));
        ReaderPageActivity reader = open(2);
        waitFor(() -> page(reader).contains("夏第1段"));
        // the end page tells a finished book by the status the intro brings
        waitForIntro(reader);
        for (int i = 0; i < 8 && payPage(reader) != 1004; i++) {
            turn(reader, true);
        }
        assertEquals(1004, payPage(reader));
        assertEquals("已读完", reader.mBookpage.getBookCore().getPayPageController().getState().getChapterName());

        FlipLayout container = ReaderPageActivity.getFlipContainer(reader);
        long t = SystemClock.uptimeMillis();
        float y = container.getHeight() / 2f;
        touch(container, MotionEvent.ACTION_DOWN, container.getWidth() - 40, y, t);
        touch(container, MotionEvent.ACTION_MOVE, container.getWidth() / 2f, y, t);
        touch(container, MotionEvent.ACTION_MOVE, 40, y, t);
        touch(container, MotionEvent.ACTION_UP, 40, y, t);
        assertEquals(FlipLayout.STATE_RIGHT, container.getCurrentState());
        // the end page as the server answers it: the book is done, the time read
        View end = ReaderPageActivity.getBookInfo(reader).getView();
        waitFor(() -> "全书完".contentEquals(((TextView) end.findViewById(R.id.tv_complete_achievement)).getText()));
        assertEquals("累计阅读45分钟", ((TextView) end.findViewById(R.id.tv_readtime_achievement)).getText().toString());
        // the user rates the book four stars: the server holds the vote
        RatingBarView stars = end.findViewById(R.id.ratingbar_rating);
        assertTrue(stars.isShown());
        ScreenTestSupport.tap(stars.getChildAt(3));
        waitFor(() -> server.book(BID).score(server.user().uid) != null);
        assertEquals(4f, server.book(BID).score(server.user().uid), 0f);
        // the book readers of this one liked too: a tap opens its page
        assertEquals("静夜思", ((TextView) end.findViewById(R.id.book_name)).getText().toString());
        ScreenTestSupport.tap(end.findViewById(R.id.click_layout));
        assertEquals("90002", nextStarted(reader).getStringExtra("bizId"));
        // the book's vote types, as the server gave them
        waitFor(() -> !reader.mCurBook.getBookVoteInfo().second);
        assertEquals(String.valueOf(BID), server.lastRequest("book/endPage/index").query.get("bid"));
        assertTrue(reader.mCurBook.getBookVoteInfo().first);
    }

    /** A VIP chapter the server answers unpaid shows the pay page, not its text; once paid, the text. */
    @Test
    public void unpaidVipChapterShowsThePayPageUntilPaid() {
        server.addBook(BID, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 3))
                .addVipChapter("第二章 夏", chapter("夏", 20), 20);
        ReaderPageActivity reader = open(2);
        waitFor(() -> payPage(reader) == 1003);
        assertFalse(page(reader), page(reader).contains("夏第1段"));
        assertEquals("-3", server.lastRequest("book/chapter").response.replaceAll(".*\"code\":(-?\\d+).*", "$1"));

        server.user().buyChapter(BID, 2);
        reader.finish();
        ReaderPageActivity again = open(2);
        waitFor(() -> page(again).contains("夏第1段"));
        assertEquals(999, payPage(again));
    }

    /**
     * From chapter 1's last page a turn on shows the pay page of the unpaid chapter 2;
     * a turn back shows that last page again, readable: a pull marks it. The pay page has no mark.
     */
    @Test
    public void aTurnBackFromThePayPageShowsTheReadablePageBefore() {
        server.addBook(BID, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 70))
                .addVipChapter("第二章 夏", chapter("夏", 20), 20);
        ReaderPageActivity reader = open(1);
        waitFor(() -> page(reader).contains("春第1段"));
        turnOnTo(reader, "春第70段");
        String last = page(reader);
        turn(reader, true);
        waitFor(() -> payPage(reader) == 1003);

        turn(reader, false);
        assertEquals(999, payPage(reader));
        assertEquals(last, page(reader));
        pullDown(reader);
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());
        assertTrue(BookmarkHandle.getInstance().contains((UserMark) reader.buildPageMark()));
        turn(reader, true);
        waitFor(() -> payPage(reader) == 1003);
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());
    }

    /**
     * The whole-book download's pay check (checkBookNeedPay → BookNeedPayTask): a book with chapters
     * still to pay shows the buy dialog; once all is paid (set on the stand-in) the batch download opens.
     */
    @Test
    public void bookNeedPayGatesTheWholeBookDownload() {
        server.addBook(BID, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 3))
                .addVipChapter("第二章 夏", chapter("夏", 3), 20);
        ReaderPageActivity reader = open(1);
        waitFor(() -> page(reader).contains("春第1段"));
        // the book's intro (its chapters) is in, as the buy dialog reads it
        waitForIntro(reader);
        OnlineTag tag = reader.onlineTagHolder.getOnlineTag();

        reader.checkBookNeedPay(null, tag);
        waitFor(() -> reader.buyDialog != null && reader.buyDialog.isDialogShowing());
        assertFalse(reader.currentDialog.isShowing());
        assertEquals(String.valueOf(BID), server.lastRequest("book/needPay").query.get("bid"));
        assertFalse(batchDownloadStarted(reader));

        server.user().payBook(BID);
        reader.checkBookNeedPay(null, tag);
        waitFor(() -> batchDownloadStarted(reader));
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
