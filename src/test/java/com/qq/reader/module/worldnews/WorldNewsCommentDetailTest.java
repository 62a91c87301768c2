package com.qq.reader.module.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.ReaderTestSupport;
import com.qq.reader.activity.ReaderPageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;

/**
 * The reader opened, the reader's server tells of a reward (world news) with its
 * comment; the bubble slides in over the page telling who rewarded which book, and tapped, opens
 * the comment's page under the 世界消息 title with its words and replies; a reply typed in the page's reply
 * bar and sent shows there and is the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldNewsCommentDetailTest {

    private static final long BOOK = 90001;
    private static final long OTHER = 20002;

    private static ReaderServer server;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
        server.addBook(BOOK, "静夜思", "李白").addChapter("第一章", chapter("静夜思", 20));
        server.addUser(OTHER, "王五", "");
    }

    @Test
    public void bubbleTapShowsTheCommentAndItsReplies() {
        Note comment = server.addNote(OTHER, BOOK, 1, 0, "床前明月光，写得真好");
        server.addReply(ReaderServer.USER_ID, comment.id, "同感");
        Activity detail = openDetail(server, comment, "gid-1");

        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("全部回复"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("世界消息", "床前明月光，写得真好")));
        // the replies below the comment and its link, as the user scrolls down to them
        ListView list = listIn(detail.getWindow().getDecorView());
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("同感"));
    }

    @Test
    public void replyTypedAndSentOnThePageShowsAndTheServerHoldsIt() {
        Note comment = server.addNote(OTHER, BOOK, 1, 0, "床前明月光，写得真好");
        Activity detail = openDetail(server, comment, "gid-2");
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("床前明月光，写得真好"));

        ((EditText) detail.findViewById(R.id.reply_edit)).setText("我也喜欢");
        tap(detail.findViewById(R.id.reply_send));

        waitFor(() -> "回复成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the reply joins the list below the comment (the rows as the user scrolls through them)
        ListView list = listIn(detail.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(rowTexts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.toString(), rows.containsAll(List.of("Li Ming", "我也喜欢")));
        Note.Reply reply = server.note(comment.id).replies.get(0);
        assertEquals(List.of(ReaderServer.USER_ID, "我也喜欢", comment.id),
                List.of(reply.userId, reply.content, reply.repliedId));
    }

    @Test
    public void commentLongerThanTwoLinesShowsItsFirstLinesWithAnEllipsis() {
        Note comment = server.addNote(OTHER, BOOK, 1, 0, "好书推荐给大家\n[emot=default,1/]\n第三行");
        Activity detail = openDetail(server, comment, "gid-3");

        waitFor(() -> texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("好书推荐给大家")));
        waitFor(() -> texts(detail.getWindow().getDecorView()).stream().noneMatch(t -> t.contains("第三行")));
        assertTrue(texts(detail.getWindow().getDecorView()).toString(),
                texts(detail.getWindow().getDecorView()).contains("好书推荐给大家\n..."));
    }

    /**
     * The comment's page, opened from the world-news bubble (message gid) the reader shows over the book's first
     * chapter; each test takes its own gid, as the app skips a message it has shown (in memory, for the run).
     */
    static Activity openDetail(ReaderServer server, Note comment, String gid) {
        server.addWorldNews(gid, comment.id, 100);
        // frames come with the clock (by default an idle runs the bubble's slide-in, stay and slide-out at once)
        ShadowChoreographer.setPaused(true);
        ReaderPageActivity reader = openOnline(server, BOOK, 1);
        ViewGroup content = reader.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("王五打赏《静夜思》100书币，围观领好礼>>"));
        tapAt(content.getChildAt(content.getChildCount() - 1), 20, 20);
        return launch(nextStarted(reader));
    }

    /** The texts of a list row, as it shows when scrolled to. */
    private static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        if (row.getVisibility() != View.VISIBLE) return texts;
        if (row instanceof TextView && ((TextView) row).getText().length() > 0) {
            texts.add(((TextView) row).getText().toString());
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            texts.addAll(rowTexts(((ViewGroup) row).getChildAt(i)));
        }
        return texts;
    }

    static ListView listIn(View root) {
        if (root instanceof ListView) return (ListView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) root).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** The texts the user sees in the view, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
