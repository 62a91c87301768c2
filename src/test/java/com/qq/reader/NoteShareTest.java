package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.cardReply;
import static com.qq.reader.ReaderTestSupport.openComments;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.findText;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.activity.ParaCommentReplyActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.framework.note.note.ReadNoteShareViewType1;
import com.qq.reader.view.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.DbConstants;

/**
 * A note's card shared from its detail (ParaCommentReplyActivity, opened from the
 * reader: a paragraph's count, its comments, 回复TA in a card's menu): the share dialog shows the
 * card with the note's words and line, and the target picked hands the card's picture to the
 * system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteShareTest {

    private static final long BOOK = 90001;
    private static final long OTHER = 20002;

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
        server.addBook(BOOK, "静夜思", "李白");
        server.addUser(OTHER, "王五", "");
        // the app reads its storage paths once a process (DbConstants, ShareDialog's picture), as on a phone where
        // the storage stays put: this test's storage is where they were first read (an earlier test's, in one run)
        ShadowEnvironment.setExternalStorageDirectory(new File(DbConstants.rootDataDir).getParentFile().toPath());
    }

    @Test
    public void noteCardSharedFromItsDetailGoesToTheShareSheet() throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "写得真好");
        note.selectedContent = "床前明月光3。";
        ReaderPageActivity reader = openMark(poemMark(dir.newFile("book.txt"), BOOK, 30)).get();
        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class,
                cardReply(reader, openComments(reader, 3), "写得真好")).setup().get();
        waitFor(() -> detail.shareButton.getVisibility() == View.VISIBLE);

        // the share control: the dialog's first page is the note card with the words and the line
        tap(detail.shareButton);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        View card = ((ViewGroup) shown.findViewById(R.id.share_vp)).getChildAt(0);
        assertTrue(String.valueOf(card), card instanceof ReadNoteShareViewType1);
        assertEquals("写得真好", ((TextView) card.findViewById(R.id.user_comment)).getText().toString());
        assertEquals("床前明月光3。", ((TextView) card.findViewById(R.id.tv_book_content)).getText().toString());
        assertEquals("摘自《静夜思》", ((TextView) card.findViewById(R.id.tv_get_from)).getText().toString());

        // the last target, 更多, leaves the app to the system: the card's picture goes with it
        tap((View) findText(shown.getWindow().getDecorView(), "更多").getParent());
        assertFalse(shown.isShowing());
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(picture), picture.getPath().endsWith("share_image.jpeg"));
        // the picture is the card as shown
        View shot = card.findViewById(R.id.container_fl);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ShareDialog.SHARE_IMAGE_PATH, size);
        assertEquals(shot.getWidth() + "x" + shot.getHeight(), size.outWidth + "x" + size.outHeight);
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
