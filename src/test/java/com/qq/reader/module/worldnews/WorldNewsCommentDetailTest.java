package com.qq.reader.module.worldnews;

import static org.junit.Assert.assertTrue;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.ReaderTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;
import unnamed.ReaderNavigator;

/**
 * Issue 19, part 2: a world-news pop-up tapped (ReaderNavigator.goWorldNewsDetail, as the pop-up's
 * tap calls it) opens the comment it tells of: the comment's words and its replies, as the reader's
 * server holds them, under the 世界消息 title.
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
        server.addBook(BOOK, "静夜思", "李白");
        server.addUser(OTHER, "王五", "");
    }

    @Test
    public void popupTapShowsTheCommentAndItsReplies() {
        Note comment = server.addNote(OTHER, BOOK, 1, 0, "床前明月光，写得真好");
        server.addWorldNews("gid-1", comment.id);
        server.addReply(ReaderServer.USER_ID, comment.id, "同感");

        Activity from = MainTestSupport.openMain();
        ReaderNavigator.goWorldNewsDetail(from, BOOK, comment.id, "gid-1", null, null);
        Activity detail = launch(nextStarted(from));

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
