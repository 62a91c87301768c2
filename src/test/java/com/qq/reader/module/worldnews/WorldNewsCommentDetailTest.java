package com.qq.reader.module.worldnews;

import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.ReaderTestSupport;
import com.qq.reader.activity.ReaderPageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;

/**
 * Issue 19, part 2: the reader opened, the reader's server tells of a reward (world news) with its
 * comment; the bubble slides in over the page telling who rewarded which book, and tapped, opens
 * the comment's page under the 世界消息 title with its words and replies.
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
        server.addWorldNews("gid-1", comment.id, 100);

        // frames come with the clock (by default an idle runs the bubble's slide-in, stay and slide-out at once)
        ShadowChoreographer.setPaused(true);
        ReaderPageActivity reader = openOnline(server, BOOK, 1);
        ViewGroup content = reader.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("王五打赏《静夜思》100书币，围观领好礼>>"));
        tapAt(content.getChildAt(content.getChildCount() - 1), 20, 20);
        Activity detail = launch(nextStarted(reader));

        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("同感"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("世界消息", "床前明月光，写得真好", "同感")));
    }

    /** The texts the user sees in the view, in order. */
    private static List<String> texts(View root) {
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
