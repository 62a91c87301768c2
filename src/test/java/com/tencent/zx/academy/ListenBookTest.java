package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.findText;
import static com.tencent.zx.academy.AcademyTestSupport.itemOf;
import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.openMain;
import static com.tencent.zx.academy.AcademyTestSupport.launch;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.alibaba.android.arouter.launcher.ARouter;
import com.qq.reader.ReaderTestSupport;
import com.qq.reader.activity.ReaderPageActivity;
import com.tencent.zx.academy.ui.activity.BookDetailsActivity;
import com.tencent.zx.academy.ui.activity.ListenBookActivity;
import com.tencent.zx.res.tts.core.TtsHelperImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.backend.BackendServer;
import standin.readerserver.ReaderServer;

/**
 * Listening to a book: the screen the reader opens from its listen bar
 * sends the reader its commands by broadcast; the reader reads the chapter aloud and sends its state
 * back; a chapter chosen from the screen's list is the one read; the sleep timer stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {

    private static BackendServer server;
    private static ReaderServer readerServer;
    private final TestScheduler clock = new TestScheduler();

    @BeforeClass
    public static void startServer() {
        readerServer = ReaderTestSupport.startServers();
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        readerServer.reset();
        ReaderTestSupport.signedIn();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        server.store("Book").put("{\"BizId\":\"90801\",\"Cbid\":\"90801\",\"Title\":\"论语\",\"AuthorName\":\"孔子\","
                + "\"FileFormat\":1,\"Shelf\":1,\"AllChapter\":2,\"Intro\":\"语录\"}");
        server.store("BookChapter").put("{\"Cbid\":\"90801\",\"ChapterTitle\":\"学而\",\"ChapterSort\":\"1\"}");
        server.store("BookChapter").put("{\"Cbid\":\"90801\",\"ChapterTitle\":\"为政\",\"ChapterSort\":\"2\"}");
        readerServer.addBook(90801, "论语", "孔子").addChapter("学而", "学而时习之，不亦说乎。\n有朋自远方来，不亦乐乎。\n")
                .addChapter("为政", "为政以德，譬如北辰。\n居其所而众星共之。\n");
    }

    @After
    public void tearDown() {
        TtsHelperImpl.getInstance().stopTtsDelay();
        RxJavaPlugins.reset();
    }

    /** Play, the reader's answer, a chapter from the list read aloud, and the sleep timer stopping it. */
    @Test
    public void listenToTheBook() {
        ListenBookActivity listen = openFromTheReader();
        waitFor(() -> "共2章".contentEquals(listen.mBinding.tvChapter.getText())
                && "论语".contentEquals(listen.mBinding.tvTitle.getText()));
        assertEquals("学而", listen.mBinding.tvCurChapter.getText().toString());

        tap(listen.mBinding.ivPlay);
        Intent start = lastCommand();
        assertEquals("com.qq.reader.action.tts.reader.page.start", start.getStringExtra("ttsAction"));
        assertEquals(1, start.getIntExtra("chapterIndex", -1));
        // the reader reads the chapter open on its page and tells the screen
        waitFor(() -> listen.ttsStatus == 1 && spoken().contains("学而时习之，不亦说乎。"));

        tap(listen.mBinding.tvChapter);
        tap(itemOf(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "为政")));
        assertEquals(2, lastCommand().getIntExtra("chapterIndex", -1));
        // the chapter chosen, fetched from the server, is the one read aloud
        waitFor(() -> spoken().contains("为政以德，譬如北辰。"));
        waitFor(() -> listen.ttsStatus == 1 && "为政".contentEquals(listen.mBinding.tvCurChapter.getText()));
        assertEquals("2", readerServer.lastRequest("book/chapter").query.get("cid"));

        tap(listen.mBinding.tvTimer);
        tap(itemOf(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "15分钟")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15:00", listen.mBinding.tvTimer.getText().toString());
        waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            return "定时".contentEquals(listen.mBinding.tvTimer.getText());
        });
        assertEquals("com.qq.reader.action.tts.reader.page.stop", lastCommand().getStringExtra("ttsAction"));
    }

    /** A chapter the user has not paid for is not read aloud: the reader stops, the screen is ready again. */
    @Test
    public void aChapterNotPaidForIsNotReadAloud() {
        readerServer.reset();
        readerServer.addBook(90801, "论语", "孔子").addChapter("学而", "学而时习之，不亦说乎。\n")
                .addVipChapter("为政", "为政以德，譬如北辰。\n", 20);
        ListenBookActivity listen = openFromTheReader();
        waitFor(() -> "共2章".contentEquals(listen.mBinding.tvChapter.getText()));

        tap(listen.mBinding.tvChapter);
        tap(itemOf(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "为政")));
        // the chapter is asked for (the screen waits, status 3), refused unpaid, and the screen is ready again
        waitFor(() -> readerServer.lastRequest("book/chapter") != null
                && "2".equals(readerServer.lastRequest("book/chapter").query.get("cid")) && listen.ttsStatus == 0);
        assertEquals(0, TtsHelperImpl.getInstance().getTtsStatus());
        assertFalse(spoken().toString(), spoken().contains("为政以德，譬如北辰。"));
    }

    /** Back to the book from the screen while nothing is read aloud: the reading stays idle, not paused. */
    @Test
    public void backToTheBookWhileIdleLeavesTheReadingIdle() {
        ListenBookActivity listen = openFromTheReader();
        waitFor(() -> "共2章".contentEquals(listen.mBinding.tvChapter.getText()));
        assertEquals(0, TtsHelperImpl.getInstance().getTtsStatus());

        tap(listen.mBinding.rtvSeeBook);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, TtsHelperImpl.getInstance().getTtsStatus());
    }

    /** The academy's book detail, its read button, the reader it opens, and the reader's listen bar. */
    private ListenBookActivity openFromTheReader() {
        openMain();
        ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", "90801").navigation();
        BookDetailsActivity detail = launch(nextScreen(null));
        waitFor(() -> "论语".contentEquals(detail.mBinding.tvBookName.getText()));
        tap(detail.mBinding.btnGoRead);
        ReaderPageActivity reader = ReaderTestSupport.shown(nextScreen(detail)).get();
        tap(reader.mTopBarImage);
        return launch(nextScreen(reader));
    }

    /** What the speech engine has spoken, sentence by sentence. */
    private static List<String> spoken() {
        List<String> sentences = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QCloudTTS")) {
            sentences.add(item.msg.trim());
        }
        return sentences;
    }

    private static Intent lastCommand() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.qq.reader.tts.reader.page".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return new Intent();
    }
}
