package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.longPress;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.selectionMenu;
import static com.qq.reader.ReaderTestSupport.tapNoteMark;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qq.reader.activity.ParaCommentReplyActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.NoteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.BaseActionMenu;

/**
 * Editing a note, and a note's way back: a line highlighted from
 * the menu over a selection is a private note; a tap on its mark on the page opens its detail, where
 * 编辑 takes new words (the server, the detail and the phone's note hold them) and 删除 takes it off
 * the server and the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ReaderPageActivity reader;
    /** What the reader started for the detail. */
    private Intent started;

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

    /** A book in the reader, its line `line` highlighted (划线 in the menu over it); the server's note. */
    private Note highlight(int line) throws Exception {
        reader = openFile(write(dir.newFile("notes.txt"), lines("", 300, "段：床前明月光。\n"),
                StandardCharsets.UTF_8)).get();
        longPress(reader, line);
        tap(selectionMenu().getContentView().findViewById(R.id.selection_highlight));
        // kept and marked once the server has answered
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        waitFor(() -> page.getNoteMarks().size() == 1);
        return server.notes(Math.abs(page.book.getBookPath().hashCode())).get(0);
    }

    /** A tap on the mark of the note on line `line`: its detail, shown. */
    private ParaCommentReplyActivity openDetail(int line) {
        tapNoteMark(reader, line);
        started = nextStarted(reader);
        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class, started).setup().get();
        waitFor(() -> detail.contentLayout.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The title bar's "more" menu, its item named label. */
    private static void more(ParaCommentReplyActivity detail, String label) {
        tap(detail.moreButton);
        BaseActionMenu menu = (BaseActionMenu) ShadowDialog.getLatestDialog();
        int i = menu.labels.indexOf(label);
        assertTrue(menu.labels.toString(), i >= 0);
        menu.listView.performItemClick(menu.listView.getAdapter().getView(i, null, menu.listView), i, i);
    }

    /** 编辑 in the detail's menu: the note dialog it opens. */
    private static Dialog edit(ParaCommentReplyActivity detail) {
        Dialog menu = ShadowDialog.getLatestDialog();
        more(detail, "编辑");
        waitFor(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.remark_edit_text) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void highlightEditedInItsDetailHoldsTheNewWords() throws Exception {
        Note held = highlight(2);
        String line = reader.mBookpage.getTopPage().getPageLines().get(2);
        assertEquals(line, held.selectedContent);

        ParaCommentReplyActivity detail = openDetail(2);
        assertEquals(held.id, started.getStringExtra("paraCmtId"));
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
        Note own = highlight(3);
        ParaCommentReplyActivity detail = openDetail(3);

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

    /** 删除 in the private note's detail: gone on the server; back in the reader, its underline and mark are gone. */
    @Test
    public void highlightDeletedInItsDetailLeavesThePage() throws Exception {
        Note held = highlight(2);
        ParaCommentReplyActivity detail = openDetail(2);

        more(detail, "删除");
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.note(held.id) == null);
        waitFor(detail::isFinishing);
        shadowOf(reader).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        assertTrue(page.getNoteLines().isEmpty());
        assertTrue(page.getNoteMarks().isEmpty());
        // not on the phone either: the page reads the book's notes anew
        page.updateNoteData(page.book, page.readType, ReaderPageActivity.getNoteMode(reader));
        assertTrue(page.notes.isEmpty());
        assertNull(server.note(held.id));
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
