package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.cardReply;
import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openComments;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.qq.reader.activity.ParaCommentReplyActivity;
import com.qq.reader.activity.ReaderPageActivity;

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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.BaseActionMenu;
import unnamed.ParagraphCommentPopupWindow;

/**
 * A paragraph comment's detail (ParaCommentReplyActivity) opened from the reader
 * (a paragraph's count, its comments, 回复TA in a card's menu): the comment and its replies show; a reply typed and sent, a like and
 * a report reach the reader's server; one's own comment deleted is gone there and the reader is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ParaCommentReplyTest {

    private static final long BOOK = 90001;
    private static final long OTHER = 20002;

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ReaderPageActivity reader;
    private Intent started;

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
    }

    /** The reader on a downloaded store book, its paragraph 3's comments, then 回复TA in the menu of the one with words. */
    private ParaCommentReplyActivity open(String words) throws Exception {
        reader = openMark(poemMark(dir.newFile("book.txt"), BOOK, 30)).get();
        started = cardReply(reader, openComments(reader, 3), words);
        return Robolectric.buildActivity(ParaCommentReplyActivity.class, started).setup().get();
    }

    /** A reply by the user uid to the comment or reply repliedId, sent to the server as that user. */
    private static void addReply(long uid, String repliedId, String words) throws IOException {
        server.signInAs(uid);
        URL url = new URL(server.host() + "paraComment/reply?repedId=" + repliedId + "&repContent="
                + URLEncoder.encode(words, "UTF-8"));
        try (InputStream answer = url.openStream()) {
            assertTrue(answer.read() >= 0);
        }
        server.signInAs(ReaderServer.USER_ID);
    }

    private static void waitShown(ParaCommentReplyActivity detail) {
        waitFor(() -> detail.contentLayout.getVisibility() == View.VISIBLE && detail.contentText.getText().length() > 0);
    }

    /** The reply rows as the list shows them, in order: a reply's words, or a "查看…的回复" row's text. */
    private static List<String> replies(ParaCommentReplyActivity detail) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = detail.replyListView.getAdapter();
        for (int i = detail.replyListView.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, detail.replyListView);
            if (row == null || row.findViewById(R.id.tv_reply_content) == null) {
                continue;
            }
            boolean placeholder = row.findViewById(R.id.rl_check_early_reply).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(placeholder ? R.id.tv_check_early_reply : R.id.tv_reply_content))
                    .getText().toString());
        }
        return rows;
    }

    /** A tap on the reply row at index (below the comment's header row). */
    private static void tapRow(ParaCommentReplyActivity detail, int index) {
        int position = detail.replyListView.getHeaderViewsCount() + index;
        View row = detail.replyListView.getAdapter().getView(position, null, detail.replyListView);
        detail.replyListView.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's "more" menu, then its item named label. */
    private static void more(ParaCommentReplyActivity detail, String label) {
        tap(detail.moreButton);
        choose(label);
    }

    /** The item named label of the menu shown. */
    private static void choose(String label) {
        BaseActionMenu menu = (BaseActionMenu) ShadowDialog.getLatestDialog();
        int i = menu.labels.indexOf(label);
        assertTrue(label + " in " + menu.labels, i >= 0);
        menu.listView.performItemClick(menu.listView.getAdapter().getView(i, null, menu.listView), i, i);
        waitFor(() -> !menu.isShowing());
    }

    @Test
    public void othersCommentShowsWithItsRepliesTakesAReplyALikeAndAReport() throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "写得真好");
        addReply(ReaderServer.USER_ID, note.id, "同感");
        addReply(OTHER, note.id, "谢谢");

        ParaCommentReplyActivity detail = open("写得真好");
        waitShown(detail);
        assertEquals("写得真好", detail.contentText.getText().toString());
        assertEquals("王五", detail.authorName.getText().toString());
        waitFor(() -> replies(detail).size() == 2);
        assertEquals(Arrays.asList("同感", "谢谢"), replies(detail));

        // a reply typed in the bar and sent
        EditText edit = detail.findViewById(R.id.reply_edit);
        edit.setText("我也喜欢");
        tap(detail.findViewById(R.id.reply_send));
        waitFor(() -> note.replies.size() == 3 && replies(detail).size() == 3);
        assertEquals("我也喜欢", note.replies.get(2).content);
        assertEquals(ReaderServer.USER_ID, note.replies.get(2).userId);
        assertEquals("我也喜欢", replies(detail).get(2));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // a reply to 王五's reply (its row's comment button): the server ties it to that reply, the row answers him
        View row = detail.replyListView.getAdapter().getView(detail.replyListView.getHeaderViewsCount() + 1, null,
                detail.replyListView);
        tap(row.findViewById(R.id.ll_comment_layout));
        assertEquals("回复王五：", edit.getHint().toString());
        edit.setText("不客气");
        tap(detail.findViewById(R.id.reply_send));
        waitFor(() -> note.replies.size() == 4 && replies(detail).size() == 4);
        assertEquals(note.replies.get(1).id, note.replies.get(3).repliedId);
        assertEquals("回复王五: 不客气", replies(detail).get(3));

        // liked: the count shows at once, the server counts the user
        tap(detail.agreeLayout);
        assertEquals("1", detail.agreeCountView.getText().toString());
        waitFor(() -> note.likes.contains(ReaderServer.USER_ID));

        // another user's comment is reported, with the reason picked
        more(detail, "举报");
        choose("灌水");
        waitFor(() -> !server.reports().isEmpty());
        assertEquals(note.id + ":5:" + ReaderServer.USER_ID, server.reports().get(0));
        waitFor(() -> "已举报，我们将尽快处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void ownReplyAndOwnCommentDeletedAreGoneAndTheReaderIsTold() throws Exception {
        Note note = server.addNote(ReaderServer.USER_ID, BOOK, 1, 3, "我的想法");
        addReply(OTHER, note.id, "说得对");
        addReply(ReaderServer.USER_ID, note.id, "多谢");

        // the book read online, opened from the academy: its paragraph 3 is the page's fourth line too
        server.book(BOOK).addChapter("第一章 静夜思", lines("床前明月光", 20, "。\n"));
        reader = openOnline(server, BOOK, 1);
        started = cardReply(reader, openComments(reader, 3), "我的想法");
        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class, started).setup().get();
        waitShown(detail);
        waitFor(() -> replies(detail).size() == 2);

        // the own reply's menu: deleted, gone on the server and from the list
        tapRow(detail, 1);
        choose("删除");
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> note.replies.size() == 1 && replies(detail).size() == 1);
        assertEquals("说得对", note.replies.get(0).content);
        assertEquals(Arrays.asList("说得对"), replies(detail));

        // the own comment deleted: gone on the server, the screen closes and says so to the reader
        more(detail, "删除");
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.note(note.id) == null);
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("operation_comment_action_del", result.getStringExtra("operation_comment_action"));
        assertEquals(note.id, result.getStringExtra("operation_comment_id"));

        // the reader gets the answer to its request and says so; the paragraph's count goes from the page
        assertEquals(Collections.singletonMap(3, 1), reader.mBookpage.getTopPage().getParagraphCounts());
        shadowOf(reader).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        waitFor(() -> reader.mBookpage.getTopPage().getParagraphCounts().isEmpty());
    }

    /**
     * A page holds 10 replies: the list's footer appends the page after the last reply shown; a reply
     * sent while later pages are unread goes last, behind a "查看中间的回复" row, and that row loads
     * the page after the reply above it, merged without showing the sent reply twice.
     */
    @Test
    public void laterRepliesLoadAfterTheLastShownAndMergeWithASentReply() throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "长评");
        for (int i = 1; i <= 22; i++) {
            addReply(OTHER, note.id, "回复" + i);
        }

        ParaCommentReplyActivity detail = open("长评");
        waitShown(detail);
        waitFor(() -> replies(detail).size() == 10);
        tap(detail.listFooter);
        waitFor(() -> replies(detail).size() == 20);
        assertEquals("回复20", replies(detail).get(19));
        ReaderServer.Request page = server.lastRequest("paraComment/detail");
        assertEquals("1", page.query.get("op"));
        assertEquals(note.replies.get(9).id, page.query.get("paraCmtId"));

        EditText edit = detail.findViewById(R.id.reply_edit);
        edit.setText("新回复");
        tap(detail.findViewById(R.id.reply_send));
        waitFor(() -> replies(detail).size() == 22);
        assertEquals(Arrays.asList("查看中间的回复", "新回复"), replies(detail).subList(20, 22));

        tapRow(detail, 20);
        waitFor(() -> replies(detail).size() == 23);
        assertEquals(Arrays.asList("回复20", "回复21", "回复22", "新回复"), replies(detail).subList(19, 23));
        page = server.lastRequest("paraComment/detail");
        assertEquals("1", page.query.get("op"));
        assertEquals(note.replies.get(19).id, page.query.get("paraCmtId"));
    }

    /** A comment its author deleted while it was listed: its detail answers code -1, the deleted page shows. */
    @Test
    public void deletedCommentShowsTheDeletedPage() throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "说过的话");
        reader = openMark(poemMark(dir.newFile("book.txt"), BOOK, 30)).get();
        ParagraphCommentPopupWindow comments = openComments(reader, 3);
        server.signInAs(OTHER);
        URL url = new URL(server.host() + "paraComment/deleteNote?BizId=" + note.id);
        try (InputStream answer = url.openStream()) {
            assertTrue(answer.read() >= 0);
        }
        server.signInAs(ReaderServer.USER_ID);
        assertEquals(null, server.note(note.id));

        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class,
                cardReply(reader, comments, "说过的话")).setup().get();
        waitFor(() -> detail.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("想法被删除或不存在", detail.emptyView.contentView.getText().toString());
        assertEquals(View.GONE, detail.contentLayout.getVisibility());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
