package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.turn;
import static com.qq.reader.ReaderTestSupport.turnOnTo;
import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.tencent.zx.academy.ui.activity.BookDetailsActivity;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.Deflater;

import standin.backend.BackendServer;
import standin.readerserver.ReaderServer;
import unnamed.PayPageController;
import unnamed.UmdPageLoader;

/**
 * An online text book opened from the academy's book detail (its read button →
 * ReaderNavigator.openOnlineBook), its chapters fetched from the reader's server stand-in; the
 * rules that reading rests on (the reading record's chapter and page, a chapter refused); and a
 * local UMD file opened by its path.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineBookTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static ReaderServer readerServer;
    private BackendServer backend;

    @BeforeClass
    public static void startServers() {
        readerServer = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        readerServer.reset();
        backend = ReaderTestSupport.signedIn();
    }

    /** The academy's book detail of an online text book (format 1), the read button, the reader it starts. */
    private ReaderPageActivity openFromDetail(String bid) {
        backend.store("Book").put("{\"BizId\":\"" + bid + "\",\"Cbid\":\"" + bid + "\",\"Title\":\"春晓\","
                + "\"AuthorName\":\"孟浩然\",\"FileFormat\":1,\"Shelf\":1,\"AllChapter\":3}");
        MainTestSupport.openMain();
        ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", bid).navigation();
        BookDetailsActivity detail = launch(nextStarted(null));
        waitFor(() -> "春晓".contentEquals(detail.mBinding.tvBookName.getText()));
        MainTestSupport.tap(detail.mBinding.btnGoRead);
        return shown(nextStarted(detail));
    }

    private ActivityController<ReaderPageActivity> controller;

    /** The reader the intent starts, once the system gave it the focus and its first page has text. */
    private ReaderPageActivity shown(Intent intent) {
        controller = ReaderTestSupport.shown(intent);
        return controller.get();
    }

    /**
     * The book opens at the chapter its reading record holds (the first, for a book not read
     * yet), fetched from the server; pages turn on and back; past the chapter's end the next one is
     * fetched and shown.
     */
    @Test
    public void onlineBookOpensFromItsDetailAndReadsIntoTheNextChapter() {
        readerServer.addBook(90001, "春晓", "孟浩然")
                .addChapter("第一章 春", chapter("春", 30))
                .addChapter("第二章 夏", chapter("夏", 60))
                .addChapter("第三章 秋", chapter("秋", 30));
        ReaderPageActivity reader = openFromDetail("90001");
        String first = page(reader);
        assertTrue(first, first.startsWith("第一章 春\n春第1段"));
        turn(reader, true);
        String second = page(reader);
        assertTrue(second, second.startsWith("春第") && !second.contains("春第1段"));
        turn(reader, false);
        assertEquals(first, page(reader));

        String lastOfFirst = first;
        for (int i = 0; i < 40 && !page(reader).startsWith("第二章"); i++) {
            lastOfFirst = page(reader);
            turn(reader, true);
            if (page(reader).equals(lastOfFirst)) {
                // the next chapter is still on its way from the server
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(page(reader), page(reader).startsWith("第二章 夏\n夏第1段"));
        assertEquals("2", readerServer.lastRequest("book/chapter").query.get("cid"));
        turn(reader, false);
        assertEquals(lastOfFirst, page(reader));
    }

    /**
     * The academy's record of the book (chapter 2, the offset of its 40th paragraph) opens
     * the reader there, the chapter fetched from the server, not at the device's record (chapter 1).
     */
    @Test
    public void onlineBookOpensAtTheChapterAndOffsetTheAcademyKeeps() {
        readerServer.addBook(90004, "春晓", "孟浩然")
                .addChapter("第一章 春", chapter("春", 30))
                .addChapter("第二章 夏", chapter("夏", 60));
        // the chapter file as it is kept: its name, CRLF, its text, in UTF-8 (offsets count bytes)
        String before = "第二章 夏\r\n" + chapter("夏", 39);
        backend.store("BookProgress").put("{\"Cbid\":\"90004\",\"ChapterIndex\":2,\"ParaOffset\":"
                + before.getBytes(StandardCharsets.UTF_8).length + ",\"LineOffset\":0,\"UserId\":\""
                + SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "") + "\"}");
        String page = page(openFromDetail("90004"));
        assertTrue(page, page.startsWith("夏第40段"));
        assertEquals("2", readerServer.lastRequest("book/chapter").query.get("cid"));
    }

    /**
     * The reading record keeps the chapter and the page left in it: the book opens there again, from
     * the device. Read for more than 5 s, the reading time goes to the reader's server as it is left.
     */
    @Test
    public void onlineBookReopensAtTheChapterAndPageLeft() {
        readerServer.addBook(90002, "春晓", "孟浩然")
                .addChapter("第一章 春", chapter("春", 30))
                .addChapter("第二章 夏", chapter("夏", 60));
        ReaderPageActivity reader = openFromDetail("90002");
        for (int i = 0; i < 40 && !page(reader).startsWith("第二章"); i++) {
            String before = page(reader);
            turn(reader, true);
            if (page(reader).equals(before)) {
                // the next chapter is still on its way from the server
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        turn(reader, true);
        turn(reader, true);
        String left = page(reader);
        assertTrue(left, left.startsWith("夏第"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        reader.onBackPressed();
        controller.pause().stop().destroy();
        waitFor(() -> readerServer.lastRequest("stat/commit") != null
                && readerServer.lastRequest("stat/commit").body.contains("\"event_type\":\"120\""));
        JsonObject readTime = readerServer.lastRequest("stat/commit").json();
        assertEquals("90002", readTime.get("bid").getAsString());
        assertTrue(readTime.toString(), readTime.get("readTime").getAsLong() > 6000);
        assertTrue(readTime.toString(), readTime.get("chapterReadTimeInfo").getAsString().contains("{\"2\":{\"readTime\""));
        int fetched = readerServer.requests().size();

        assertEquals(left, page(openFromDetail("90002")));
        // the chapter is read from the device, not fetched again
        assertTrue(readerServer.requests().subList(fetched, readerServer.requests().size()).stream()
                .noneMatch(r -> r.path.equals("book/chapter")));
    }

    /**
     * The book left at the first chapter's last page (the next chapter read once, so on the device)
     * reopens there; a turn on shows the next chapter from its start, not at the place left.
     */
    @Test
    public void reopenedAtAChapterEndTheNextChapterOpensAtItsStart() {
        readerServer.addBook(90005, "春晓", "孟浩然")
                .addChapter("第一章 春", chapter("春", 30))
                .addChapter("第二章 夏", chapter("夏", 30));
        ReaderPageActivity reader = openFromDetail("90005");
        turnOnTo(reader, "春第30段");
        turn(reader, true);
        waitFor(() -> page(reader).startsWith("第二章"));
        turn(reader, false);
        String left = page(reader);
        assertTrue(left, left.contains("春第30段"));
        reader.onBackPressed();
        controller.pause().stop().destroy();

        ReaderPageActivity again = openFromDetail("90005");
        assertEquals(left, page(again));
        turn(again, true);
        assertTrue(page(again), page(again).startsWith("第二章 夏\n夏第1段"));
    }

    /** A chapter the server no longer gives (the book withdrawn) leaves the page on the retry view with its reason. */
    @Test
    public void chapterTheServerRefusesShowsTheRetryView() {
        readerServer.addBook(90003, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 10))
                .addChapter("第二章 夏", chapter("夏", 10));
        ReaderPageActivity reader = openFromDetail("90003");
        readerServer.reset();
        turn(reader, true);
        PayPageController pay = reader.mBookpage.getBookCore().getPayPageController();
        // 1001: the page view draws the retry page (PayPageView) in place of the text
        waitFor(() -> pay.getStatus() == 1001);
        assertTrue(pay.isStatusValid());
        assertEquals("章节不存在", pay.getState().getBookName());
        assertEquals("2", readerServer.lastRequest("book/chapter").query.get("cid"));
    }

    /** Paused and resumed, the reader still takes a new chapter count of its book. */
    @Test
    public void chapterCountAfterAPauseReachesTheReader() {
        readerServer.addBook(90006, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 10))
                .addChapter("第二章 夏", chapter("夏", 10));
        ReaderPageActivity reader = openFromDetail("90006");
        controller.pause().resume();
        OnlineTag tag = reader.onlineTagHolder.getOnlineTag();
        int count = tag.getMaxChapter() + 1;
        LocalBroadcastManager.getInstance(reader).sendBroadcast(new Intent("com.qq.reader.chapter.updatecount")
                .putExtra("book_id", "90006").putExtra("book_max_chapter", count));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, tag.getMaxChapter());
    }

    /** A local UMD file opened by its path (the `filepath` extra) shows its text. */
    @Test
    public void localUmdFileShowsItsFirstPage() throws Exception {
        byte[] text = deflate(chapter("秋", 40).getBytes("UTF-16LE"));
        ByteBuffer umd = ByteBuffer.allocate(4 + 9 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        // the UMD magic number, then one '$' section (check, length) of zlib-packed UTF-16LE text
        umd.putInt(UmdPageLoader.MAGIC).put((byte) '$').putInt(1).putInt(9 + text.length).put(text);
        File f = dir.newFile("qiu.umd");
        Files.write(f.toPath(), umd.array());

        ReaderPageActivity reader = openFile(f).get();
        assertTrue(page(reader), page(reader).startsWith("秋第1段：春眠不觉晓，处处闻啼鸟。\n秋第2段"));
    }

    private static byte[] deflate(byte[] data) {
        Deflater d = new Deflater();
        d.setInput(data);
        d.finish();
        byte[] buf = new byte[data.length + 64];
        return Arrays.copyOf(buf, d.deflate(buf));
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
