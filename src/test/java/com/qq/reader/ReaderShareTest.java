package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.storeMark;
import static com.qq.reader.ReaderTestSupport.tapMiddle;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.findText;

import android.content.Intent;
import android.view.View;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.framework.mark.LocalMark;
import com.tencent.zx.base.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * A book the store knows (its shelf record holds the net id) shared from the
 * reader's top bar: the share dialog lists the targets and the one picked hands the book to the
 * system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderShareTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        ReaderTestSupport.signedIn();
    }

    /** A downloaded store book: its file and the shelf record the download left with its net id. */
    private LocalMark storeBook(String name, long bookId) throws Exception {
        return storeMark(write(dir.newFile(name + ".txt"), lines("", 300, "段：床前明月光，疑是地上霜。\n"),
                StandardCharsets.UTF_8), name, bookId);
    }

    /** Opened as the program opens a downloaded book's file (BookOpener, from its shelf record). */
    private ReaderPageActivity open(LocalMark mark) {
        return openMark(mark).get();
    }

    @Test
    public void bookSharedFromTheTopBarGoesToTheShareSheet() throws Exception {
        ReaderPageActivity reader = open(storeBook("静夜思", 90001));
        tapMiddle(reader);
        waitFor(() -> reader.getTopbarDialog().getDialog().isShowing());

        ScreenTestSupport.tap(findText(reader.getTopbarDialog().getDialog().getWindow().getDecorView(), "分享"));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the targets row: the last, 更多, leaves the choice of app to the system
        ScreenTestSupport.tap((View) findText(shown.getWindow().getDecorView(), "更多").getParent());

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
        tapMiddle(reader);
        waitFor(() -> reader.getTopbarDialog().getDialog().isShowing());
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        ScreenTestSupport.tap(findText(reader.getTopbarDialog().getDialog().getWindow().getDecorView(), "分享"));
        assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(reader).getNextStartedActivity());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
