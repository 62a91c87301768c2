package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.shown;
import static com.qq.reader.ReaderTestSupport.storeMark;
import static com.qq.reader.ReaderTestSupport.tapMiddle;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.tencent.zx.academy.ui.activity.ListenBookActivity;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.readerserver.ReaderServer;
import unnamed.EpubTestFiles;
import unnamed.ReaderNavigator;
import unnamed.TtsPlayerManager;

/**
 * Read aloud in the reader, started from its listen button as the user starts it
 * (the first time the speech plug-in is installed, the next tap reads): the engine speaks the book
 * sentence by sentence, the spoken sentence is marked on the page and the pages follow; then the
 * academy's listen-book screen driving the reading, and the pay page that starts none.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static ReaderServer server;

    @BeforeClass
    public static void startServer() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        ReaderTestSupport.signedIn();
    }

    /** A downloaded store book: its file and the shelf record the download left with its net id. */
    private LocalMark storeBook(String name, long bookId) throws Exception {
        return storeMark(write(dir.newFile(name + ".txt"), lines("", 400, "句。\n"), StandardCharsets.UTF_8), name, bookId);
    }

    /** Opened as the program opens a downloaded book's file (BookOpener, from its shelf record). */
    private ReaderPageActivity open(LocalMark mark) {
        return openMark(mark).get();
    }

    /** Lets the speech run (its clock a tenth of a second a step, less than a sentence) until the condition holds. */
    private static void listenUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out listening", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String marked(ReaderPageActivity reader) {
        ReaderTextPageView view = reader.mBookpage.getTopPage();
        int at = ReaderTextPageView.ttsHighlightIndex;
        return at < 0 ? "" : view.getPageText().substring(at, view.getPageText().indexOf('。', at) + 1);
    }

    @Test
    public void listenReadsMarksAndFollowsThePagesPausesResumesAndStops() throws Exception {
        ReaderPageActivity reader = open(storeBook("静夜思", 90001));
        String first = page(reader);

        // the first tap installs the speech plug-in (the user agrees to download off Wi-Fi)
        ScreenTestSupport.tap(reader.ttsButton);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "人声朗读".contentEquals(((android.widget.TextView) reader.getCommonSettingDialog()
                .findViewById(R.id.commonsetting_opt_2_reading)).getText()));

        // the next tap reads: sentence by sentence from the page shown, each marked as it is spoken
        ScreenTestSupport.tap(reader.ttsButton);
        // the listen-book screen hears that the reading started
        Intent started = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            started = "com.qq.reader.tts.listen.book".equals(sent.getAction()) ? sent : started;
        }
        assertEquals("com.qq.reader.action.tts.listen.book.start", started.getStringExtra("ttsAction"));
        listenUntil(() -> marked(reader).equals("第1句。"));
        listenUntil(() -> marked(reader).equals("第2句。"));
        assertTrue(TtsPlayerManager.getInstance().isPlaying());

        // at the page's end the next page is shown and its first sentence marked
        int next = first.split("句。", -1).length;
        listenUntil(() -> page(reader).startsWith("第" + next + "句。"));
        listenUntil(() -> marked(reader).equals("第" + next + "句。"));
        assertEquals("第" + next + "句。", marked(reader));

        // the menu's listening window: pause holds the sentence, play goes on, close stops
        ScreenTestSupport.tap(listening(reader).findViewById(R.id.img_audio_play));
        assertEquals(3, TtsPlayerManager.getInstance().getState());
        String held = marked(reader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(held, marked(reader));
        reader.menuDialog.cancel();
        ScreenTestSupport.tap(listening(reader).findViewById(R.id.img_audio_play));
        listenUntil(() -> !marked(reader).equals(held));
        assertTrue(TtsPlayerManager.getInstance().isPlaying());

        reader.menuDialog.cancel();
        ScreenTestSupport.tap(listening(reader).findViewById(R.id.img_audio_close));
        assertEquals(false, TtsPlayerManager.getInstance().isActive());
        String stopped = marked(reader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(stopped, marked(reader));
    }

    /**
     * The academy's listen-book screen, opened from the reader's listen bar, drives the reading by
     * its broadcasts (play, pause, play again) and reads the state back.
     */
    @Test
    public void theListenScreenDrivesTheReading() throws Exception {
        StringBuilder body = new StringBuilder("<h2>第一章 春</h2>");
        for (int i = 1; i <= 30; i++) {
            body.append("<p>第").append(i).append("句。</p>");
        }
        File dir = new File(FileUtil.getDownLoadPath() + "epub/");
        dir.mkdirs();
        File f = EpubTestFiles.write(new File(dir, "chun.epub"), "春", "佚名",
                "<navPoint id=\"n1\"><navLabel><text>第一章 春</text></navLabel><content src=\"Text/ch1.xhtml\"/></navPoint>",
                body.toString());
        Activity from = MainTestSupport.openMain();
        ReaderNavigator.openEpubBook(from, "9001", f.getPath(), "春", "佚名", 1, 0, 0);
        ReaderPageActivity reader = shown(nextStarted(from)).get();

        ScreenTestSupport.tap(reader.mTopBarImage);
        ListenBookActivity listen = ScreenTestSupport.launch(nextStarted(reader));
        View play = listen.findViewById(R.id.iv_play);
        ScreenTestSupport.tap(play);
        listenUntil(() -> TtsHelperImpl.getInstance().getTtsStatus() == 1);
        ScreenTestSupport.tap(play);
        waitFor(() -> listen.ttsStatus == 2);
        assertEquals(2, TtsHelperImpl.getInstance().getTtsStatus());
        ScreenTestSupport.tap(play);
        waitFor(() -> listen.ttsStatus == 1);
        assertEquals(1, TtsHelperImpl.getInstance().getTtsStatus());
    }

    /** On a pay page (a VIP chapter the server answers unpaid) the listen button starts no reading. */
    @Test
    public void aPayPageStartsNoReadingAloud() throws Exception {
        server.reset();
        server.addBook(90002, "春晓", "孟浩然").addChapter("第一章 春", "春眠不觉晓。\n")
                .addVipChapter("第二章 夏", "处处闻啼鸟。\n", 20);
        Activity from = MainTestSupport.openMain();
        OnlineTag tag = new OnlineTag("90002", "", System.currentTimeMillis());
        tag.setBookName("春晓");
        tag.setTotalChapters(2);
        tag.setFileFormat(1);
        tag.setCurChapterId(2);
        OnlineTagHandle.getInstance().saveTag(tag);
        ReaderNavigator.openOnlineBook(from, "90002", 2, 0, null);
        ReaderPageActivity reader = Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup().get();
        reader.onWindowFocusChanged(true);
        waitFor(() -> reader.mBookpage.getBookCore().getPayPageController().getStatus() == 1003);

        ScreenTestSupport.tap(reader.ttsButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(false, TTSSourceManager.getInstance().isActive());
        assertEquals(false, TtsPlayerManager.getInstance().isActive());
    }

    /** The menu a tap on the page's middle opens, and its listening window. */
    private static View listening(ReaderPageActivity reader) {
        waitFor(() -> !reader.mBookpage.isAnimating());
        tapMiddle(reader);
        waitFor(() -> reader.menuDialog != null && reader.menuDialog.isShowing());
        View window = reader.menuDialog.getTtsContainer().findViewById(R.id.img_audio_floating_container);
        assertEquals(View.VISIBLE, window.getVisibility());
        return window;
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
