package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.menu;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.pullDown;
import static com.qq.reader.ReaderTestSupport.turn;
import static com.qq.reader.ReaderTestSupport.turnOnTo;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.view.View;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.tencent.zx.base.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.readerserver.ReaderServer;

/**
 * A bookmark is the page's place in the book (its chapter and the offset in
 * it), and the bookmark view follows the page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookmarkTest {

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

    /**
     * Page 2 of two chapters of the same shape starts at the same offset in each: pulled down on
     * both, they are two bookmarks, and pulled again on chapter 2 only its own goes. Turning to a
     * page without a mark hides the bookmark view; back on a marked page it shows again.
     */
    @Test
    public void samePageOfTwoChaptersKeepsTwoBookmarksAndTheViewFollowsThePage() {
        server.addBook(90501, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 70))
                .addChapter("第二章 夏", chapter("夏", 70));
        ReaderPageActivity reader = openOnline(server, 90501, 1);
        waitFor(() -> page(reader).startsWith("第一章 春"));
        turn(reader, true);
        String spring2 = page(reader);
        pullDown(reader);
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());

        // the view follows the page: gone on page 3, shown again back on page 2
        turn(reader, true);
        assertNotEquals(spring2, page(reader));
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());
        turn(reader, false);
        assertEquals(spring2, page(reader));
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());

        // chapter 2 from the progress menu's 下一章, then its page 2: no mark there yet
        menu(reader, "进度");
        waitFor(() -> reader.seekBarDialog.getDialog().isShowing());
        ScreenTestSupport.tap(reader.seekBarDialog.rightButton);
        waitFor(() -> page(reader).startsWith("第二章 夏"));
        ScreenTestSupport.tap(reader.seekBarDialog.jumpLayout);
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());
        turn(reader, true);
        String summer2 = page(reader);
        assertTrue(summer2, summer2.startsWith("夏第"));
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());

        pullDown(reader);
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());
        Mark[] marks = BookmarkHandle.getInstance().getMarks("90501");
        assertEquals(2, marks.length);
        UserMark spring = (UserMark) (marks[0].getDescriptionStr().startsWith("春") ? marks[0] : marks[1]);
        UserMark summer = (UserMark) (spring == marks[0] ? marks[1] : marks[0]);
        assertTrue(spring2, spring2.startsWith(spring.getDescriptionStr()));
        assertTrue(summer2, summer2.startsWith(summer.getDescriptionStr()));
        assertEquals(1, spring.getChapterId());
        assertEquals(2, summer.getChapterId());
        assertEquals(spring.getStartPoint(), summer.getStartPoint());

        pullDown(reader);
        assertEquals("书签已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());
        marks = BookmarkHandle.getInstance().getMarks("90501");
        assertEquals(1, marks.length);
        assertEquals(1, ((UserMark) marks[0]).getChapterId());
        assertTrue(spring2, spring2.startsWith(marks[0].getDescriptionStr()));
    }

    /**
     * Chapter 1's last page marked, a turn on into chapter 2 and a turn back (which
     * loads chapter 1 again, at its last page): the bookmark view shows.
     */
    @Test
    public void theMarkOfAChaptersLastPageShowsAfterATurnBackIntoIt() {
        server.addBook(90502, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 70))
                .addChapter("第二章 夏", chapter("夏", 70));
        ReaderPageActivity reader = openOnline(server, 90502, 1);
        waitFor(() -> page(reader).startsWith("第一章 春"));
        turnOnTo(reader, "春第70段");
        String last = page(reader);
        pullDown(reader);
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());
        turn(reader, true);
        waitFor(() -> page(reader).startsWith("第二章 夏"));
        assertEquals(View.GONE, reader.bookmarkView.getVisibility());

        turn(reader, false);
        waitFor(() -> page(reader).equals(last));
        assertEquals(View.VISIBLE, reader.bookmarkView.getVisibility());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
