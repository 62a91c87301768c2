package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.findText;
import static com.tencent.zx.academy.AcademyTestSupport.itemOf;
import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.openMain;
import static com.tencent.zx.academy.AcademyTestSupport.launch;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.alibaba.android.arouter.launcher.ARouter;
import com.qq.reader.activity.NewChapterViewActivity;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.backend.BackendServer;

/**
 * Listening to a book (issue 8, job 9): the screen the reader opens sends the reader its commands
 * by broadcast, shows the state the reader sends back, lists the chapters and keeps a sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {

    private static BackendServer server;
    private final TestScheduler clock = new TestScheduler();

    @BeforeClass
    public static void startServer() {
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        AcademyTestSupport.signIn(server);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        server.store("Book").put("{\"BizId\":\"b1\",\"Cbid\":\"b1\",\"Title\":\"论语\",\"AuthorName\":\"孔子\","
                + "\"FileFormat\":1,\"Shelf\":1,\"AllChapter\":2,\"Intro\":\"语录\"}");
        server.store("BookChapter").put("{\"Cbid\":\"b1\",\"ChapterTitle\":\"学而\",\"ChapterSort\":\"1\"}");
        server.store("BookChapter").put("{\"Cbid\":\"b1\",\"ChapterTitle\":\"为政\",\"ChapterSort\":\"2\"}");
    }

    @After
    public void tearDown() {
        TtsHelperImpl.getInstance().stopTtsDelay();
        RxJavaPlugins.reset();
    }

    /** Job 9: play, the reader's answer, a chapter from the list, and the sleep timer stopping it. */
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

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.qq.reader.tts.listen.book")
                .putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.start").putExtra("chapterIndex", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("为政", listen.mBinding.tvCurChapter.getText().toString());
        assertEquals(1, listen.ttsStatus);

        tap(listen.mBinding.tvChapter);
        tap(itemOf(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "学而")));
        waitFor(() -> "com.qq.reader.action.tts.reader.page.start".equals(lastCommand().getStringExtra("ttsAction"))
                && lastCommand().getIntExtra("chapterIndex", -1) == 1);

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

    /** The book's chapters come from its detail, as the reader was opened; the reader opens this screen. */
    private ListenBookActivity openFromTheReader() {
        openMain();
        ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", "b1").navigation();
        BookDetailsActivity detail = launch(nextScreen(null));
        waitFor(() -> server.lastRequest("DescribeVolumeChapters") != null && detail.mViewModel.mChapterList.get() != null);
        NewChapterViewActivity.TabViewBookInfo book = new NewChapterViewActivity.TabViewBookInfo(1, 0L, "b1", "论语", 0, false, 0);
        ARouter.getInstance().build("/academy/ListenBookActivity").withString("bookId", "b1").withSerializable("curBook", book)
                .withInt("chapterIndex", 1).withInt("ttsStatus", 0).navigation();
        return launch(nextScreen(null));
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
