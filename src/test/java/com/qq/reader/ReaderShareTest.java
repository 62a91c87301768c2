package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.LocalMark;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.base.app.task.ReaderTask;
import com.tencent.zx.main.MainTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.BookOpener;

/**
 * Issue 10, job 4: a book the store knows (its shelf record holds the net id) shared from the
 * reader's top bar: the share dialog lists the targets and the one picked hands the book to the
 * system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderShareTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        MainTestSupport.backend();
    }

    @Before
    public void signIn() {
        MainTestSupport.signedIn();
        // a later launch runs the reader's start task (task_reader) from the Application; the test
        // application was made before the sign-in marked this a later launch, so it runs here
        new ReaderTask().run("task_reader");
    }

    /** A downloaded store book: its file and the shelf record the download left with its net id. */
    private LocalMark storeBook(String name, long bookId) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 300; i++) {
            sb.append("第").append(i).append("段：床前明月光，疑是地上霜。\n");
        }
        File f = dir.newFile(name + ".txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        LocalMark mark = new LocalMark(name, f.getPath(), f.length(), 1, false);
        mark.setBookId(bookId);
        mark.setEncoding(10);
        BookmarkHandle.getInstance().saveMark(mark, true);
        return mark;
    }

    /** Opened as the program opens a downloaded book's file (BookOpener, from its shelf record). */
    private ReaderPageActivity open(LocalMark mark) {
        Activity from = MainTestSupport.openMain();
        BookOpener.openDownloadMark(from, mark);
        ReaderPageActivity reader = Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup().get();
        reader.onWindowFocusChanged(true);
        waitFor(() -> reader.mBookpage.getTopPage().getPageText().length() > 0);
        return reader;
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TextView labelled(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bookSharedFromTheTopBarGoesToTheShareSheet() throws Exception {
        ReaderPageActivity reader = open(storeBook("静夜思", 90001));
        View page = reader.mBookpage;
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        waitFor(() -> reader.getTopbarDialog().getDialog().isShowing());

        ScreenTestSupport.tap(labelled(reader.getTopbarDialog().getDialog().getWindow().getDecorView(), "分享"));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the targets row: the last, 更多, leaves the choice of app to the system
        ScreenTestSupport.tap((View) labelled(shown.getWindow().getDecorView(), "更多").getParent());

        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("90001", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("静夜思"));
    }

    /** A file of the user's own (no net id on its shelf record) has no share: 分享 opens nothing. */
    @Test
    public void aBookOfTheUsersOwnHasNothingToShare() throws Exception {
        ReaderPageActivity reader = open(storeBook("自己的书", 0));
        View page = reader.mBookpage;
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        waitFor(() -> reader.getTopbarDialog().getDialog().isShowing());
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        ScreenTestSupport.tap(labelled(reader.getTopbarDialog().getDialog().getWindow().getDecorView(), "分享"));
        assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(reader).getNextStartedActivity());
    }
}
