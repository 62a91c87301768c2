package com.qq.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.readpage.business.paragraphcomment.card.ParagraphCommentCard;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.CollapseExpandTextView;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.base.app.task.ReaderTask;
import com.tencent.zx.main.MainTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.backend.BackendServer;
import standin.readerserver.Book;
import standin.readerserver.ReaderServer;
import unnamed.BookOpener;
import unnamed.ParagraphCommentPopupWindow;
import unnamed.ReadPosition;
import unnamed.ReaderNavigator;

/**
 * What the reader's tests share: the backend and reader server stand-ins, the signed-in user with
 * the reader's start task run, books written and opened in the reader as the program opens them,
 * and the user's taps on the page.
 */
public final class ReaderTestSupport {

    private ReaderTestSupport() {
    }

    /** Starts the backend and the reader's server stand-ins (call from @BeforeClass). */
    public static ReaderServer startServers() {
        MainTestSupport.backend();
        return ReaderServer.startShared();
    }

    /**
     * The seeded user signed in, and the reader's start task run: a later launch runs it from the
     * Application (JDatas); the test's Application was made before the sign-in marked this a later
     * launch, so it runs here as the start runs it.
     */
    public static BackendServer signedIn() {
        BackendServer server = MainTestSupport.signedIn();
        new ReaderTask().run("task_reader");
        return server;
    }

