package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.menu;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.shown;
import static com.qq.reader.ReaderTestSupport.turn;
import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import unnamed.ChapterUtils;
import unnamed.DbConstants;
import unnamed.EpubTestFiles;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;

/**
 * An EPUB downloaded by the academy (FileUtil.getDownLoadPath()/epub/) opened in
 * the reader as the academy opens it (ReaderNavigator.openEpubBook, at a chapter, paragraph and
 * line); its pages turn (real font metrics: the native graphics, so a chapter lays out into pages), and its contents list the book's chapters and open the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpubReadTest {

    private BackendServer server;

    @BeforeClass
    public static void startServer() {
        ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server = MainTestSupport.signedIn();
        // a later launch's start chain hands the application to the reader's part (task_reader);
        // the test application was made before the sign-in marked this a later launch
        ReaderApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    /** Three chapters, one file each; the second is long (a paragraph "第二章第N段…" per N). */
    private static File book() throws Exception {
        StringBuilder second = new StringBuilder("<h2>第二章 夏</h2>");
        for (int i = 1; i <= 60; i++) {
            second.append("<p>第二章第").append(i).append("段：春眠不觉晓，处处闻啼鸟。</p>");
        }
        File dir = new File(FileUtil.getDownLoadPath() + "epub/");
        dir.mkdirs();
        return EpubTestFiles.write(new File(dir, "siji.epub"), "四季", "佚名",
                "<navPoint id=\"n1\"><navLabel><text>第一章 春</text></navLabel><content src=\"Text/ch1.xhtml\"/></navPoint>"
                        + "<navPoint id=\"n2\"><navLabel><text>第二章 夏</text></navLabel><content src=\"Text/ch2.xhtml\"/></navPoint>"
                        + "<navPoint id=\"n3\"><navLabel><text>第三章 秋</text></navLabel><content src=\"Text/ch3.xhtml\"/></navPoint>",
                "<h2>第一章 春</h2><p>夜来风雨声，花落知多少。</p>",
                second.toString(),
                "<h2>第三章 秋</h2><p>停车坐爱枫林晚，霜叶红于二月花。</p>");
    }

    private ActivityController<ReaderPageActivity> controller;

    private ReaderPageActivity open(File f, int chapterIndex, long paraOffset, long lineOffset) {
        Activity from = MainTestSupport.openMain();
        ReaderNavigator.openEpubBook(from, "9001", f.getPath(), "四季", "佚名", chapterIndex, paraOffset, lineOffset);
        controller = shown(nextStarted(from));
        ReaderPageActivity reader = controller.get();
        // the book is open when the reader has laid out the page at the position asked for
        waitFor(() -> ReaderPageActivity.isOpened(reader) && page(reader).length() > 0);
        return reader;
    }

    @Test
    public void epubOpensAtItsLineTurnsAndJumpsToAChapterFromTheContents() throws Exception {
        // the line the reading was left at: chapter 2's file (index 1), paragraph 30
        ReaderPageActivity reader = open(book(), 2, 30, ChapterUtils.makePoint(1, 30, 0, 0));
        String first = page(reader);
        assertTrue(first, first.contains("第二章第30段：春眠不觉晓"));
        // the reading is told to the server
        waitFor(() -> ReaderNavigator.readId != null);
        JsonObject reading = server.store("ReadStatistics").get(ReaderNavigator.readId);
        assertNotNull(reading);

        turn(reader, true);
        String next = page(reader);
        assertTrue(next, !next.equals(first) && next.contains("段：春眠不觉晓"));
        turn(reader, false);
        assertEquals(first, page(reader));

        menu(reader, "目录");
        Intent request = shadowOf(reader).getNextStartedActivityForResult().intent;
        NewChapterViewActivity contents = launch(request);
        waitFor(() -> contents.getTitles().size() == 3);
        assertEquals("[第一章 春, 第二章 夏, 第三章 秋]", contents.getTitles().toString());

        ListView list = (ListView) ((ViewGroup) contents.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        shadowOf(reader).receiveResult(request, shadowOf(contents).getResultCode(), shadowOf(contents).getResultIntent());
        waitFor(() -> page(reader).startsWith("第三章 秋\n"));
        assertTrue(page(reader), page(reader).contains("停车坐爱枫林晚"));
    }

    /**
     * The chapter and paragraph the reader sends when the user leaves bring the book back to that
     * page when it is opened at them (without a line): the reader asks first.
     */
    @Test
    public void theProgressSentOnLeavingOpensThePageAgain() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f, 2, 30, ChapterUtils.makePoint(1, 30, 0, 0));
        String left = page(reader);
        reader.onBackPressed();
        controller.pause().stop().destroy();
        waitFor(() -> server.store("BookProgress").first("Cbid", "9001") != null);
        JsonObject progress = server.store("BookProgress").first("Cbid", "9001");
        assertEquals(1, progress.get("ChapterIndex").getAsInt());

        ReaderPageActivity again = open(f, 1, progress.get("ParaOffset").getAsLong(), 0);
        assertTrue(page(again), page(again).startsWith("第一章 春\n"));
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("是否同步进度？", prompt.getText().toString());
        ScreenTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> page(again).equals(left));
    }

    /** A chapter takes several pages; turning runs on into the next chapter's file and back. */
    @Test
    public void aLongChapterTakesSeveralPagesAndTurnsIntoTheNext() throws Exception {
        ReaderPageActivity reader = open(book(), 2, 0, ChapterUtils.makePoint(1, 0, 0, 0));
        assertTrue(page(reader), page(reader).startsWith("第二章 夏\n第二章第1段"));
        List<String> pages = new ArrayList<>();
        while (!page(reader).startsWith("第三章 秋") && pages.size() < 20) {
            pages.add(page(reader));
            turn(reader, true);
        }
        assertTrue("pages of chapter 2: " + pages.size(), pages.size() >= 3 && pages.size() < 20);
        String last = pages.get(pages.size() - 1);
        assertTrue(last, last.contains("第二章第60段"));
        turn(reader, false);
        assertEquals(last, page(reader));
    }

    /** Page counts cut short (a write that was interrupted) are counted again: the book still opens. */
    @Test
    public void aCutShortPageCountFileIsCountedAgain() throws Exception {
        File f = book();
        File counts = new File(DbConstants.dataDir + "/epub/" + Integer.toHexString(f.getPath().hashCode()), "page_count");
        counts.getParentFile().mkdirs();
        Files.write(counts.toPath(), "[{\"contentIndex\":0,\"pageC".getBytes("UTF-8"));
        ReaderPageActivity reader = open(f, 2, 0, ChapterUtils.makePoint(1, 0, 0, 0));
        assertTrue(page(reader), page(reader).startsWith("第二章 夏\n第二章第1段"));
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
