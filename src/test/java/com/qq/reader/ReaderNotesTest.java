package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.longPress;
import static com.qq.reader.ReaderTestSupport.noteDialog;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.qq.reader.ReaderTestSupport.selectionMenu;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.NoteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;
import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.ChapterRange;
import unnamed.NoteDatabase;

/**
 * From the menu over a selection: in a book opened in the reader, a long
 * press selects the line under the finger and shows the menu over it; 写想法 with words makes a note
 * kept on the phone, sent to the reader's server, marked on the page and again when the book is
 * opened anew; 收藏 makes the text a favourite on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderNotesTest {

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ActivityController<ReaderPageActivity> controller;
    private BackendServer backend;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        backend = ReaderTestSupport.signedIn();
        // a fresh start of the app: no note sent in the last 7 s
        NoteDialog.lastActionTime = 0;
    }

    private File book() throws Exception {
        return write(dir.newFile("notes.txt"), lines("", 300, "段：床前明月光。\n"), StandardCharsets.UTF_8);
    }

    private ReaderPageActivity open(File f) {
        controller = openFile(f);
        return controller.get();
    }

    private static String bookPath;

    /** The server's note on the selected text (a local book's notes go by its path's hash). */
    private static Note serverNote(String selected) {
        for (Note n : server.notes(Math.abs(bookPath.hashCode()))) {
            if (selected.equals(n.selectedContent)) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void noteWrittenFromTheSelectionMenuIsKeptSyncedAndShownAgain() throws Exception {
        File f = book();
        bookPath = f.getPath();
        ReaderPageActivity reader = open(f);
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        String line = page.getPageLines().get(2);

        Dialog dialog = noteDialog(reader, 2);
        // the long press turned no page; the dialog shows the line the words are on
        assertEquals(line, page.getPageLines().get(2));
        assertEquals(line, ((TextView) dialog.findViewById(R.id.tv_line_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("好句");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        waitFor(() -> serverNote(line) != null);
        Note held = serverNote(line);
        assertEquals("好句", held.content);
        // underlined, with its mark, once the server has answered
        waitFor(() -> page.getNoteMarks().size() == 1);
        assertEquals(Collections.singletonList(line), page.getNoteLines());
        assertFalse(page.getSelectionController().isSelecting());

        reader.onBackPressed();
        controller.pause().stop().destroy();
        ReaderPageActivity again = open(f);
        waitFor(() -> again.mBookpage.getTopPage().getNoteLines().contains(line));
        ChapterRange kept = again.mBookpage.getTopPage().notes.get(0);
        assertEquals("好句", kept.getCommentContent());
        assertEquals(held.id, kept.getNoteKey());
    }

    /** A note on a line whose words stand higher on the page too is kept at its own line's place. */
    @Test
    public void noteOnALineRepeatedHigherOnThePageIsKeptAtItsLine() throws Exception {
        File f = write(dir.newFile("repeat.txt"), "同一句。\n另一句。\n同一句。\n" + lines("", 100, "段：床前明月光。\n"),
                StandardCharsets.UTF_8);
        bookPath = f.getPath();
        ReaderPageActivity reader = open(f);
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        long pageStart = page.getBookCore().getCurrentPosition().getOffset();
        Dialog dialog = noteDialog(reader, 2);
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("好句");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        waitFor(() -> page.getNoteMarks().size() == 1);
        assertEquals(pageStart + "同一句。\n另一句。\n".length(), page.notes.get(0).getStartOffset());
    }

    /** A note with words counts on the paragraph of its line: an online book's chapter 1, paragraph 3 (the page's fourth line). */
    @Test
    public void noteOnAnOnlineBookCountsOnItsParagraph() throws Exception {
        server.addBook(90001, "春晓", "孟浩然").addChapter("第一章 春", ReaderTestSupport.chapter("春", 20));
        ReaderPageActivity reader = openOnline(server, 90001, 1);
        waitFor(() -> reader.mBookpage.getTopPage().getPageLines().size() > 3);
        Dialog dialog = noteDialog(reader, 3);
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("好句");
        tap(dialog.findViewById(R.id.profile_header_right_button));
        waitFor(() -> !server.notes(90001).isEmpty());
        Note held = server.notes(90001).get(0);
        assertEquals("春第3段：春眠不觉晓，处处闻啼鸟。", held.selectedContent);
        assertEquals(1, held.chapterIndex);
        assertEquals(3, held.paragraphOffset);
    }

    /**
     * The selection's rules: a note of blanks is refused as the note dialog checks (its send stays
     * off, a send does nothing); the back key closes a selection and its menu, not the book.
     */
    @Test
    public void blankNoteIsRefusedAndTheBackKeyClosesTheSelection() throws Exception {
        File f = book();
        bookPath = f.getPath();
        ReaderPageActivity reader = open(f);
        SelectionController selection = reader.mBookpage.getTopPage().getSelectionController();

        Dialog dialog = noteDialog(reader, 2);
        TextView send = dialog.findViewById(R.id.profile_header_right_button);
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("  ");
        assertFalse(send.isEnabled());
        tap(send);
        assertTrue(dialog.isShowing());
        // the dialog's back leaves the selection too
        tap(dialog.findViewById(R.id.profile_header_left_back));
        assertFalse(selection.isSelecting());
        assertTrue(server.notes(Math.abs(bookPath.hashCode())).isEmpty());

        longPress(reader, 4);
        PopupWindow menu = selectionMenu();
        assertTrue(selection.isMenuShowing());
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(menu.isShowing());
        assertFalse(selection.isSelecting());
        assertEquals(0, ReaderTextPageView.selectionState);
        assertFalse(reader.isFinishing());
    }

    /** Words closed unsent are the note's draft: 写想法 on the same line again shows them in the dialog. */
    @Test
    public void noteClosedUnsentComesBackAsItsDraft() throws Exception {
        File f = book();
        bookPath = f.getPath();
        ReaderPageActivity reader = open(f);
        Dialog dialog = noteDialog(reader, 2);
        ((EditText) dialog.findViewById(R.id.remark_edit_text)).setText("未完的想法");
        tap(dialog.findViewById(R.id.profile_header_left_back));
        assertFalse(dialog.isShowing());

        EditText words = noteDialog(reader, 2).findViewById(R.id.remark_edit_text);
        waitFor(() -> "未完的想法".equals(words.getText().toString()));
        assertTrue(server.notes(Math.abs(bookPath.hashCode())).isEmpty());
    }

    /** 收藏 in the menu: the selected text is the user's favourite on the backend, from the book. */
    @Test
    public void collectedSelectionIsAFavourite() throws Exception {
        controller = openMark(poemMark(dir.newFile("store.txt"), 90001, 30));
        ReaderPageActivity reader = controller.get();
        String line = reader.mBookpage.getTopPage().getPageLines().get(2);
        longPress(reader, 2);
        tap(selectionMenu().getContentView().findViewById(R.id.selection_collect));
        waitFor(() -> backend.store("Favorites").first("Content", line) != null);
        JsonObject favourite = backend.store("Favorites").first("Content", line);
        assertEquals("9", favourite.get("Type").getAsString());
        assertEquals(reader.getString(R.string.coming_from_book) + "静夜思", favourite.get("SourceName").getAsString());
        waitFor(() -> ShadowToast.showedToast(reader.getString(R.string.public_collect_success_tips)));
        assertFalse(reader.mBookpage.getTopPage().getSelectionController().isSelecting());
    }

    /**
     * A downloaded store book (its shelf record holds the net id) opened as the program opens it
     * asks the server for its paragraph comment counts; a paragraph others commented on shows its count
     * after its last line on the page.
     */
    @Test
    public void commentedParagraphShowsItsCountOnThePage() throws Exception {
        LocalMark mark = poemMark(dir.newFile("store.txt"), 90001, 100);
        server.addNote(20002, 90001, 1, 3, "写得好");
        server.addNote(20003, 90001, 1, 3, "同感");

        controller = openMark(mark);
        ReaderPageActivity reader = controller.get();
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        waitFor(() -> !page.getParagraphCounts().isEmpty());
        assertEquals(90001, server.lastRequest("paraComment/noteInfo").json().get("Cbid").getAsLong());
        // paragraph 3 of chapter 1 (its title is paragraph 0) is the page's fourth line: its two comments
        assertEquals("床前明月光3。", page.getPageLines().get(3));
        assertEquals(Collections.singletonMap(3, 2), page.getParagraphCounts());
    }

    /** Of two notes a book keeps unsent (the server has given them no key yet), removing one leaves the other. */
    @Test
    public void removingOneUnsentNoteKeepsTheOther() {
        ChapterRange first = new ChapterRange(0, 6, 90777, 1, 0, 1, 6, "床前明月光。");
        ChapterRange second = new ChapterRange(10, 16, 90777, 1, 10, 1, 16, "疑是地上霜。");
        first.setStatus(2);
        second.setStatus(2);
        NoteDatabase.getDatabase().saveNote(first);
        NoteDatabase.getDatabase().saveNote(second);
        NoteManager.getInstance().removeNote(first);
        List<ChapterRange> kept = NoteDatabase.getDatabase().queryNotesByBook(90777);
        assertEquals(1, kept.size());
        assertEquals("疑是地上霜。", kept.get(0).selectedContent);
        assertEquals(2, kept.get(0).getStatus());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
