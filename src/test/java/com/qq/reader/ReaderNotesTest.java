package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.readengine.textselect.SelectionController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.ChapterRange;

/**
 * Issue 10, job 1: in a book opened in the reader, a long press selects the line under the finger;
 * its note is kept on the phone, sent to the reader's server, underlined on the page and again when
 * the book is opened anew; the note's words are edited and the note deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderNotesTest {

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ActivityController<ReaderPageActivity> controller;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
    }

    private File book() throws Exception {
        return write(dir.newFile("notes.txt"), lines("", 300, "段：床前明月光。\n"), StandardCharsets.UTF_8);
    }

    private ReaderPageActivity open(File f) {
        controller = openFile(f);
        return controller.get();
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
    public void longPressedLineBecomesANoteKeptSyncedShownAgainEditedAndDeleted() throws Exception {
        File f = book();
        bookPath = f.getPath();
        ReaderPageActivity reader = open(f);
        String line = reader.mBookpage.getTopPage().getPageLines().get(2);

        longPress(reader, 2);
        SelectionController selection = reader.mBookpage.getTopPage().getSelectionController();
        assertTrue(selection.isMenuShowing());
        assertEquals(line, selection.selectedText);
        // the long press turned no page
        assertEquals(line, reader.mBookpage.getTopPage().getPageLines().get(2));

        ChapterRange note = selection.note("好句", null);
        waitFor(() -> serverNote(line) != null && note.getNoteKey() != null);
        Note held = serverNote(line);
        assertEquals("好句", held.content);
        assertEquals(held.id, note.getNoteKey());
        waitFor(() -> reader.mBookpage.getTopPage().getNoteLines().size() == 1);
        assertEquals(line, reader.mBookpage.getTopPage().getNoteLines().get(0));

        reader.onBackPressed();
        controller.pause().stop().destroy();
        ReaderPageActivity again = open(f);
        waitFor(() -> again.mBookpage.getTopPage().getNoteLines().contains(line));
        ChapterRange kept = again.mBookpage.getTopPage().notes.get(0);
        assertEquals("好句", kept.getCommentContent());
        assertEquals(held.id, kept.getNoteKey());

        // the note's words edited: the server holds the new words
        ParagraphComment edit = new ParagraphComment();
        edit.bid = kept.getNoteKey();
        edit.replyContent = "改过的话";
        NoteManager.getInstance().updateNote(edit, kept, again.mBookpage.getTopPage().book, null);
        waitFor(() -> "改过的话".equals(server.note(held.id).content));

        // deleted: gone from the phone and from the page
        NoteManager.getInstance().removeNote(kept);
        ReaderTextPageView page = again.mBookpage.getTopPage();
        page.updateNoteData(page.book, page.readType, ReaderPageActivity.getNoteMode(again));
        assertTrue(page.getNoteLines().isEmpty());
    }

    /**
     * Job 2: a downloaded store book (its shelf record holds the net id) opened as the program opens it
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
}
