package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.turn;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.view.FlipLayout;
import com.tencent.zx.main.MainTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.readerserver.Book;
import standin.readerserver.ClockIn;
import standin.readerserver.ReaderServer;
import unnamed.ReaderNavigator;

/**
 * Issue 10, job 5: on the end page of an online book the user clocks in on the chapter read (打卡);
 * the clock-in dialog shows the user's record as the reader's server stand-in keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterClockInTest {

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

    /** The book as the academy's detail leaves it, opened at its last chapter, read to its end page. */
    private ReaderPageActivity endPage() {
        Book book = server.addBook(BID, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 3))
                .addChapter("第二章 夏", chapter("夏", 3));
        Activity from = MainTestSupport.openMain();
        OnlineTag tag = new OnlineTag(String.valueOf(BID), "", System.currentTimeMillis());
        tag.setBookName(book.title);
        tag.setTotalChapters(book.chapters().size());
        tag.setAuthor(book.author);
        tag.setFileFormat(1);
        tag.setCurChapterId(2);
        OnlineTagHandle.getInstance().saveTag(tag);
        ReaderNavigator.openOnlineBook(from, String.valueOf(BID), 2, 0, null);
        ReaderPageActivity reader = Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup().get();
        reader.onWindowFocusChanged(true);
        waitFor(() -> page(reader).contains("夏第1段"));
        for (int i = 0; i < 4 && reader.mBookpage.getBookCore().getPayPageController().getStatus() != 1004; i++) {
            turn(reader, true);
        }
        // a swipe past the last page brings in the end page
        FlipLayout container = ReaderPageActivity.getFlipContainer(reader);
        long t = SystemClock.uptimeMillis();
        float y = container.getHeight() / 2f;
        float[] xs = {container.getWidth() - 40, container.getWidth() / 2f, 40, 40};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            container.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), actions[i], xs[i], y, 0));
        }
        assertEquals(FlipLayout.STATE_RIGHT, container.getCurrentState());
        return reader;
    }

    /** Taps 打卡 on the end page; the clock-in dialog once its record has loaded. */
    private static Dialog clockIn(ReaderPageActivity reader) {
        TextView control = ReaderPageActivity.getBookInfo(reader).clockInView;
        assertEquals("打卡", control.getText().toString());
        tap(control);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.findViewById(R.id.load_container).getVisibility() == View.GONE);
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Job 5: the first clock-in of the chapter read earns the first medal; the server holds it. */
    @Test
    public void clockInOnTheEndPage() {
        ReaderPageActivity reader = endPage();
        Dialog dialog = clockIn(reader);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.medal_second).getVisibility());
        assertEquals("恭喜获得「初次打卡」勋章", text(dialog, R.id.medal_second_style_first_tv_info_title));
        assertEquals("第二章 夏", text(dialog, R.id.tv_second_info));
        List<ClockIn> held = server.clockIns(BID, 2);
        assertEquals(1, held.size());
        assertEquals(server.user().uid, held.get(0).userId);
    }

    /** Once per user and chapter: a second 打卡 shows the user's same record (first to clock in), not a new one. */
    @Test
    public void aChapterIsClockedInOncePerUser() {
        ReaderPageActivity reader = endPage();
        Dialog first = clockIn(reader);
        tap(first.findViewById(R.id.close_btn));
        assertFalse(first.isShowing());

        Dialog again = clockIn(reader);
        assertEquals(View.VISIBLE, again.findViewById(R.id.medal_first).getVisibility());
        assertEquals("第1位打卡", text(again, R.id.iv_num));
        assertEquals("已获得\n「初次打卡」", text(again, R.id.medal_first_style_second_tv_l));
        assertEquals(1, server.clockIns(BID, 2).size());
    }
}
