package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.findText;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.reader.activity.ParaCommentReplyActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.readpage.business.paragraphcomment.card.ParagraphCommentCard;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.CollapseExpandTextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.BaseActionMenu;
import unnamed.DbConstants;
import unnamed.ParagraphCommentPopupWindow;

/**
 * From a comment card in a paragraph's comment list over the reader: the card's
 * long-press menu opens the comment's detail (回复TA; the reply made there comes back to the card),
 * reports the comment (举报) and shares it (分享).
 */
@RunWith(RobolectricTestRunner.class)
public class ParagraphCommentCardTest {

    private static final long BOOK = 90001;
    private static final long OTHER = 20002;

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ReaderPageActivity reader;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
        server.addUser(OTHER, "王五", "");
    }

    /** A downloaded store book opened in the reader; a tap on the count of paragraph 3 (the page's fourth line). */
    private ParagraphCommentPopupWindow openComments(int count) throws Exception {
        reader = openMark(poemMark(dir.newFile("store.txt"), BOOK, 30)).get();
        ReaderTextPageView page = reader.mBookpage.getTopPage();
        waitFor(() -> !page.getParagraphCounts().isEmpty());
        float size = page.paint.getTextSize() * 0.6f;
        tapAt(reader.mBookpage, page.getPaddingLeft() + page.paint.measureText(page.getPageLines().get(3)) + size,
                page.getPaddingTop() + 3.5f * page.getLineHeight());
        waitFor(() -> reader.paragraphCommentPopup != null && reader.paragraphCommentPopup.shownCards.size() == count
                && reader.paragraphCommentPopup.listView.getChildCount() > 0);
        return reader.paragraphCommentPopup;
    }

    /** The reader server's book read online, opened from the academy; a tap on the count of paragraph 3 (the page's fourth line). */
    private ParagraphCommentPopupWindow openOnlineComments() {
        server.addBook(BOOK, "静夜思", "李白").addChapter("第一章 静夜思", lines("床前明月光", 20, "。\n"));
        reader = openOnline(server, BOOK, 1);
        return ReaderTestSupport.openComments(reader, 3);
    }

    /** The row of the list whose comment reads words, the list scrolled to it. */
    private static View row(ParagraphCommentPopupWindow popup, String words) {
        for (int i = 0; i < popup.shownCards.size(); i++) {
            BaseCard card = popup.shownCards.get(i);
            if (((ParagraphCommentCard) card).getData().replyContent.equals(words)) {
                popup.listView.setSelection(i);
                waitFor(() -> card.getCardRootView() != null && card.getCardRootView().getParent() == popup.listView);
                return card.getCardRootView();
            }
        }
        throw new AssertionError("no comment " + words);
    }

    /** A long press on the row's comment, then the item of the menu it brings. */
    private static void longPressMenu(View row, int item) {
        CollapseExpandTextView text = row.findViewById(R.id.tv_section_comment);
        text.contentTextView.performLongClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /**
     * 回复TA in a card's menu opens the comment's detail; the reply sent there shows on the card
     * when the user comes back, and a tap on it opens the detail again at that reply.
     */
    @Test
    public void replyInACardsMenuOpensTheDetailAndTheReplyShowsOnTheCard() throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "写得好");
        ParagraphCommentPopupWindow popup = openComments(1);

        longPressMenu(row(popup, "写得好"), R.id.ll_reply);
        Intent started = nextStarted(reader);
        assertEquals(ParaCommentReplyActivity.class.getName(), started.getComponent().getClassName());
        ParaCommentReplyActivity detail = launch(started);
        waitFor(() -> detail.contentText.getText().length() > 0);
        assertEquals("写得好", detail.contentText.getText().toString());
        assertEquals(note.id, server.lastRequest("paraComment/detail").query.get("paraCmtId"));

        ((EditText) detail.findViewById(R.id.reply_edit)).setText("我也觉得");
        tap(detail.findViewById(R.id.reply_send));
        waitFor(() -> "回复成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("我也觉得", note.replies.get(0).content);
        detail.onBackPressed();
        shadowOf(reader).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> row(popup, "写得好").findViewById(R.id.tv_reply_1).getVisibility() == View.VISIBLE);
        TextView preview = row(popup, "写得好").findViewById(R.id.tv_reply_1);
        assertTrue(preview.getText().toString(), preview.getText().toString().contains("我也觉得"));

        tap(preview);
        assertEquals(note.replies.get(0).id, nextStarted(reader).getStringExtra("paraCmtId"));
    }

    @Test
    public void reportInACardsMenuReachesTheServer() throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "广告内容");
        ParagraphCommentPopupWindow popup = openComments(1);

        longPressMenu(row(popup, "广告内容"), R.id.ll_report);
        BaseActionMenu reasons = (BaseActionMenu) ShadowDialog.getLatestDialog();
        int i = reasons.labels.indexOf("广告及垃圾信息");
        reasons.listView.performItemClick(reasons.listView.getAdapter().getView(i, null, reasons.listView), i, i);
        waitFor(() -> "已举报，我们将尽快处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(Collections.singletonList(note.id + ":2:" + ReaderServer.USER_ID), server.reports());
    }

    /**
     * 分享 in a card's menu shows the comment as the note card the comment detail
     * shares, with the line it was made on; its last target, 更多, hands the card's picture to the system's share sheet.
     */
    @Test
    public void shareInACardsMenuGoesToTheShareSheet() throws Exception {
        // the app reads its storage paths once a process (as NoteShareTest says): the card's picture goes there
        ShadowEnvironment.setExternalStorageDirectory(new File(DbConstants.rootDataDir).getParentFile().toPath());
        server.addNote(OTHER, BOOK, 1, 3, "写得好").selectedContent = "床前明月光3。";
        ParagraphCommentPopupWindow popup = openOnlineComments();

        longPressMenu(row(popup, "写得好"), R.id.ll_share);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        View card = ((ViewGroup) shown.findViewById(R.id.share_vp)).getChildAt(0);
        assertEquals("写得好", ((TextView) card.findViewById(R.id.user_comment)).getText().toString());
        assertEquals("床前明月光3。", ((TextView) card.findViewById(R.id.tv_book_content)).getText().toString());
        assertEquals("摘自《静夜思》", ((TextView) card.findViewById(R.id.tv_get_from)).getText().toString());

        tap((View) findText(shown.getWindow().getDecorView(), "更多").getParent());
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(picture), picture.getPath().endsWith("share_image.jpeg"));
    }

    /** A comment sent a moment ago at 12:30 (the reader's zone set so) is listed as 刚刚. */
    @Test
    public void commentSentInTheTwelveOClockHourIsListedAsJustNow() {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "写得好");
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) ((12 * 60 + 30) * 60_000L - note.createTime % 86_400_000L), "noon"));
        try {
            View row = row(openOnlineComments(), "写得好");
            assertEquals("刚刚", ((TextView) row.findViewById(R.id.tv_publish_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A comment's border keeps its code, the id the border list marks and sets it by. */
    @Test
    public void commentBorderKeepsItsCode() throws Exception {
        ParagraphComment comment = new ParagraphComment();
        comment.parseData(new JSONObject("{\"replyContent\":\"写得好\",\"border\":{\"code\":\"b7\",\"name\":\"金边\"}}"));
        assertEquals("b7", comment.getBorder().getCode());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
