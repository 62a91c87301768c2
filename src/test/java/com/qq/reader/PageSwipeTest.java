package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.reader.activity.ReaderPageActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** A finger's swipe across the page turns it, to the left forward, to the right back. */
@RunWith(RobolectricTestRunner.class)
public class PageSwipeTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServers() {
        ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        ReaderTestSupport.signedIn();
    }

    /** A finger put down at mid-height, at fromX of the page's width, moved across to toX and lifted; then until the page has turned. */
    private static void swipe(ReaderPageActivity reader, float fromX, float toX) {
        View view = reader.mBookpage;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() * (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() * toX, y, 0));
        waitFor(() -> !reader.mBookpage.isAnimating());
    }

    @Test
    public void swipeLeftTurnsForwardAndSwipeRightTurnsBack() throws Exception {
        ReaderPageActivity reader = openFile(write(dir.newFile("swipe.txt"), lines("", 300, "段：床前明月光。\n"),
                StandardCharsets.UTF_8)).get();
        String first = page(reader);
        int shown = reader.mBookpage.getTopPage().getPageLines().size();
        assertTrue(first.startsWith("第1段"));

        // to the left, ending on the page's left side (where a tap turns back): the next page
        swipe(reader, 0.8f, 0.2f);
        assertTrue(page(reader), page(reader).startsWith("第" + (shown + 1) + "段"));

        // to the right, ending on the right side (where a tap turns forward): the first page again
        swipe(reader, 0.2f, 0.8f);
        assertEquals(first, page(reader));
    }

    /** A slow swipe to the left (the finger on the page longer than a long press takes) turns forward too, selecting nothing. */
    @Test
    public void slowSwipeTurnsForward() throws Exception {
        ReaderPageActivity reader = openFile(write(dir.newFile("slow.txt"), lines("", 300, "段：床前明月光。\n"),
                StandardCharsets.UTF_8)).get();
        int shown = reader.mBookpage.getTopPage().getPageLines().size();
        View view = reader.mBookpage;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.getWidth() * 0.2f, y, 0));
        waitFor(() -> !reader.mBookpage.isAnimating());
        assertTrue(page(reader), page(reader).startsWith("第" + (shown + 1) + "段"));
        assertFalse(reader.mBookpage.getTopPage().getSelectionController().isSelecting());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
