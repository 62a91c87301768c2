package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.qq.reader.activity.ParaCommentReplyActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.NoteDialog;
import com.tencent.zx.main.MainTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.BaseActionMenu;
import unnamed.ReaderNavigator;

/**
 * Issue 10, job 1 (edit a note): a line highlighted in the reader, its detail opened as the reader
 * opens a note's detail; 编辑 in its menu, new words typed in the note dialog and sent: the reader's
 * server holds them, the detail shows them and the phone's note keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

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
        // a fresh start of the app: no note sent in the last 7 s
        NoteDialog.lastActionTime = 0;
    }

    /** The finger held on the page's line `line` until the long press is taken, then lifted. */
    private static void longPress(ReaderPageActivity reader, int line) {
        View v = reader.mBookpage;
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        float y = page.getPaddingTop() + (line + 0.5f) * page.getLineHeight();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
    }

    /** The detail of note id opened from the screen `from` as a comment card opens it. */
    private static ParaCommentReplyActivity openDetail(Activity from, String id) {
        ReaderNavigator.openReplyDetailSimple(from, id, id, ParaCommentReplyActivity.FROM_READ_PAGE,
                new JumpActivityParameter().setRequestCode(11009));
        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class, nextStarted(from)).setup().get();
        waitFor(() -> detail.contentLayout.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The title bar's "more" menu, its 编辑: the note dialog it opens. */
    private static Dialog edit(ParaCommentReplyActivity detail) {
        tap(detail.moreButton);
        BaseActionMenu menu = (BaseActionMenu) ShadowDialog.getLatestDialog();
        int i = menu.labels.indexOf("编辑");
        assertTrue(menu.labels.toString(), i >= 0);
        menu.listView.performItemClick(menu.listView.getAdapter().getView(i, null, menu.listView), i, i);
        waitFor(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void highlightEditedInItsDetailHoldsTheNewWords() throws Exception {
        ReaderPageActivity reader = openFile(write(dir.newFile("notes.txt"), lines("", 300, "段：床前明月光。\n"),
                StandardCharsets.UTF_8)).get();
        String line = reader.mBookpage.getTopPage().getPageLines().get(2);
        longPress(reader, 2);
        reader.mBookpage.getTopPage().getSelectionController().highlight(null);
        // kept and underlined once the server has answered
        waitFor(() -> reader.mBookpage.getTopPage().getNoteLines().size() == 1);
        Note held = server.notes(Math.abs(reader.mBookpage.getTopPage().book.getBookPath().hashCode())).get(0);

        ParaCommentReplyActivity detail = openDetail(reader, held.id);
        assertEquals(line, detail.originalContentText.getText().toString());
        assertEquals(View.GONE, detail.contentText.getVisibility());

        Dialog dialog = edit(detail);
        EditText words = dialog.findViewById(R.id.remark_edit_text);
        words.setText("改过的话");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        waitFor(() -> "改过的话".equals(server.note(held.id).content));
        waitFor(() -> "改过的话".equals(detail.contentText.getText().toString()));
        assertEquals(View.VISIBLE, detail.contentText.getVisibility());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // the reader's note on the phone has them too
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        page.updateNoteData(page.book, page.readType, ReaderPageActivity.getNoteMode(reader));
        assertEquals("改过的话", page.notes.get(0).getCommentContent());
    }

    /**
     * The dialog's rules: words past 600 are cut with a toast; a second 发表 within 7 s (a double tap)
     * is refused and sends nothing.
     */
    @Test
    public void longWordsAreCutAndASecondSendSoonIsRefused() throws Exception {
        Note own = server.addNote(ReaderServer.USER_ID, 90001, 1, 3, "");
        ParaCommentReplyActivity detail = openDetail(MainTestSupport.openMain(), own.id);

        Dialog dialog = edit(detail);
        EditText words = dialog.findViewById(R.id.remark_edit_text);
        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 601; i++) {
            many.append('好');
        }
        words.setText(many);
        String cut = many.substring(0, 600);
        assertEquals(cut, words.getText().toString());
        assertEquals("想法最多600字", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.profile_header_right_button));
        words.setText("再改");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        assertTrue(ShadowToast.showedToast("你的操作太频繁，请稍后再试"));

        waitFor(() -> cut.equals(detail.contentText.getText().toString()));
        assertEquals(cut, server.note(own.id).content);
    }
}