    /** count lines: prefix, "第", the line's number (from 1), rest. */
    public static String lines(String prefix, int count, String rest) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            sb.append(prefix).append("第").append(i).append(rest);
        }
        return sb.toString();
    }

    /** An online book's chapter text: paragraphs lines "name第N段：…". */
    public static String chapter(String name, int paragraphs) {
        return lines(name, paragraphs, "段：春眠不觉晓，处处闻啼鸟。\n");
    }

    /** The text written to the file f in the charset. */
    public static File write(File f, String text, Charset charset) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(charset));
        }
        return f;
    }

    /** A store book's shelf record as storeMark leaves it: "第一章 静夜思", then 床前明月光1。 … n。, written to f. */
    public static LocalMark poemMark(File f, long bookId, int paragraphs) throws IOException {
        StringBuilder text = new StringBuilder("第一章 静夜思\n");
        for (int i = 1; i <= paragraphs; i++) {
            text.append("床前明月光").append(i).append("。\n");
        }
        return storeMark(write(f, text.toString(), StandardCharsets.UTF_8), "静夜思", bookId);
    }

    /** A downloaded store book's shelf record (UTF-8) as the download leaves it, with its net id. */
    public static LocalMark storeMark(File f, String name, long bookId) {
        LocalMark mark = new LocalMark(name, f.getPath(), f.length(), 1, false);
        mark.setBookId(bookId);
        mark.setEncoding(10);
        BookmarkHandle.getInstance().saveMark(mark, true);
        return mark;
    }

    /** The reader the intent starts, once the system gave it the focus and its first page has text. */
    public static ActivityController<ReaderPageActivity> shown(Intent intent) {
        ActivityController<ReaderPageActivity> controller = Robolectric.buildActivity(ReaderPageActivity.class, intent).setup();
        ReaderPageActivity reader = controller.get();
        // the system gives the shown screen the focus (the reader's menu waits for it)
        reader.onWindowFocusChanged(true);
        waitFor(() -> page(reader).length() > 0);
        return controller;
    }

    /** A local file opened from the main screen as the program opens one (ReaderNavigator.openReader, its path). */
    public static ActivityController<ReaderPageActivity> openFile(File f) {
        Activity from = MainTestSupport.openMain();
        ReaderNavigator.openReader(from, f.getPath(), new ReadPosition(0, 0), 0, new JumpActivityParameter());
        return shown(nextStarted(from));
    }

    /** A downloaded book opened as the program opens its file (BookOpener, from its shelf record). */
    public static ActivityController<ReaderPageActivity> openMark(LocalMark mark) {
        Activity from = MainTestSupport.openMain();
        BookOpener.openDownloadMark(from, mark);
        return shown(nextStarted(from));
    }

    /**
     * The reader server's book bid opened at a chapter as the academy's book detail opens it (its
     * OnlineTag kept as the detail keeps it, then its read button); the reader once shown.
     */
    public static ReaderPageActivity openOnline(ReaderServer server, long bid, int chapterIndex) {
        Book book = server.book(bid);
        Activity from = MainTestSupport.openMain();
        OnlineTag tag = new OnlineTag(String.valueOf(bid), "", System.currentTimeMillis());
        tag.setBookName(book.title);
        tag.setTotalChapters(book.chapters().size());
        tag.setAuthor(book.author);
        tag.setFileFormat(1);
        tag.setCurChapterId(chapterIndex);
        OnlineTagHandle.getInstance().saveTag(tag);
        ReaderNavigator.openOnlineBook(from, String.valueOf(bid), chapterIndex, 0, null);
        ReaderPageActivity reader = Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup().get();
        reader.onWindowFocusChanged(true);
        return reader;
    }

    /** The text of the page shown. */
    public static String page(ReaderPageActivity reader) {
        return reader.mBookpage.getTopPage().getPageText();
    }

    /** A finger's tap at x, y of the view. */
    public static void tapAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap on the middle of the page (it brings the reading menu). */
    public static void tapMiddle(ReaderPageActivity reader) {
        View view = reader.mBookpage;
        tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The finger held on the page's line `line` until the long press is taken, then lifted. */
    public static void longPress(ReaderPageActivity reader, int line) {
        View v = reader.mBookpage;
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        float y = page.getPaddingTop() + (line + 0.5f) * page.getLineHeight();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
    }

    /** The menu shown over the selection (after a long press). */
    public static PopupWindow selectionMenu() {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing() && menu.getContentView().findViewById(R.id.selection_note) != null);
        return menu;
    }

    /** A long press on the page's line `line`, 写想法 in the menu over it: the note dialog it opens. */
    public static Dialog noteDialog(ReaderPageActivity reader, int line) {
        longPress(reader, line);
        ScreenTestSupport.tap(selectionMenu().getContentView().findViewById(R.id.selection_note));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.remark_edit_text) != null);
        return dialog;
    }

    /** A tap on the mark of the note on the page's line `line` (in the right margin). */
    public static void tapNoteMark(ReaderPageActivity reader, int line) {
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        tapAt(reader.mBookpage, page.getWidth() - page.getPaddingRight() / 2f,
                page.getPaddingTop() + (line + 0.5f) * page.getLineHeight());
    }

    /** A tap on the comment count of the page's line `line`: the paragraph's comments listed over the page. */
    public static ParagraphCommentPopupWindow openComments(ReaderPageActivity reader, int line) {
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        waitFor(() -> page.getParagraphCounts().containsKey(line));
        float size = page.paint.getTextSize() * 0.6f;
        tapAt(reader.mBookpage, page.getPaddingLeft() + page.paint.measureText(page.getPageLines().get(line)) + size,
                page.getPaddingTop() + (line + 0.5f) * page.getLineHeight());
        waitFor(() -> reader.paragraphCommentPopup != null && reader.paragraphCommentPopup.isShowing()
                && !reader.paragraphCommentPopup.shownCards.isEmpty());
        return reader.paragraphCommentPopup;
    }

    /** In the comments listed, a long press on the one whose words are words, 回复TA in its menu: what the reader starts. */
    public static Intent cardReply(ReaderPageActivity reader, ParagraphCommentPopupWindow popup, String words) {
        for (int i = 0; i < popup.shownCards.size(); i++) {
            BaseCard card = popup.shownCards.get(i);
            if (((ParagraphCommentCard) card).getData().replyContent.equals(words)) {
                popup.listView.setSelection(i);
                waitFor(() -> card.getCardRootView() != null && card.getCardRootView().getParent() == popup.listView);
                CollapseExpandTextView text = card.getCardRootView().findViewById(R.id.tv_section_comment);
                text.contentTextView.performLongClick();
                ScreenTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                        .getContentView().findViewById(R.id.ll_reply));
                return nextStarted(reader);
            }
        }
        throw new AssertionError("no comment " + words);
    }

    /** A tap where the page turns (forward: bottom right; back: the left edge), then until it has turned. */
    public static void turn(ReaderPageActivity reader, boolean forward) {
        View view = reader.mBookpage;
        tapAt(view, forward ? view.getWidth() - 20 : 20, forward ? view.getHeight() - 20 : view.getHeight() / 2f);
        waitFor(() -> !reader.mBookpage.isAnimating());
    }

    /** Turns on (at most 40 turns) until the page shows words. */
    public static void turnOnTo(ReaderPageActivity reader, String words) {
        for (int i = 0; i < 40 && !page(reader).contains(words); i++) {
            turn(reader, true);
        }
        assertTrue(page(reader), page(reader).contains(words));
    }

    /** A finger's pull down the page, from near its top by a third of its height (the bookmark's gesture). */
    public static void pullDown(ReaderPageActivity reader) {
        View view = reader.mBookpage;
        float x = view.getWidth() / 2f;
        float to = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reading menu a tap on the middle of the page brings; then its item named name. */
    public static void menu(ReaderPageActivity reader, String name) {
        tapMiddle(reader);
        waitFor(() -> reader.menuDialog != null && reader.menuDialog.gridView.getChildCount() > 0);
        GridView grid = reader.menuDialog.gridView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.menu_name);
            if (name.contentEquals(label.getText())) {
                ScreenTestSupport.tap(label);
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /**
     * After a test: lets the reader's own background requests end, and their answers reach the page, while the
     * test's application still stands (an answer arriving in the next test would act on a torn-down one).
     */
    public static void settle() {
        unnamed.ReaderTaskExecutor executor = unnamed.ReaderTaskExecutor.instance;
        if (executor == null) {
            return;
        }
        java.util.List<java.util.concurrent.Executor> pools = java.util.Arrays.asList(unnamed.ReaderTaskExecutor.netExecutor,
                unnamed.ReaderTaskExecutor.highExecutor, executor.ioExecutor, executor.specExecutor);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && (!executor.addQueue.isEmpty() || pools.stream().anyMatch(p ->
                p instanceof java.util.concurrent.ThreadPoolExecutor
                        && (((java.util.concurrent.ThreadPoolExecutor) p).getActiveCount() > 0
                        || !((java.util.concurrent.ThreadPoolExecutor) p).getQueue().isEmpty())))) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
