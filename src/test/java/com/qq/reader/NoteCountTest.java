package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.noteDialog;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.qq.reader.ReaderTestSupport.selectionMenu;
import static com.qq.reader.ReaderTestSupport.longPress;
import static com.qq.reader.ReaderTestSupport.tapNoteMark;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.BaseActionMenu;

/**
 * A paragraph's comment count on the page follows the notes the user sends from
 * the page (写想法 in the selection menu) and the words a private note gets in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteCountTest {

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

    /** A downloaded store book (net id 90001) in the reader; its paragraph 3 of chapter 1 is the page's fourth line. */
    private ReaderPageActivity open() throws Exception {
        return openMark(poemMark(dir.newFile("store.txt"), 90001, 100)).get();
    }

    @Test
    public void noteWrittenOnAParagraphRaisesItsCount() throws Exception {
        server.addNote(20002, 90001, 1, 3, "写得好");
        noteRaisesTheCountOfLine3(open());
    }

    /** The same on a book read online, whose counts are asked by its chapter's tag. */
    @Test
    public void noteOnAnOnlineBookRaisesItsParagraphsCount() throws Exception {
        server.addBook(90001, "春晓", "孟浩然").addChapter("第一章 春", ReaderTestSupport.chapter("春", 20));
        server.addNote(20002, 90001, 1, 3, "写得好");
        noteRaisesTheCountOfLine3(openOnline(server, 90001, 1));
    }

    /** 写想法 on line 3, whose paragraph has another reader's comment: the server holds both, the page counts 2. */
    private void noteRaisesTheCountOfLine3(ReaderPageActivity reader) {
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        waitFor(() -> page.getParagraphCounts().equals(Collections.singletonMap(3, 1)));

        Dialog dialog = noteDialog(reader, 3);
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("同感");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        waitFor(() -> server.notes(90001).size() == 2);
        waitFor(() -> page.getParagraphCounts().equals(Collections.singletonMap(3, 2)));
    }

    /** A highlight (a private note, no words, no count) given words in its detail: back in the reader, its paragraph shows a count. */
    @Test
    public void highlightGivenWordsInItsDetailShowsACount() throws Exception {
        ReaderPageActivity reader = open();
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        longPress(reader, 3);
        tap(selectionMenu().getContentView().findViewById(R.id.selection_highlight));
        waitFor(() -> page.getNoteMarks().size() == 1);
        Note held = server.notes(90001).get(0);

        tapNoteMark(reader, 3);
        Intent started = nextStarted(reader);
        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class, started).setup().get();
        waitFor(() -> detail.contentLayout.getVisibility() == View.VISIBLE);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(detail.moreButton);
        BaseActionMenu menu = (BaseActionMenu) ShadowDialog.getLatestDialog();
        int edit = menu.labels.indexOf("编辑");
        menu.listView.performItemClick(menu.listView.getAdapter().getView(edit, null, menu.listView), edit, edit);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != menu
                && ShadowDialog.getLatestDialog().findViewById(R.id.remark_edit_text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("有了想法");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        waitFor(() -> "有了想法".equals(server.note(held.id).content));
        waitFor(() -> "有了想法".equals(detail.contentText.getText().toString()));
        assertTrue(page.getParagraphCounts().isEmpty());

        // the detail's back: the reader gets its answer
        tap(detail.findViewById(R.id.profile_header_left_back));
        assertTrue(detail.isFinishing());
        shadowOf(reader).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> !page.getParagraphCounts().isEmpty());
        assertEquals(Collections.singletonMap(3, 1), page.getParagraphCounts());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
