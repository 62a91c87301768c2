package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.CollapseExpandTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.ParagraphCommentPopupWindow;

/**
 * A tap on a paragraph's comment count on the page opens the paragraph's comments
 * over the page; a like on a comment is counted by the server and shown on the comment; a comment
 * deleted on its detail screen goes from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ParagraphCommentListTest {

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ReaderPageActivity reader;
    /** The two comments on the paragraph: another user's, and the user's own (newer). */
    private Note others;
    private Note own;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
    }

    /**
     * The downloaded store book of ReaderNotesTest with two comments on paragraph 3 of chapter 1 (the
     * page's fourth line; the newer one the user's own) opened; then a tap on that line's count. The
     * list shown over the page.
     */
    private ParagraphCommentPopupWindow openComments() throws Exception {
        LocalMark mark = poemMark(dir.newFile("store.txt"), 90001, 100);
        others = server.addNote(20002, 90001, 1, 3, "写得好");
        own = server.addNote(ReaderServer.USER_ID, 90001, 1, 3, "同感");
        reader = openMark(mark).get();
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        waitFor(() -> !page.getParagraphCounts().isEmpty());

        // the count's bubble after the line's text
        float size = page.paint.getTextSize() * 0.6f;
        float x = page.getPaddingLeft() + page.paint.measureText(page.getPageLines().get(3)) + size;
        float y = page.getPaddingTop() + 3.5f * page.getLineHeight();
        tapAt(reader.mBookpage, x, y);
        waitFor(() -> reader.paragraphCommentPopup != null && reader.paragraphCommentPopup.isShowing()
                && reader.paragraphCommentPopup.listView.getCount() == 2
                && reader.paragraphCommentPopup.listView.getChildCount() > 0);
        return reader.paragraphCommentPopup;
    }

    /** The texts a row of the list shows. */
    private static String text(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "\n" : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The list scrolled until its row at shows (its rows are taller than half the window it has); that row. */
    private static View scrollTo(ParagraphCommentPopupWindow popup, int at) {
        popup.listView.setSelection(at);
        waitFor(() -> popup.listView.getFirstVisiblePosition() <= at && at <= popup.listView.getLastVisiblePosition());
        return popup.listView.getChildAt(at - popup.listView.getFirstVisiblePosition());
    }

    @Test
    public void tapOnAParagraphsCountListsItsComments() throws Exception {
        ParagraphCommentPopupWindow popup = openComments();

        assertEquals(90001, server.lastRequest("paraComment/list").json().get("Cbid").getAsLong());
        assertEquals(3, server.lastRequest("paraComment/list").json().get("ParagraphOffset").getAsInt());
        // newest first
        assertTrue(text(scrollTo(popup, 0)).contains("同感"));
        assertTrue(text(scrollTo(popup, 1)).contains("写得好"));
    }

    @Test
    public void likeOnACommentIsCountedAndShown() throws Exception {
        ParagraphCommentPopupWindow popup = openComments();
        View row = scrollTo(popup, 1);
        assertTrue(text(row).contains("写得好"));

        tap(row.findViewById(R.id.ll_praise));
        waitFor(() -> !others.likes.isEmpty());
        assertEquals(Collections.singleton(ReaderServer.USER_ID), others.likes);
        assertTrue(own.likes.isEmpty());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_count_praise)).getText().toString());
    }

    /** The user's comment deleted on its detail screen (opened from its card's menu) goes from the list over the page. */
    @Test
    public void commentDeletedOnItsDetailScreenGoesFromTheList() throws Exception {
        ParagraphCommentPopupWindow popup = openComments();
        View row = scrollTo(popup, 0);
        assertTrue(text(row).contains("同感"));
        CollapseExpandTextView words = row.findViewById(R.id.tv_section_comment);
        words.contentTextView.performLongClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_reply));
        Intent started = nextStarted(reader);
        assertEquals(own.id, started.getStringExtra("paraCmtId"));

        // the detail screen's answer after the user deleted the comment there
        Intent deleted = new Intent();
        deleted.putExtra("operation_comment_action", "operation_comment_action_del");
        deleted.putExtra("operation_comment_id", own.id);
        shadowOf(reader).receiveResult(started, Activity.RESULT_OK, deleted);
        waitFor(() -> popup.listView.getCount() == 1);
        assertTrue(text(scrollTo(popup, 0)).contains("写得好"));
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
